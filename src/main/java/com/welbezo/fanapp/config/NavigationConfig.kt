/*
 * Holds navigation feature settings. NavUI pairs an enabled flag and its local default with a
 * features flag set. Each tab property reads one entry of that set, with a resource default, and
 * changeListener forwards a callback for the set key. HomeTab turns the set's home-tab string into
 * an enum, and BetaLabel gives only a flag key and default.
 */
package com.welbezo.fanapp.config

import android.content.res.Resources
import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.config.shared.FeatureConfig
import com.welbezo.fanapp.config.shared.getRemoteValueBooleanFromSet
import com.welbezo.fanapp.config.shared.getRemoteValueChangeListener
import com.welbezo.fanapp.config.shared.getRemoteValueStringFromSet

object NavigationConfig {

    object NavUI : FeatureConfig {
        /**
         * Every set lookup in NavUI goes through this key.
         */
        private fun getNavigationFeaturesKey(): String =
            BaseConfig.resources.getString(R.string.ldflag_navigation_features)

        /**
         * This watches the features set key, not the enabled flag key used in getParams. The
         * default callback does nothing.
         */
        fun changeListener(onValueChange: () -> Unit = { }) {
            getRemoteValueChangeListener(
                getNavigationFeaturesKey(),
                onValueChange
            )
        }

        /**
         * The third argument names the set that goes with the enabled flag. The resources argument
         * is not read; BaseConfig.resources is used instead.
         */
        override fun getParams(resources: Resources) = FeatureConfig.Params(
            BaseConfig.resources.getString(R.string.ldflag_navigation_enabled),
            BaseConfig.resources.getBoolean(R.bool.config_navigation_enabled),
            getNavigationFeaturesKey()
        )

        // The values below are read from the navigation features flag set
        enum class HomeTab(val tabName: String) {
            FOR_YOU("for_you"),
            SCORES("scores"),
            SHOP("shop"),
            GAME_LOBBY("game_lobby");

            companion object {
                /**
                 * Matching is exact and case-sensitive, so "For_You" or "home" fall back to SHOP.
                 * A new enum entry also needs its own branch here, because the when does not read
                 * tabName.
                 */
                fun fromTabName(tabName: String): HomeTab {
                    return when (tabName) {
                        "for_you" -> FOR_YOU
                        "scores" -> SCORES
                        "shop" -> SHOP
                        "game_lobby" -> GAME_LOBBY
                        else -> SHOP
                    }
                }
            }
        }

        /**
         * This is recomputed on each read. The set's home-tab string, or the resource string as
         * fallback, is then mapped through fromTabName.
         */
        val homeTab: HomeTab
            get() = HomeTab.fromTabName(
                getRemoteValueStringFromSet(
                    getNavigationFeaturesKey(),
                    BaseConfig.resources.getString(R.string.ldflag_navigation_home_tab),
                    BaseConfig.resources.getString(R.string.config_navigation_home_tab)
                )
            )

        /**
         * Like the other tab toggles below, this has no backing field. Every read queries the
         * features set again with its own key and bool default.
         */
        val forYouEnabled: Boolean
            get() = getRemoteValueBooleanFromSet(
                getNavigationFeaturesKey(),
                BaseConfig.resources.getString(R.string.ldflag_navigation_for_you_enabled),
                BaseConfig.resources.getBoolean(R.bool.config_navigation_for_you_enabled),
            )

        val scoresEnabled: Boolean
            get() = getRemoteValueBooleanFromSet(
                getNavigationFeaturesKey(),
                BaseConfig.resources.getString(R.string.ldflag_navigation_scores_enabled),
                BaseConfig.resources.getBoolean(R.bool.config_navigation_scores_enabled),
            )

        val shopEnabled: Boolean
            get() = getRemoteValueBooleanFromSet(
                getNavigationFeaturesKey(),
                BaseConfig.resources.getString(R.string.ldflag_navigation_shop_enabled),
                BaseConfig.resources.getBoolean(R.bool.config_navigation_shop_enabled),
            )

        val gameLobbyEnabled: Boolean
            get() = getRemoteValueBooleanFromSet(
                getNavigationFeaturesKey(),
                BaseConfig.resources.getString(R.string.ldflag_navigation_game_lobby_enabled),
                BaseConfig.resources.getBoolean(R.bool.config_navigation_game_lobby_enabled),
            )
    }

    object BetaLabel : FeatureConfig {
        override fun getParams(resources: Resources) = FeatureConfig.Params(
            BaseConfig.resources.getString(R.string.ldflag_beta_label_enabled),
            BaseConfig.resources.getBoolean(R.bool.config_beta_label_enabled)
        )
    }
}
