// Stand-in for the Google Places SDK's model classes (not usable here): the members the app reads.
package com.google.android.libraries.places.api.model

import android.os.Parcelable
import android.text.SpannableString
import android.text.style.CharacterStyle
import kotlinx.parcelize.Parcelize

class Place(val id: String, val address: String, val addressComponents: AddressComponents?) {
    enum class Field { ID, ADDRESS, ADDRESS_COMPONENTS }
}

class AddressComponents(private val components: List<AddressComponent>) {
    fun asList(): List<AddressComponent> = components
}

class AddressComponent(val name: String, val shortName: String?, val types: List<String>)

@Parcelize
class AutocompletePrediction(val placeId: String, private val fullText: String) : Parcelable {
    /**
     * matchStyle is ignored and the text comes back without spans, whereas the SDK applies the
     * style to the matched parts.
     */
    fun getFullText(matchStyle: CharacterStyle?): SpannableString = SpannableString(fullText)
}

class AutocompleteSessionToken private constructor() {
    companion object {
        @JvmStatic
        fun newInstance() = AutocompleteSessionToken()
    }
}
