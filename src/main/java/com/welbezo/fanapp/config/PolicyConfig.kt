/*
 * Resolves footer link URLs. Each property reads one entry from the footer links set through
 * getRemoteValueUrlLinkFromSet, falls back to a URL string resource, and is recomputed on every
 * read.
 */
package com.welbezo.fanapp.config

import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.config.shared.getRemoteValueUrlLinkFromSet

object PolicyConfig {
    /**
     * This is the shared set key for all four links. It is a getter rather than a stored value, so
     * the resource is looked up on each access.
     */
    private val footerLinksKey:
        String
        get() = BaseConfig.resources.getString(R.string.ldflag_footer_links)

    /**
     * The arguments go in the order set key, entry key, then default URL. The same order holds for
     * each link below.
     */
    val privacyPolicy:
        String
        get() = getRemoteValueUrlLinkFromSet(
            footerLinksKey,
            BaseConfig.resources.getString(R.string.ldflag_footer_link_privacy_policy),
            BaseConfig.resources.getString(R.string.config_footer_link_privacy_policy)
        )

    val privacyChoices:
        String
        get() = getRemoteValueUrlLinkFromSet(
            footerLinksKey,
            BaseConfig.resources.getString(R.string.ldflag_footer_link_privacy_choices),
            BaseConfig.resources.getString(R.string.config_footer_link_privacy_choices)
        )

    val gameRules:
        String
        get() = getRemoteValueUrlLinkFromSet(
            footerLinksKey,
            BaseConfig.resources.getString(R.string.ldflag_footer_link_games_rules),
            BaseConfig.resources.getString(R.string.config_footer_link_games_rules)
        )

    val termsOfUse:
        String
        get() = getRemoteValueUrlLinkFromSet(
            footerLinksKey,
            BaseConfig.resources.getString(R.string.ldflag_footer_link_terms_of_use),
            BaseConfig.resources.getString(R.string.config_footer_link_terms_of_use)
        )
}
