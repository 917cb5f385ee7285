/*
 * Sets up each Robolectric test so that an app starts as it does on a device. Before the test it
 * sets a system property asking Robolectric to bind real services, and it switches on content
 * provider installation through reflection on the sandbox's test environment. Both happen before
 * super.beforeTest, which sets up the application, so they are in force while it runs. After the
 * test the property is cleared, but only once the base runner has torn down.
 */
package com.welbezo.fanapp.start

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric as Android starts an app (the fan app or the shop app): the manifest's content
 * providers (Firebase's init provider) run before the Application's onCreate, and bound services
 * (Firebase sessions') get their real binder.
 */
class AndroidStartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        System.setProperty(BIND_REAL_SERVICES, "true")
        val environment = (sandbox as AndroidSandbox).testEnvironment
        // The setter is found by name at run time, so an environment without
        // setInstallContentProviders(boolean) throws NoSuchMethodException and the test fails
        // before it starts; the cast above likewise throws for any sandbox that is not an
        // AndroidSandbox.
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        super.afterTest(method, bootstrappedMethod)
        // Clearing the property keeps it from carrying over to a later test in the same JVM that
        // runs under the plain runner.
        System.clearProperty(BIND_REAL_SERVICES)
    }

    private companion object {
        /**
         * The system property name that Robolectric reads to decide whether bound services get
         * their real binder.
         */
        const val BIND_REAL_SERVICES = "robolectric.bindRealServices"
    }
}

/**
 * The category of the tests that start an app as Android does; the build runs each such class in a
 * JVM of its own, as each start of an app is a process of its own.
 */
interface AppStart
