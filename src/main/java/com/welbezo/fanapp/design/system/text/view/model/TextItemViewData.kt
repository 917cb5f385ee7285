/*
 * Serializable text item holding its content, styling values and a color string, and optionally
 * another item as its superscript.
 */
package com.welbezo.fanapp.design.system.text.view.model

import com.welbezo.fanapp.core.domain.util.getUuId
import com.welbezo.fanapp.design.theme.model.FontSize
import com.welbezo.fanapp.design.theme.model.FontStyle
import com.welbezo.fanapp.design.theme.model.TypographyModel
import kotlinx.serialization.Serializable

/**
 * When id is not passed, it comes from calling getUuId(), while copy() keeps the existing id;
 * superscript is a var, so it can be set after construction.
 */
@Serializable
data class TextItemViewData (
    val text: String,
    val id: String = getUuId(),
    val fontSize: FontSize = FontSize.NONE,
    val fontStyle: FontStyle = FontStyle.NONE,
    val typography: TypographyModel = TypographyModel.NONE,
    val textColor: String = "#FFFFFF",
    var superscript: TextItemViewData? = null,
)
