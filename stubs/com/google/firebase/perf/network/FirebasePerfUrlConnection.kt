// Stand-in for Firebase Performance's URL connection instrumentation (firebase-perf is not served
// by Maven Central): hands the connection back unchanged, nothing is measured.
package com.google.firebase.perf.network

import java.net.URLConnection

object FirebasePerfUrlConnection {

    /**
     * Returns it unwrapped, unlike Firebase.
     */
    @JvmStatic
    fun instrument(connection: URLConnection): URLConnection = connection
}
