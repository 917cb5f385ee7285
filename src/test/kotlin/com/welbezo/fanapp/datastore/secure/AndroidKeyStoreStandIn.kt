package com.welbezo.fanapp.datastore.secure

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Stand-in for the device's Android keystore (the JCA provider `AndroidKeyStore`), which
 * Robolectric does not have. `src/test/resources/android-keystore.security`, named in surefire's
 * argLine, installs it in every test JVM. Its `AES` key generator makes a random key of the
 * KeyGenParameterSpec's size under the spec's alias; its key store finds keys by alias. Keys stay
 * in the JVM's memory, and the JDK's own AES/GCM cipher uses them.
 */
class AndroidKeyStoreStandIn : Provider("AndroidKeyStore", "1.0", "Android keystore stand-in") {
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", Generator::class.java.name)
    }

    class Generator : KeyGeneratorSpi() {
        private lateinit var spec: AlgorithmParameterSpec

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            spec = params
        }

        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException()

        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()

        override fun engineGenerateKey(): SecretKey {
            // android.security.keystore.KeyGenParameterSpec, read by name: it is the sandbox's class.
            val alias = spec.javaClass.getMethod("getKeystoreAlias").invoke(spec) as String
            val bits = spec.javaClass.getMethod("getKeySize").invoke(spec) as Int
            return SecretKeySpec(ByteArray(bits / 8).also { SecureRandom().nextBytes(it) }, "AES")
                .also { keys[alias] = it }
        }
    }

    /** Only what MasterKey and Tink call: load, containsAlias and getKey; the rest is unsupported. */
    class Store : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineIsKeyEntry(alias: String): Boolean = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) = throw UnsupportedOperationException()
        override fun engineAliases(): Enumeration<String> = throw UnsupportedOperationException()
        override fun engineSize(): Int = throw UnsupportedOperationException()
        override fun engineGetCertificateChain(alias: String): Array<Certificate> = throw UnsupportedOperationException()
        override fun engineGetCertificate(alias: String): Certificate = throw UnsupportedOperationException()
        override fun engineGetCreationDate(alias: String): Date = throw UnsupportedOperationException()
        override fun engineIsCertificateEntry(alias: String): Boolean = throw UnsupportedOperationException()
        override fun engineGetCertificateAlias(cert: Certificate): String = throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineStore(stream: OutputStream?, password: CharArray?) = throw UnsupportedOperationException()
    }

    private companion object {
        val keys = ConcurrentHashMap<String, SecretKey>()
    }
}
