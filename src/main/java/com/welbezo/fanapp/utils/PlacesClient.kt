package com.welbezo.fanapp.utils

import android.app.Application
import com.google.android.libraries.places.api.Places
import com.welbezo.fanapp.R

/** The app's Google Places client (address autocomplete), made at start by [register]. */
object PlacesClient {
    lateinit var client: com.google.android.libraries.places.api.net.PlacesClient
        private set

    fun register(application: Application) {
        Places.initialize(application, application.getString(R.string.google_api_key))
        client = Places.createClient(application)
    }
}
