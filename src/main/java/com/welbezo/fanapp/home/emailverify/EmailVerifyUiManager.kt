/*
 * Merges the session into the sheet's state: every session emission ends loading and sets the
 * email and the verified flag. Errors enter only through resendEmail's updateState. Exit pops the
 * sheet.
 */
package com.welbezo.fanapp.home.emailverify

import com.welbezo.fanapp.kotlin.data.network.user.UserRepository
import com.welbezo.fanapp.kotlin.data.session.SessionRepository
import com.welbezo.fanapp.kotlin.navigation.NavBack
import com.welbezo.fanapp.kotlin.navigation.UiManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * UI Manager for the email verification sheet: the signed-in user's email and whether it is
 * verified come from the session; resending goes through the user repository.
 */
class EmailVerifyUiManager(
    private val sessionRepository: SessionRepository,
    private val userRepository: UserRepository,
) : UiManager<EmailVerifyUiManager.State>() {

    interface Interactor : UiManager.Interactor {
        fun onExit()

        fun resendEmail()
    }

    data class State(
        val isEmailVerified: Boolean,
        val errorMessage: String?,
        val loading: Boolean,
        val email: String,
    ) : UiManager.State

    // Loading until the session has been read.
    override val defaultState: State = State(isEmailVerified = false, errorMessage = null, loading = true, email = "")

    /**
     * A null session or user reads as unverified with an empty email, not as still loading.
     */
    override fun getCombinedUiFlow(default: Flow<State>): Flow<State> =
        default.combine(sessionRepository.sessionFlow) { state, session ->
            state.copy(
                isEmailVerified = session?.user?.emailVerified == true,
                loading = false,
                email = session?.user?.email.orEmpty(),
            )
        }

    override val interactor: Interactor = object : Interactor {
        override fun onExit() {
            navigate(NavBack())
        }

        override fun resendEmail() {
            // A plain blocking call on the caller's thread. A null result clears any earlier
            // error, so a successful resend hides the last message.
            val error = userRepository.sendVerificationEmail()
            updateState { it.copy(errorMessage = error?.message) }
        }
    }
}
