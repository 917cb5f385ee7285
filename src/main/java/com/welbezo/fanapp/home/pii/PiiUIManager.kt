/*
 * Runs the three PII steps on one shared state. handleDobNext checks the age locally, while
 * handleNameNext and handleAddressNext send UserInfoPatchBody parts through patch on ioDispatcher
 * and advance only on success. The Dob step stores whether the user is under 21 in DataRepository,
 * and the Address step sends that flag as the FTP eligibility, so Dob must have run first.
 * errorMessage carries both date and server errors, piiLoadingState covers a patch in flight, and
 * blockUser marks an under-21 user. leave always resets to defaultState before navigating back
 * through PiiDestination.Home.
 */
package com.welbezo.fanapp.home.pii

import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.trackEvent
import com.welbezo.fanapp.config.PolicyConfig
import com.welbezo.fanapp.kotlin.data.PlatformConstants
import com.welbezo.fanapp.kotlin.data.memory.DataRepository
import com.welbezo.fanapp.kotlin.data.network.user.UserInfoPatchBody
import com.welbezo.fanapp.kotlin.data.network.user.UserRepository
import com.welbezo.fanapp.kotlin.navigation.NavBack
import com.welbezo.fanapp.kotlin.navigation.NavOut
import com.welbezo.fanapp.kotlin.navigation.NavTarget
import com.welbezo.fanapp.kotlin.navigation.UiManager
import com.welbezo.fanapp.utils.AlertNoInternet
import com.welbezo.fanapp.utils.AlertState
import com.welbezo.fanapp.utils.ResourceManager
import com.welbezo.fanapp.web.weblauncher.WebpageDestination
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.time.format.ResolverStyle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * UI Manager of the PII steps (date of birth, name, address), shared by the three screens:
 * each step's Next patches the user and moves on, Dob → Name → Address → out of the graph.
 */
