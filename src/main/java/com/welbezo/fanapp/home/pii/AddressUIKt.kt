/*
 * Collects a US mailing address during registration, either by Google Places autocomplete or by
 * typing five fields by hand. AddressUI connects a PiiViewModel's UI manager (its state flow,
 * navigation flow and interactor) to AddressUIContent, and shows or clears a no-connection alert
 * as the network changes. AddressUIContent keeps every field's text in local Compose state. Typing
 * in the autocomplete field fetches predictions through getAddressPredictions, and tapping one
 * stores its place id. That id triggers getAddressDetails, whose address components fill street,
 * unit, city, state and zip. Next is enabled only for a complete address, and it hands the five
 * strings to the interactor.
 */
package com.welbezo.fanapp.home.pii

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import kotlin.coroutines.cancellation.CancellationException
import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.AnalyticsScreen
import com.welbezo.fanapp.analytics.trackNavScreen
import com.welbezo.fanapp.config.PiiConfig
import com.welbezo.fanapp.core.ui.observe.NetworkConnectionState
import com.welbezo.fanapp.core.ui.observe.networkConnectivityState
import com.welbezo.fanapp.design.system.preview.FbgPreviews
import com.welbezo.fanapp.design.theme.accentBlue
import com.welbezo.fanapp.design.theme.compose.Fbg3Theme
import com.welbezo.fanapp.design.theme.P3
import com.welbezo.fanapp.design.theme.white15
import com.welbezo.fanapp.navigation.Handle
import com.welbezo.fanapp.utils.AlertState
import com.welbezo.fanapp.utils.MaskUppercaseVisualTransformation
import com.welbezo.fanapp.utils.PlacesClient
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.ktx.api.net.awaitFetchPlace
import com.google.android.libraries.places.ktx.api.net.awaitFindAutocompletePredictions
import org.koin.androidx.compose.koinViewModel

@Composable
fun AddressUI(
    navController: NavController,
    model: PiiViewModel = koinViewModel()
) {
    val manager = model.uiManager
    // The manager's startingState is the initial value, so the first frame has a state before the
    // flow emits.
    val uiState = manager.uiFlow.collectAsState(model.uiManager.startingState).value
    val interactor = manager.interactor
    // Navigation events from the manager are handed to navController through Handle on every
    // recomposition of this screen.
    manager.navigationFlow.Handle(navController)

    val networkState by networkConnectivityState()
    // This effect is keyed on networkState, so it runs again on every connectivity change.
    // Unavailable shows the no-connection error, and any other state calls onAlertDismiss.
    LaunchedEffect(networkState) {
        if (networkState is NetworkConnectionState.Unavailable) {
            interactor.showNoConnectionError()
        } else {
            interactor.onAlertDismiss()
        }
    }

    AddressUIContent(
        alertState = uiState.alertState,
        alertHandler = manager.interactor,
        errorMessage = uiState.errorMessage,
        piiLoadingState = uiState.piiLoadingState,
        onExit = { interactor.onExit() },
        onPrivacyPolicy = { interactor.onPrivacyPolicy() },
        handleAddressNext = { address1, address2, city, state, zip ->
            interactor.handleAddressNext(
                address1,
                address2,
                city,
                state,
                zip
            )
        }
    )
}

/**
 * Only predictions uses rememberSaveable; the other fields use remember. If the screen is
 * recreated, the typed and filled fields start empty again.
 */
