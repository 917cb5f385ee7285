/*
 * Serializable enums naming the text style, font size and font style that view data carries. Each
 * has a NONE entry for when none is set.
 */
package com.welbezo.fanapp.design.theme.model

import kotlinx.serialization.Serializable

/** Text style names that view data can carry; `style()` maps each to its TextStyle. */
@Serializable
enum class TypographyModel {
    P2, P2_SEMIBOLD, P3, P4, P5, H5, HEADLINE_H5, H3, H4, NONE, P3_SEMIBOLD, P4_STRONG
}

/** Font sizes that view data can carry; `toTextUnit()` maps each to sp. */
@Serializable
enum class FontSize {
    SMALL, REGULAR, LARGE, NONE
}

/** Font style that view data can carry. */
@Serializable
enum class FontStyle {
    NONE
}
