// Stand-in for the games platform's HTTPS host on this machine (127.0.0.1), for tests and the
// start command: the project options (`/projects/<uuid>`), the experience page (`/experience/`)
// and the identify service (`/identify/projects/<uuid>/user`, bearer token -> that user's data:
// the token's entry of `users`, else for a token the fan app's gateway issued and has not revoked
// (`isLive`) the user data of `userFile`, a JSON object such as `stubs/server/data/evrato_user.json`).
// Its certificate is made with the JDK's keytool at start; trustItHere() makes this process trust it.
package standin.evrato

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

class EvratoPlatformStandIn(
    val projectUUID: String,
    port: Int = 0,
    private val isLive: (String) -> Boolean = { false },
    userFile: File? = null,
) : AutoCloseable {

    /** User data by token, as the identify service answers it under `userData`. */
    val users = ConcurrentHashMap<String, Map<String, Any>>()

    /** The user data of the gateway's signed-in user, read from `userFile`. */
    @Suppress("UNCHECKED_CAST")
    private val liveUser = userFile?.let { Gson().fromJson(it.readText(), Map::class.java) as Map<String, Any> }

    val sslContext: SSLContext = selfSignedContext()

    private val server = HttpsServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        httpsConfigurator = HttpsConfigurator(sslContext)
        createContext("/") { exchange -> exchange.use { answer(it) } }
        start()
    }

    /** The platform host as the SDK's options hold it: no scheme. */
    val host: String = "127.0.0.1:${server.address.port}"

    /** Makes HTTPS connections of this process trust this stand-in's certificate. */
    fun trustItHere() {
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.socketFactory)
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        when {
            path == "/projects/$projectUUID" -> exchange.reply(
                200, "application/json",
                Gson().toJson(mapOf("host" to host, "projectUUID" to projectUUID, "projectURL" to "https://$host/experience/"))
            )
            path == "/experience/" -> exchange.reply(200, "text/html", PAGE)
            path == "/identify/projects/$projectUUID/user" -> {
                val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
                val user = token?.let { users[it] ?: liveUser?.takeIf { _ -> isLive(token) } }
                if (user == null) exchange.reply(401, "application/json", "{}")
                else exchange.reply(200, "application/json", Gson().toJson(mapOf("userData" to user)))
            }
            else -> exchange.reply(404, "text/plain", "not found")
        }
    }

    private fun HttpExchange.reply(code: Int, type: String, body: String) {
        val bytes = body.toByteArray()
        responseHeaders.add("Content-Type", type)
        sendResponseHeaders(code, bytes.size.toLong())
        responseBody.write(bytes)
    }

    override fun close() = server.stop(0)

    private companion object {
        val PASS = "standin".toCharArray()

        // An experience page that says it is loaded and ready, and lists what the SDK sends it.
        const val PAGE = """<!doctype html><html><body><h1>Evrato experience</h1><script>
function send(action) { evratoSdk.postMessage(JSON.stringify({id: action, type: 'message', source: 'sdk', action: action, payload: {}})); }
window.evratoSdkReceive = function (m) { document.body.appendChild(document.createElement('p')).textContent = m.action; };
send('uiLoaded'); send('ready');
</script></body></html>"""

        fun selfSignedContext(): SSLContext {
            val store = File(Files.createTempDirectory("evrato-standin").toFile(), "standin.p12")
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            val made = ProcessBuilder(
                keytool, "-genkeypair", "-alias", "standin", "-keyalg", "EC", "-dname", "CN=127.0.0.1",
                "-ext", "san=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", store.path, "-storepass", String(PASS), "-keypass", String(PASS)
            ).redirectErrorStream(true).start().waitFor()
            check(made == 0) { "keytool failed" }
            val keyStore = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, PASS) } }
            val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, PASS) }
            val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keyStore) }
            return SSLContext.getInstance("TLS").apply { init(keys.keyManagers, trust.trustManagers, null) }
        }
    }
}