@Composable
fun AddressUIContent(
    alertState: AlertState?,
    alertHandler: AlertState.Handler,
    errorMessage: String?,
    piiLoadingState: PiiUIManager.PiiLoadingState,
    onExit: () -> Unit,
    onPrivacyPolicy: () -> Unit,
    handleAddressNext: (String, String, String, String, String) -> Unit,
) {
    // autoAddress holds only the search query. The five fields below hold the values that are
    // actually submitted.
    val autoAddress = remember { mutableStateOf(TextFieldValue("")) }
    val address1 = remember { mutableStateOf(TextFieldValue("")) }
    val address2 = remember { mutableStateOf(TextFieldValue("")) }
    val city = remember { mutableStateOf(TextFieldValue("")) }
    val stateCode = remember { mutableStateOf(TextFieldValue("")) }
    val zip = remember { mutableStateOf(TextFieldValue("")) }
    // Once true it stays true, because no code here sets it back to false.
    val enterManuallyEnabled = remember { mutableStateOf(false) }
    val showPredictions = remember { mutableStateOf(false) }
    val predictions = rememberSaveable { mutableStateOf(emptyList<AutocompletePrediction>()) }
    // An empty id means no prediction is chosen. Any new non-empty id starts the detail fetch at
    // the effect below.
    val selectedPlaceId = remember { mutableStateOf("") }

    // Example: address1 "1 Main St", city "Austin", state "TX", zip "7870" stays disabled until
    // the zip reaches five characters.
    val isNextEnabledBinding = (address1.value.text.isNotEmpty()
            && city.value.text.isNotEmpty()
            && stateCode.value.text.isNotEmpty() && stateCode.value.text.length == 2
            && zip.value.text.length == 5)
    // A new token is created on each recomposition. Each prediction request uses the token that
    // was current when its effect started.
    val sessionToken = AutocompleteSessionToken.newInstance()

    // The effect is keyed on the whole TextFieldValue, so a cursor or selection change also
    // restarts it, and the restart cancels any request still running. CancellationException is
    // rethrown so cancellation still works. Any other failure yields an empty list.
    LaunchedEffect(autoAddress.value) {
        predictions.value = try {
            getAddressPredictions(autoAddress.value.text, sessionToken)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emptyList()
        }
        // After a pick, predictions are still fetched for the full address text, but the list
        // stays hidden.
        showPredictions.value = if (selectedPlaceId.value.isNotEmpty()) {
            //User has seleted option so dont show the typed list
            false
        } else {
            predictions.value.isNotEmpty()
        }
    }

    // The screen view is recorded when the mode flips. With autocomplete disabled in config, the
    // screen always counts as manual.
    LaunchedEffect(enterManuallyEnabled.value) {
        if (enterManuallyEnabled.value || !PiiConfig.AutoAddress.enabled) {
            trackNavScreen(AnalyticsScreen.REGISTRATION_MANUAL_ADDRESS_VIEW)
        } else {
            trackNavScreen(AnalyticsScreen.REGISTRATION_AUTO_ADDRESS_VIEW)
        }
    }

    // An empty id makes getAddressDetails return null, so clearing the id fills nothing and clears
    // nothing here.
    LaunchedEffect(selectedPlaceId.value) {
        selectedPlaceId.value.let {
            val addressDetails = try {
                getAddressDetails(it)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (!addressDetails.isNullOrEmpty()) {

                var streetNumber = ""
                var route = ""

                // Each component fills at most one field: the first branch of the when whose type
                // it contains.
                addressDetails.forEach { addressComponent ->
                    when {
                        // Only the first five characters are kept, which matches the five-digit
                        // length that Next requires.
                        addressComponent.types.contains("postal_code") -> zip.value =
                            TextFieldValue(addressComponent.name.substring(0, 5))

                        addressComponent.types.contains("locality") -> city.value =
                            TextFieldValue(addressComponent.name)

                        addressComponent.types.contains("route") -> route = addressComponent.name

                        addressComponent.types.contains("street_number") -> streetNumber =
                            addressComponent.name

                        addressComponent.types.contains("subpremise") -> address2.value =
                            TextFieldValue(addressComponent.name)

                        // The short name is used for the state, for example "TX" instead of
                        // "Texas". A null short name leaves the state field as it was.
                        addressComponent.types.contains("administrative_area_level_1") ->
                            addressComponent.shortName?.let { shortName ->
                                stateCode.value = TextFieldValue(shortName)
                            }
                    }
                }
                // This runs after the loop so that number and route combine whatever order they
                // arrive in: "123" and "Main St" become "123 Main St".
                address1.value = TextFieldValue("$streetNumber $route")
            }
        }
    }

    val pageTitle = stringResource(R.string.pii_address_heading)
    val ctaText = stringResource(R.string.pii_button_text_continue)
    // The state is uppercased here because MaskUppercaseVisualTransformation changes only what is
    // shown, not the stored text.
    BasePiiPage(
        state = alertState,
        alertHandler = alertHandler,
        onNext = {
            handleAddressNext(
                address1.value.text,
                address2.value.text,
                city.value.text,
                stateCode.value.text.uppercase(),
                zip.value.text
            )
        },
        onExit = onExit,
        onPrivacyPolicy = onPrivacyPolicy,
        enabled = isNextEnabledBinding,
        title = pageTitle,
        errorMessage = errorMessage,
        piiButtonState = piiLoadingState,
        content = {
            Fbg3Theme {
                // This condition is the exact negation of the manual block's condition, so only
                // one of the two input modes is shown at a time.
                if (!enterManuallyEnabled.value && PiiConfig.AutoAddress.enabled) {
                    Box(
                        contentAlignment = Alignment.TopStart
                    ) {
                        Image(
                            painter = painterResource(id = com.google.android.libraries.places.R.drawable.places_powered_by_google_dark),
                            contentDescription = "Powered by Google",
                            modifier = Modifier.align(Alignment.TopEnd)
                        )
                        // Only a change to the text clears address1, so a cursor move keeps the
                        // filled street. Every change, including a cursor move, clears
                        // selectedPlaceId, which lets the prediction list show again. City, state,
                        // zip and unit are not cleared here.
                        StyledTextInput(
                            value = autoAddress.value,
                            onValueChange = {
                                if (it.text != autoAddress.value.text) {
                                    address1.value = TextFieldValue("")
                                }
                                autoAddress.value = it
                                selectedPlaceId.value = ""
                            },
                            labelResId = R.string.pii_address_address,
                            autofillType = AutofillType.AddressStreet
                        )
                    }
                    Text(
                        text = stringResource(id = R.string.pii_address_button_title),
                        modifier = Modifier
                            .clickable {
                                // The manual fields appear already holding whatever a chosen
                                // prediction filled in, and they can be edited from there.
                                enterManuallyEnabled.value = true
                            }
                            .padding(start = 16.dp),
                        color = accentBlue,
                        style = P3
                    )
                    // All three conditions must hold. After a pick, showPredictions is false, so
                    // the list stays hidden even while predictions remain.
                    if (showPredictions.value && autoAddress.value.text.isNotEmpty() && predictions.value.isNotEmpty()) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    color = white15,
                                    shape = RoundedCornerShape(8.dp)
                                )
                                .padding(16.dp),
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            predictions.value.forEach { place ->
                                Text(
                                    text = place.getFullText(null).toString(),
                                    modifier = Modifier.clickable {
                                        // Both writes restart their effects. By the time the
                                        // prediction effect checks selectedPlaceId, the id is set,
                                        // so it hides the list.
                                        selectedPlaceId.value = place.placeId
                                        autoAddress.value = TextFieldValue(place.getFullText(null).toString())
                                    },
                                    color = Color.White,
                                    style = P3,
                                    textAlign = TextAlign.Start
                                )
                            }
                        }
                    }
                }

                if (enterManuallyEnabled.value || !PiiConfig.AutoAddress.enabled) {
                    StyledTextInput(
                        value = address1.value,
                        onValueChange = {
                            address1.value = it
                        },
                        labelResId = R.string.pii_address_address,
                        autofillType = AutofillType.AddressStreet
                    )
                    StyledTextInput(
                        value = address2.value,
                        onValueChange = {
                            address2.value = it
                        },
                        labelResId = R.string.pii_address_address2,
                        autofillType = AutofillType.AddressAuxiliaryDetails
                    )
                    StyledTextInput(
                        value = city.value,
                        onValueChange = {
                            city.value = it
                        },
                        labelResId = R.string.pii_address_city,
                        autofillType = AutofillType.AddressLocality
                    )
                    // An edit is accepted only if it is empty or one or two letters; otherwise the
                    // field keeps its previous value. For example, "T" then "TX" are accepted,
                    // while "T1" or "TXA" are dropped.
                    StyledTextInput(
                        value = stateCode.value,
                        onValueChange = {
                            if (it.text.isEmpty()
                                || it.text.length <= 2 && Regex("^[A-Za-z]+\$").containsMatchIn(it.text)
                            ) {
                                stateCode.value = it
                            }
                        },
                        labelResId = R.string.pii_address_state,
                        visualTransformation = MaskUppercaseVisualTransformation(),
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Characters
                        ),
                        autofillType = AutofillType.AddressRegion
                    )
                    // An edit is accepted only if it is empty or up to five digits. "7870a" and
                    // "787011" are dropped.
                    StyledTextInput(
                        value = zip.value,
                        onValueChange = {
                            if (it.text.isEmpty() || (it.text.length <= 5 && TextUtils.isDigitsOnly(it.text))) {
                                zip.value = it
                            }
                        },
                        labelResId = R.string.pii_address_zip,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number
                        ),
                        autofillType = AutofillType.PostalCode
                    )
                }
            }
        },
        nextButtonText = ctaText
    )
}

