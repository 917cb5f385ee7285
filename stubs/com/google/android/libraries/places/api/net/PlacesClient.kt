// Stand-in for the Google Places SDK's client and requests (not usable here): autocomplete and
// fetch over the stand-in's place list, answered at once instead of through a Task.
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place

class PlacesClient internal constructor(private val places: List<Place>) {
    /** Places whose address contains the query, case ignored. */
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest) =
        FindAutocompletePredictionsResponse(
            places.filter { request.query.isNotEmpty() && it.address.contains(request.query, ignoreCase = true) }
                .map { AutocompletePrediction(it.id, it.address) }
        )

    fun fetchPlace(request: FetchPlaceRequest): FetchPlaceResponse =
        FetchPlaceResponse(places.firstOrNull { it.id == request.placeId } ?: throw ApiException("NOT_FOUND"))
}

class ApiException(message: String) : Exception(message)

class FindAutocompletePredictionsRequest private constructor(val query: String) {
    class Builder {
        private var query = ""
        fun setQuery(query: String?) = apply { this.query = query.orEmpty() }
        /**
         * Types, countries and the session token are ignored here, so they narrow nothing, whereas
         * in the SDK the filters restrict which predictions come back.
         */
        fun setTypesFilter(types: List<String>) = this
        fun setCountries(countries: List<String>) = this
        fun setSessionToken(token: AutocompleteSessionToken?) = this
        fun build() = FindAutocompletePredictionsRequest(query)
    }
}

class FindAutocompletePredictionsResponse(val autocompletePredictions: List<AutocompletePrediction>)

class FetchPlaceRequest(val placeId: String, val placeFields: List<Place.Field>)

class FetchPlaceResponse(val place: Place)
