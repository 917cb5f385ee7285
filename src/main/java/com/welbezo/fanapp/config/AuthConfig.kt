/*
 * Reads the auth primer settings from remote flags, with bundled resources as fallbacks. Every
 * getter queries on each access and caches nothing, so callers always see the current flag values.
 */
package com.welbezo.fanapp.config

import android.content.res.Resources
import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.config.shared.FeatureConfig
import com.welbezo.fanapp.config.shared.getRemoteValueStringFromSet

object AuthConfig {

    /**
     * The auth options primer shown before sign in / sign up. Its copy comes from the primer flag
     * set, each text defaulting to the bundled auth options string; id names the copy shown.
     */
    object Primer : FeatureConfig {
        /**
         * The name of the flag set that holds all the primer fields.
         */
        private fun getPrimerKey(): String = BaseConfig.resources.getString(R.string.ldflag_auth_primer)

        /**
         * The enabled flag, its bundled default, and the set key that groups the primer fields.
         */
        override fun getParams(resources: Resources) = FeatureConfig.Params(
            BaseConfig.resources.getString(R.string.ldflag_auth_primer_enabled),
            BaseConfig.resources.getBoolean(R.bool.config_auth_primer_enabled),
            getPrimerKey()
        )

        /**
         * Looks up the field named by the field resource inside the primer set. When that field is
         * absent, it falls back to the default resource's string. For example, title falls back to
         * auth_options_title.
         */
        private fun copy(field: Int, default: Int): String = getPrimerKey().getRemoteValueStringFromSet(
            BaseConfig.resources.getString(field),
            BaseConfig.resources.getString(default)
        )

        /**
         * The id copy's fallback is a config resource rather than display copy.
         */
        val id: String get() = copy(R.string.ldflag_auth_primer_id, R.string.config_auth_primer_id)
        val title: String get() = copy(R.string.ldflag_auth_primer_title, R.string.auth_options_title)
        val subtitle: String get() = copy(R.string.ldflag_auth_primer_subtitle, R.string.auth_options_subtitle)
        val signInPrompt: String
            get() = copy(R.string.ldflag_auth_primer_sign_in_prompt, R.string.auth_options_sign_in_prompt)
        val signInButtonText: String
            get() = copy(R.string.ldflag_auth_primer_sign_in_button_text, R.string.auth_options_sign_in)
        val signUpPrompt: String
            get() = copy(R.string.ldflag_auth_primer_sign_up_prompt, R.string.auth_options_sign_up_prompt)
        val signUpButtonText: String
            get() = copy(R.string.ldflag_auth_primer_sign_up_button_text, R.string.auth_options_sign_up)
    }
}
