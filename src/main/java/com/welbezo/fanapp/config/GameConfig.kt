/*
 * Picks the game card copy version from a remote string flag.
 */
package com.welbezo.fanapp.config

import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.config.shared.getRemoteStringValue

/** The copy that game cards show; an unknown remote value falls back to V1. */
enum class GameCardCopyVersion {
    V1,
    V2;

    companion object {
        /**
         * Matching ignores case: "v2" gives V2. An empty or unknown value, such as "v3", gives V1.
         */
        fun fromValue(value: String): GameCardCopyVersion =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: V1
    }
}

object GameConfig {
    val gameCardCopyVersion: GameCardCopyVersion
        get() = BaseConfig.run {
            GameCardCopyVersion.fromValue(
                getRemoteStringValue(
                    resources.getString(R.string.ldflag_game_card_copy_version),
                    resources.getString(R.string.config_game_card_copy_version)
                )
            )
        }
}
