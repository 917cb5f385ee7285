/*
 * Keeps the user's credentials for one core and reads the user's data with them. from reuses the
 * kit registered on the core under its identifier, or creates one from the core's options;
 * configure can replace those options later. Setting credentials, an experience's login request
 * and a refused token each notify every added listener. getUserData takes the token on the calling
 * thread, then builds the request from the current options on a new thread.
 */
package co.evrato.identifykit

import co.evrato.sdk.common.exceptions.EvratoSdkException
import co.evrato.sdk.common.extensions.StringExtensions.toURL
import co.evrato.sdk.common.interfaces.ConfigurableKit
import co.evrato.sdk.common.interfaces.ConfigurationProvider
import co.evrato.sdk.common.interfaces.IdentifyKitApi
import co.evrato.sdk.common.interfaces.IdentifyKitListener
import co.evrato.sdk.common.models.Credentials
import co.evrato.sdk.common.models.Options
import co.evrato.sdk.common.models.ResponseData
import co.evrato.sdk.common.models.UserData
import co.evrato.sdk.common.utils.MulticastListener
import co.evrato.sdk.core.Core
import com.google.gson.Gson
import java.net.HttpURLConnection
import kotlin.concurrent.thread

/**
 * IdentifyKit
 *
 * Holds the user's credentials for a core's project, hands them to experiences and reads the
 * user's data from the identify service of the core's host.
 */
class IdentifyKit private constructor(private var options: Options) : IdentifyKitApi, ConfigurableKit {

    /**
     * The lookup goes by identifier and then casts, so if a kit of another class sits under the
     * same identifier, a new IdentifyKit is created and registered.
     */
    companion object {
        private const val IDENTIFIER = "evratokit.identify"

        /** The IdentifyKit registered on [core], registering one on first use. */
        fun from(core: Core): IdentifyKit =
            core.kit(IDENTIFIER) as? IdentifyKit ?: IdentifyKit(core.options).also { core.register(it) }
    }

    override var identifier: String = IDENTIFIER

    private val listeners = MulticastListener<IdentifyKitListener>()

    /** The signed-in user's credentials; listeners are told of every change. */
    override var credentials: Credentials? = null
        set(value) {
            // Listeners hear every assignment, including a repeat of the same value and the null
            // that close sets.
            field = value
            listeners { onCredentialsUpdated(value) }
        }

    override fun configure(configurator: ConfigurationProvider) {
        options = configurator.configuration
    }

    fun add(listener: IdentifyKitListener) {
        listeners.add(listener)
    }

    override fun requestLogin() {
        listeners { onLoginRequestedByExperience() }
    }

    /**
     * Reads the user's data with the current credentials, off the calling thread. A refusal of the
     * credentials is also told to the listeners.
     */
    fun getUserData(completion: (Result<UserData>) -> Unit) {
        // With no token, the completion runs at once on the calling thread; otherwise it runs on
        // the new thread.
        val token = credentials?.token
        if (token == null) {
            completion(Result.failure(EvratoSdkException("No credentials set", null)))
            return
        }
        thread {
            completion(runCatching {
                val url = "${options.host}/identify/projects/${options.projectUUID}/user".toURL()
                val connection = url.openConnection() as HttpURLConnection
                connection.setRequestProperty("Authorization", "Bearer $token")
                // A 401 reaches the listeners first; runCatching then turns the thrown exception
                // into the failure the completion gets.
                if (connection.responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    val exception = EvratoSdkException("Credentials refused", null)
                    listeners { onCredentialsValidationFailed(exception) }
                    throw exception
                }
                // Other error statuses make inputStream throw, which also ends as a failure
                // result.
                val body = connection.inputStream.bufferedReader().use { it.readText() }
                @Suppress("UNCHECKED_CAST")
                UserData(ResponseData(Gson().fromJson(body, Map::class.java) as Map<String, Any>))
            })
        }
    }

    override fun close() {
        credentials = null
    }
}
