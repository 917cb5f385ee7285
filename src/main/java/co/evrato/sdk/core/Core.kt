package co.evrato.sdk.core

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import co.evrato.sdk.common.enums.Logger
import co.evrato.sdk.common.interfaces.ConfigurableKit
import co.evrato.sdk.common.interfaces.ConfigurationProvider
import co.evrato.sdk.common.interfaces.ConnectKitAPI
import co.evrato.sdk.common.interfaces.EvratoKit
import co.evrato.sdk.common.models.Options
import co.evrato.sdk.common.utils.DeviceIdProvider
import co.evrato.sdk.common.utils.DeviceToolsAPI
import co.evrato.sdk.connectkit.ConnectKit
import co.evrato.sdk.core.extensions.jsonConfiguration
import co.evrato.sdk.core.utility.FetchService

import java.net.URL

/**
 *
 * Core
 *
 * Class in charge of managing all kits.
 * It facilitates the addition,deletion and access to specific kits
 */
@Suppress("MemberVisibilityCanBePrivate")
class Core private constructor(
    val options: Options,
    val name: String = "default",
) : ConfigurationProvider {

    companion object {

        private val TAG = Core::class.java.simpleName

        @SuppressLint("StaticFieldLeak")
        lateinit var deviceTools: DeviceToolsAPI

        private var coreSet = HashMap<String, Core?>()

        var cacheDirPath: String = ""
            private set

        /**
         * Search the default monterosasdk-info.json file to retrieve default values
         */
        private fun defaultCore(context: Context): Core? {
            // Returns null when the file is missing or unreadable, leaving the default core unset.
            val options = Options.jsonConfiguration(context, "monterosasdk-info.json") ?: return null
            return Core(options)
        }


        /**
         * Whether the default core exists and its options are valid
         */
        private fun isDefaultCoreConfigurationValid(): Boolean {
            // False when no default core is registered.
            return coreSet["default"]?.options?.areValid ?: false
        }

        /**
         * Retrieve the default EvratoSDK core instance
         */
        val default: Core
            get() {
                val core = coreSet["default"]
                return core ?: throw RuntimeException( "Error: EvratoSDK Core is not configured" )
            }

        /**
         * Return the default EvratoSDK core instance linked to this identifier
         */
        fun core(identifier: String): Core {
            val core = coreSet[identifier]
            return core ?: throw RuntimeException( "Error: EvratoSDK Core with identifier: $identifier is not configured" )
        }

        val deviceId: String
            get() {
                return deviceTools.id
            }

        fun enableLogging(enable: Boolean) {
            Logger.debugEnabled = enable
        }

        private fun isDefaultCoreExists(): Boolean {
            return coreSet["default"] != null
        }

        /**
         * Configure the default EvratoSDK core instance
         */
        fun configure(context: Context) {
            // Set before any Core is built, because each Core passes cacheDirPath to its
            // ConnectKit on construction; a Core built before configure gets an empty path.
            cacheDirPath = context.filesDir.path
            deviceTools = DeviceIdProvider( context )

            if (isDefaultCoreExists()) {
                return
            }

            // Unlike the file overload, options here are not checked with areValid before being
            // stored.
            defaultCore(context)?.apply {
                coreSet["default"] = this
            }
        }


        /**
         * Configure the default EvratoSDK core instance
         * Passing the file name to search for the default configuration properties
         */
        fun configure(context: Context, file: String) {
            cacheDirPath = context.filesDir.path
            deviceTools = DeviceIdProvider( context )

            if (isDefaultCoreExists()) {
                return
            }

            Options.jsonConfiguration(context, file)?.apply {
                // Invalid options are dropped silently, so default stays unset and the default
                // getter throws.
                if (this.areValid) coreSet["default"] = Core(this)
            }
        }


        /**
         * Configure the default EvratoSDK core instance
         * Passing the url and projectId to be used with the default EvratoSDK constants
         */
        fun configure(context: Context, host: String, projectId: String, name: String = "default" ) {
            cacheDirPath = context.filesDir.path
            deviceTools = DeviceIdProvider( context )

            /**
             * If the core already exists with the "default" name, we ignore this call,
             * because the core will be overwritten, making inaccessible kits registered, and
             * the websocket instance will be lose if it is used.
             */
            if( name.contentEquals("default") && isDefaultCoreExists() ) {
                return
            }

            /**
             * If we are trying to configure a named Core that already exists we ignore the call
             */
            if (coreSet[name] == null)
                coreSet[name] = Core(host = host, project = projectId, name = name )

        }


        /**
         * Configure the default EvratoSDK core instance
         * Passing the url to retrieve all properties
         */
        fun configure(context: Context, url: URL, name: String = "default" ) {
            cacheDirPath = context.filesDir.path
            deviceTools = DeviceIdProvider( context )

            if (name.contentEquals("default") && isDefaultCoreExists()) {
                return
            }

            // Unlike the host overload, this overwrites an existing entry of the same name.
            coreSet[name] = Core( options = Options( url ) )
        }

        /**
         * Close all kits of the named core and remove it
         */
        fun purgeCore(name: String ) {
            val core = core( name )
            // Throws through core() if the name was never configured or was already purged.
            core.kits.forEach { (_, kit) ->
                kit.close()
            }
            core.kits.clear()
            // Keeps the key with a null value, so configure with the same name can build a new
            // core again.
            coreSet[name] = null
        }

    }


    private val kits = hashMapOf<String, EvratoKit>()

    // Uses the cache dir path set by configure.
    val connect: ConnectKitAPI = ConnectKit(cacheDirPath)

    /**
     * Passes this before construction ends; FetchService must not read members declared after it.
     */
    private val fetchService = FetchService(this)

    /**
    Create a Core instance for the given host and project
     */
    private constructor(host: String, project: String, name: String = "default" ) : this( Options( host, project ), name )

    override val configuration: Options
        get() = options


    /**
     * Request the platform configuration with the options configured here (the remote options could override host, project, repository specific configuration
     */
    override fun requestRemoteOptions(completion: (Result<Options?>) -> Unit) {
        fetchService.requestOptions(completion = completion)
    }

    /**
     * Request the platform configuration with the options configured here (the remote options could override host, project, repository specific configuration
     */
    override suspend fun requestRemoteOptions(): Options? = fetchService.requestOptions()


    /**
     * Return a EvratoKit instance by its identifier
     */
    fun kit(identifier: String): EvratoKit? {
        return kits[identifier]
    }

    /**
     * Register a EvratoKit instace
     */
    fun register(kit: EvratoKit) {
        // A second kit with the same identifier is ignored, so configure and load run once per
        // identifier.
        if (kits[kit.identifier] == null) {
            kits[kit.identifier] = kit

            if(kit is ConfigurableKit) {
                // Configured before load so the kit can read these options while loading.
                kit.configure(configurator = this)
            }

            kit.load()
        } else {
            Log.d(TAG, "kit: ${kit.identifier} already registered")
        }
    }

    /**
     * Unregister a EvratoKit instace
     */
    fun unregister(kit: EvratoKit) {
        // Removes the kit without closing it, unlike purgeCore.
        kits.remove(kit.identifier)
    }


    /**
     * Identity is host, project UUID and name; two cores that differ only in other options are
     * equal.
     */
    override fun equals(other: Any?): Boolean =
        (other is Core) && this.options.host.contentEquals( other.options.host ) && this.options.projectUUID.contentEquals(other.options.projectUUID ) && this.name.contentEquals(other.name)

    override fun hashCode(): Int {
        // Uses the same three fields as equals, so equal cores share a hash code.
        var result = name.hashCode()
        result = 31 * result + this.options.host.hashCode()
        result = 31 * result + this.options.projectUUID.hashCode()
        return result
    }


}
