/*
 * Gates an action behind session, personal-info or free-to-play conditions. A Handler calls
 * tryWith on an Access value, which either runs the action, shows an age dialog, or navigates to
 * the screen that supplies what is missing. Session and Pii each keep a prompted flag on their
 * singleton object. The first failed check therefore navigates forward and asks for a retry, and
 * the next one navigates back and does not. The returned TryAgain tells the caller whether to
 * check again once the user returns.
 */
package com.welbezo.fanapp.home.games.gamelauncher

import com.welbezo.fanapp.R
import com.welbezo.fanapp.core.domain.log.logDebugRemotely
import com.welbezo.fanapp.home.auth.AuthDestination
import com.welbezo.fanapp.home.pii.PiiDestination
import com.welbezo.fanapp.kotlin.data.memory.DataRepository
import com.welbezo.fanapp.kotlin.data.session.Session
import com.welbezo.fanapp.kotlin.data.session.user.User
import com.welbezo.fanapp.kotlin.navigation.NavBack
import com.welbezo.fanapp.kotlin.navigation.NavTarget
import com.welbezo.fanapp.navigation.CanNavigate
import com.welbezo.fanapp.utils.AlertState
import com.welbezo.fanapp.utils.ResourceManager

interface UserStateHas {
    interface Handler : AlertState.Handler, CanNavigate {
        val dataRepository: DataRepository
        val resources: ResourceManager
        val session: Session?

        private fun sessionUser(): User? = session?.user


        /**
         * Returns TryAgain(false) whenever the action ran, a dialog was shown, or nothing applied.
         * Only getOrBack can return true.
         */
        fun Access.tryWith(conditionalAction: () -> Unit): ShouldOrNot.TryAgain {
            when (this) {
                Access.Session -> {
                    if (session != null) {
                        conditionalAction()
                    } else {
                        // Session always implements CanGet, so a missing session always leads to
                        // the login prompt or back.
                        if (this is Access.CanGet) {
                            return this.getOrBack(::navigate)
                        }
                    }
                }
                // Pii never runs the action. It only prompts for, or backs out of, the
                // personal-info screen.
                Access.Pii -> {
                    if (this is Access.CanGet) {
                        return this.getOrBack(::navigate)
                    }
                }

                // Checks run in order. With no user, the login prompt comes first. An eligible
                // user gets the action, and a user who declared an age under 21 gets the dialog.
                // Anyone else, including a user whose age is unknown, is sent to the personal-info
                // screen.
                Access.FreeToPlay -> {
                    if (sessionUser() == null) {
                        return Access.Session.getOrBack(::navigate)
                    }
                    if (sessionUser()?.isFreeToPlayEligible == true) {
                         conditionalAction()
                    } else if (dataRepository.userHasSubmittedAgeLessThan21 == true) {
                        val alert = AlertState.Dialog(
                            message = resources.getString(R.string.game_launcher_age_error_text),
                            title = resources.getString(R.string.game_launcher_age_error_title),
                            actionText = resources.getString(R.string.game_launcher_error_button_txt)
                        )
                        show(alert)
                        logDebugRemotely("Age Error Shown")
                    } else {
                        return Access.Pii.getOrBack(::navigate)
                    }
                }
            }
            return ShouldOrNot.TryAgain(false)

        }
    }

    sealed interface Access { //We can validate states when launching certain games
        interface CanGet {
            var prompted: Boolean
            val navToGet: NavTarget
            /**
             * Alternates on each call. For example, with prompted false it sets true, navigates to
             * navToGet and returns TryAgain(true). The next call sets false, navigates back and
             * returns TryAgain(false).
             */
            fun getOrBack(navigate: (NavTarget) -> Unit): ShouldOrNot.TryAgain {
                if (prompted) {
                    prompted = false
                    navigate(NavBack())
                } else {
                    prompted = true
                    navigate(navToGet)
                }
                return ShouldOrNot.TryAgain(prompted)
            }
        }

        data object Session : Access, CanGet {
            /**
             * This flag lives on a data object, so it is shared by every handler for the life of
             * the process.
             */
            override var prompted: Boolean = false
            override val navToGet: NavTarget
                get() = AuthDestination.Companion.selectTarget
        }

        data object Pii : Access, CanGet {
            override var prompted: Boolean = false
            override val navToGet: NavTarget
                get() = PiiDestination.Home
        }

        data object FreeToPlay : Access
    }


}
