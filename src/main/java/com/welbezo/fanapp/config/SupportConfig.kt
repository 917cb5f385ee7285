package com.welbezo.fanapp.config

import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.config.shared.getRemoteValueStringFromSet

/**
 * Provides multiple support link configurations that return the URL used to open a Web View.
 *
 * The respective values are retrieved from a LaunchDarkly JsonSet and support dynamic values that can be
 * updated remotely. Default values are retrieved from resources bundle as backup.
 */
object SupportConfig {

    /*
    ********************
    * Launch Darkly JSON FLAG Helpers
    * *******************
     */

    /**
     * @return The Json LaunchDarkly JSON flag.
     */
    private fun loadSupportLinks(): String {
        // The resource holds only the name of the remote JSON set, not its contents. Each link
        // getter calls this again on every read, so a remotely updated URL is picked up on the
        // next access, and the bundled config string is returned when the set has no value for
        // that link.
        return BaseConfig.resources.getString(R.string.ldflag_support_links)
    }

    /**
     * Gets the remote url used for the sportsbook knowledge center Web View.
     */
    val sbkKnowledgeLink: String
        get() = loadSupportLinks().getRemoteValueStringFromSet(
            BaseConfig.resources.getString(R.string.ldflag_support_link_sbk_knowledge_center),
            BaseConfig.resources.getString(R.string.config_support_link_sbk_knowledge_center))

    /**
     * Gets the remote url used for the commerce support Web View.
     */
    val commerceLink: String
        get() = loadSupportLinks().getRemoteValueStringFromSet(
            BaseConfig.resources.getString(R.string.ldflag_support_link_commerce_support),
            BaseConfig.resources.getString(R.string.config_support_link_commerce_support))

    /**
     * Gets the remote url used for the fan app support Web View.
     */
    val fanappLink: String
        get() = loadSupportLinks().getRemoteValueStringFromSet(
            BaseConfig.resources.getString(R.string.ldflag_support_link_fanapp_support),
            BaseConfig.resources.getString(R.string.config_support_link_fanapp_support))

}
