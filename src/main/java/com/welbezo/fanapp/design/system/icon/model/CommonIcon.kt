/*
 * Serializable set of common icon choices; kotlinx.serialization encodes each entry by its name.
 */
package com.welbezo.fanapp.design.system.icon.model

import kotlinx.serialization.Serializable

@Serializable
enum class CommonIcon {
    GREEN_CHECK,
    ORANGE_ALERT,
    RED_X,
    BLUE_CHECK,
    WHITE_CLOCK,
    RED_ALERT,
    SEARCH,
    BROWSE_SEARCH,
    HOT_BET,
    NONE
}
