// Stand-in for the Google Places SDK for Android (com.google.android.libraries.places:places), whose
// served builds need a newer Kotlin and Compose than this project: the calls the app makes. It has
// no server: searches run over the places put in [Places.places] (by a test or the start command).
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.PlacesClient

object Places {
    private var apiKey: String? = null

    /** Stand-in only: the places that autocomplete and fetch find. */
    val places: MutableList<Place> = java.util.concurrent.CopyOnWriteArrayList()

    @JvmStatic
    fun initialize(context: Context, apiKey: String) {
        this.apiKey = apiKey
    }

    @JvmStatic
    fun isInitialized(): Boolean = apiKey != null

    @JvmStatic
    fun createClient(context: Context): PlacesClient {
        check(isInitialized()) { "Places must be initialized first." }
        // Every client reads this one shared list, so places added later are found, where the real
        // client asks Google's servers.
        return PlacesClient(places)
    }
}
