/*
 * Holds SDK settings, either as a project URL or as a host and project UUID; the host getter
 * strips one leading scheme or "//".
 */
package co.evrato.sdk.common.models

import java.net.URL

open class Options() {

    /** Evrato project URL. */
    var projectURL: URL? = null

    /** Evrato API host. */
    var host: String = ""
        get() {
            return when {
                // replace removes every match, not only the prefix: "//a//b" becomes "ab".
                field.startsWith("//") -> field.replace("//", "")
                field.startsWith("http://") -> field.replace("http://", "")
                field.startsWith("https://") -> field.replace("https://", "")
                else -> field
            }
        }

    /** Evrato project UUID of the client app. */
    var projectUUID: String = ""

    /**
     * Leaves host and projectUUID empty, so areValid is false for options built this way.
     */
    internal constructor(projectURL: URL) : this() {
        this.projectURL = projectURL
    }

    internal constructor(host: String, projectUUID: String) : this() {
        this.host = host
        this.projectUUID = projectUUID
        projectURL = null

        // Runs after both fields are set because areValid reads them; it throws if either is
        // empty.
        if (!areValid) {
            throw RuntimeException("Evrato SDK has not been configured properly")
        }
    }

    val areValid: Boolean
        get() = host.isNotEmpty() && projectUUID.isNotEmpty()

    companion object

}
