package com.dalbenex

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import com.google.firebase.FirebaseApp
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * DalbenexApplication as Android starts it, with the two steps Android takes and Robolectric
 * does not: Firebase's FirebaseInitProvider initializes FirebaseApp before the Application's
 * onCreate, and a bound service (Firebase sessions') gets its binder.
 */
class TestDalbenexApplication : DalbenexApplication() {
    override fun onCreate() {
        val sessions = Class.forName("com.google.firebase.sessions.SessionLifecycleService")
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(sessions as Class<Service>).create().get()
        shadowOf(this).setComponentNameAndServiceForBindService(
            ComponentName(this, sessions), service.onBind(Intent(this, sessions)),
        )
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
