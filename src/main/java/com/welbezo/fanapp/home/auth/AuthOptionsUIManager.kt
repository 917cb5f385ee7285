/*
 * Holds the state and user actions for the auth options screen. The state carries the primer copy
 * from AuthConfig.Primer and an optional error message. The interactor turns each button press
 * into an analytics event followed by a navigate call on the base UiManager, and the screen picks
 * that up through navigationFlow.
 */
package com.welbezo.fanapp.home.auth

import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.trackEvent
import com.welbezo.fanapp.config.AuthConfig
import com.welbezo.fanapp.config.PolicyConfig
import com.welbezo.fanapp.kotlin.navigation.NavBack
import com.welbezo.fanapp.kotlin.navigation.UiManager
import com.welbezo.fanapp.utils.ResourceManager
import com.welbezo.fanapp.web.weblauncher.WebpageDestination

class AuthOptionsUIManager(private val resourceManager: ResourceManager) :
  UiManager<AuthOptionsUIManager.State>() {

  interface Interactor : UiManager.Interactor {
    fun onSignIn()

    fun onSignUp()

    fun onPrivacyPolicy()

    fun onExit()
  }

  data class State(val strings: Strings, val errorMessage: String?) : UiManager.State {
    data class Strings(
      val title: String,
      val subtitle: String,
      val signInPrompt: String,
      val signInButtonText: String,
      val signUpPrompt: String,
      val signUpButtonText: String,
    )
  }

  private fun navigateBack() {
    navigate(NavBack())
  }

  /**
   * The strings are read from AuthConfig.Primer when the manager is constructed, so a config
   * change later does not reach an existing manager; errorMessage starts as null.
   */
  override val defaultState: State = State(
    strings = State.Strings(
      title = AuthConfig.Primer.title,
      subtitle = AuthConfig.Primer.subtitle,
      signInPrompt = AuthConfig.Primer.signInPrompt,
      signInButtonText = AuthConfig.Primer.signInButtonText,
      signUpPrompt = AuthConfig.Primer.signUpPrompt,
      signUpButtonText = AuthConfig.Primer.signUpButtonText
    ),
    errorMessage = null
  )

  override val interactor: Interactor = object : Interactor {

    override fun onExit() {
      navigateBack()
    }

    // Sign-in and sign-up log the same event name and are told apart by auth_primer_cta_type,
    // which is login or create.
    override fun onSignIn() {
      trackEvent(
        resourceManager.getString(R.string.track_auth_option_selected),
        mapOf("auth_primer_cta_type" to "login")
      )
      navigate(AuthDestination.SignIn)
    }

    override fun onSignUp() {
      trackEvent(
        resourceManager.getString(R.string.track_auth_option_selected),
        mapOf("auth_primer_cta_type" to "create")
      )
      navigate(AuthDestination.SignUp)
    }

    // Opens the privacy policy URL from PolicyConfig through a WebpageDestination.
    override fun onPrivacyPolicy() {
      trackEvent(resourceManager.getString(R.string.track_support_privacy_policy_click))
      navigate(
        WebpageDestination(url = PolicyConfig.privacyPolicy)
      )
    }
  }
}