@FbgPreviews
@Composable
fun AddressUIPreview() {
    // This preview renders with no alert, a loaded button state and callbacks that do nothing.
    AddressUIContent(
        null,
        previewHandler,
        null,
        PiiUIManager.PiiLoadingState.Loaded,
        {},
        {},
        { _, _, _, _, _ -> }
    )
}

/**
 * Results are restricted to address-type predictions in the US. Failures are not caught here; the
 * caller's effect catches them.
 */
suspend fun getAddressPredictions(value: String, token: AutocompleteSessionToken): List<AutocompletePrediction> {
    val placesClient = PlacesClient.client

    // Restrict the autocomplete request to US street addresses.
    return placesClient.awaitFindAutocompletePredictions {
        setTypesFilter(listOf("address"))
        setQuery(value)
        setCountries(listOf("US"))
        setSessionToken(token)
    }.autocompletePredictions
}

/**
 * A null or empty id returns null without any network call. Otherwise only the place's address
 * components are fetched.
 */
suspend fun getAddressDetails(selectedPlaceId: String?): List<AddressComponent>? {
    if (selectedPlaceId == null || selectedPlaceId.isEmpty()) {
        return null
    }

    val client = PlacesClient.client

    // Only the address components of the place are requested.
    val placeFields = listOf(Place.Field.ADDRESS_COMPONENTS)

    // Fetch a Place object from the Places API.
    val response = client.awaitFetchPlace(selectedPlaceId, placeFields)
    // This is null when the place has no address components, and the caller then skips filling the
    // fields.
    return response.place.addressComponents?.asList()
}
