/*
 * Serializable pairing of exactly one CommonIcon with one TextItemViewData as a single group.
 */
package com.welbezo.fanapp.design.system.text.view.model

import com.welbezo.fanapp.design.system.icon.model.CommonIcon
import kotlinx.serialization.Serializable

@Serializable
data class TextGroupViewData(
    val icon: CommonIcon,
    val text: TextItemViewData,
)