class PiiUIManager(
    private val resourceManager: ResourceManager,
    private val platformConstants: PlatformConstants,
    private val userRepository: UserRepository,
    private val dataRepository: DataRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : UiManager<PiiUIManager.State>() {

    /**
     * Starts loaded, with no error and not blocked. leave puts this back, so a new entry to the
     * flow begins clean.
     */
    override val defaultState = State(
        alertState = null,
        errorMessage = null,
        piiLoadingState = PiiLoadingState.Loaded,
        blockUser = false,
    )

    override val interactor: Interactor = object : Interactor {

        override val dataTypeName: String
            get() = resourceManager.getString(R.string.data_type_name_pii)

        override val resources: ResourceManager
            get() = resourceManager

        override fun show(alertState: AlertState) {
            updateState { it.copy(alertState = alertState) }
        }

        override fun onAlertDismiss() {
            updateState { it.copy(alertState = null) }
        }

        // Only CheckSettings is acted on, by opening the device's wireless settings outside the
        // app. Other alert actions do nothing here.
        override fun onAlertAction(forState: AlertState) {
            if (forState is AlertState.CheckSettings) {
                navigate(NavOut(uri = platformConstants.wirelessSettings))
            }
        }

        override fun onExit() {
            leave()
        }

        override fun onPrivacyPolicy() {
            navigate(WebpageDestination(url = PolicyConfig.privacyPolicy))
        }

        /**
         * [dob] is the 8 digits the screen takes, MMDDYYYY. Under 21 blocks the user (the
         * button then reads Close, and pressing it again leaves the flow).
         */
        override fun handleDobNext(dob: String) {
            // Checked before parsing, so once the user is blocked, whatever is in the field is
            // ignored.
            if (startingState.blockUser) return leave()
            // The strict MMdduuuu format rejects wrong lengths and impossible dates. For example,
            // 02302000 fails and shows the warning text, while 02292000 parses as a valid leap
            // day.
            val birthDate = try {
                LocalDate.parse(dob, dobFormat)
            } catch (e: Exception) {
                return setError(resourceManager.getString(R.string.pii_dob_warning_text))
            }
            // Period counts whole years, so the user becomes 21 on the birthday itself and is
            // blocked the day before, when years is still 20. A birth date in the future gives a
            // negative period and also blocks.
            val over21 = Period.between(birthDate, LocalDate.now()).years >= 21
            trackEvent(
                resourceManager.getString(R.string.track_event_registration_age_entered),
                mapOf(resourceManager.getString(R.string.track_registration_over_21) to over21)
            )
            // Written for both outcomes before branching, so the Address step can read it later.
            dataRepository.userHasSubmittedAgeLessThan21 = !over21
            if (over21) {
                updateState { it.copy(errorMessage = null) }
                navigate(PiiDestination.Name)
            } else {
                // No navigation happens here. The screen stays on Dob with blockUser set, which
                // turns the button into Close.
                updateState { it.copy(errorMessage = null, blockUser = true) }
            }
        }

        override fun handleNameNext(firstName: String, lastName: String) {
            patch(
                UserInfoPatchBody.Name(firstName = firstName, lastName = lastName),
                R.string.track_event_pii_registration_name_entered,
                PiiDestination.Address,
            )
        }

        /**
         * The age check of the Dob step goes to the server with the address, as its FTP
         * eligibility.
         */
        override fun handleAddressNext(
            address1: String,
            address2: String,
            city: String,
            state: String,
            zip: String,
        ) {
            // An empty second address line is sent as null rather than as an empty string. The
            // country is always US.
            val address = UserInfoPatchBody.Address(
                address = address1,
                address2 = address2.ifEmpty { null },
                city = city,
                country = "US",
                state = state,
                zip = zip,
            )
            // Eligible only when the Dob step stored false. Because this compares with == false, a
            // null flag also sends the user as not eligible.
            patch(
                UserInfoPatchBody.AddressData(
                    address = address,
                    isEligibleForFtp = dataRepository.userHasSubmittedAgeLessThan21 == false,
                ),
                R.string.track_event_pii_registration_address_entered,
                null,
            )
        }

        /** Sends [body]; on success tracks [event] and goes to [next] (null: out of the flow). */
        private fun patch(body: UserInfoPatchBody, event: Int, next: NavTarget?) {
            // Clears any old error and shows loading before the request starts, so no stale
            // message is visible while waiting.
            updateState { it.copy(errorMessage = null, piiLoadingState = PiiLoadingState.Loading) }
            // Each call gets a fresh scope that is not tied to a lifecycle, so the patch keeps
            // running if the screen goes away.
            CoroutineScope(ioDispatcher).launch {
                // A null result is treated as success. Anything else supplies the message to show.
                val error = userRepository.patchUserInfo(body)
                // Loading ends on both outcomes, before the error or the navigation is handled.
                updateState { it.copy(piiLoadingState = PiiLoadingState.Loaded) }
                if (error != null) {
                    setError(error.message)
                } else {
                    trackEvent(resourceManager.getString(event))
                    // The Name step passes Address as next. The Address step passes null, so a
                    // saved address ends the flow through leave.
                    if (next != null) navigate(next) else leave()
                }
            }
        }

        private fun setError(message: String) {
            updateState { it.copy(errorMessage = message) }
        }
    }

    /** Leaves the graph (Dob is its start) and starts the next entry afresh. */
    private fun leave() {
        // Reset first so that blockUser or an error is not carried into the next visit. Then pop
        // back through PiiDestination.Home.
        updateState { defaultState }
        navigate(NavBack(through = PiiDestination.Home))
    }

    interface Interactor : UiManager.Interactor, AlertState.Handler, AlertNoInternet {
        fun onExit()
        fun onPrivacyPolicy()
        fun handleDobNext(dob: String)
        fun handleNameNext(firstName: String, lastName: String)
        fun handleAddressNext(address1: String, address2: String, city: String, state: String, zip: String)
    }

    /**
     * errorMessage is the single message line, used both for the date warning and for server
     * errors.
     */
    data class State(
        override val alertState: AlertState?,
        val errorMessage: String?,
        val piiLoadingState: PiiLoadingState,
        val blockUser: Boolean,
    ) : UiManager.State, AlertState.Include

    sealed class PiiLoadingState {
        data object Loaded : PiiLoadingState()
        data object Loading : PiiLoadingState()
    }

    private companion object {
        /**
         * STRICT resolving refuses dates such as 04312000, which the default smart style would
         * move to the month's last day. uuuu is needed because STRICT with yyyy would also require
         * an era field.
         */
        val dobFormat: DateTimeFormatter =
            DateTimeFormatter.ofPattern("MMdduuuu").withResolverStyle(ResolverStyle.STRICT)
    }
}
