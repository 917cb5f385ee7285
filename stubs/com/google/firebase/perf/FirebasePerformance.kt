// Stand-in for Firebase Performance Monitoring (firebase-perf is not served by Maven Central):
// the members the project calls; it collects nothing.
package com.google.firebase.perf

class FirebasePerformance private constructor() {

    /**
     * Starts false; Firebase defaults it to true.
     */
    var isPerformanceCollectionEnabled: Boolean = false

    companion object {
        private val instance = FirebasePerformance()

        @JvmStatic
        fun getInstance(): FirebasePerformance = instance
    }
}
