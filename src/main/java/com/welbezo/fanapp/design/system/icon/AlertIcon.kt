/*
 * Maps each alert kind to a Material icon and a color, and AlertIcon draws it, with an optional
 * AlertIconTint that replaces the kind's color. The kind's name also serves as the icon's content
 * description, so accessibility services announce it. alertIconTypes lists the four kinds in a
 * fixed order, and Label is a themed text for previews.
 */
package com.welbezo.fanapp.design.system.icon

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import com.welbezo.fanapp.design.theme.accentDarkThemeGreen
import com.welbezo.fanapp.design.theme.darkThemeYellow
import com.welbezo.fanapp.design.theme.errorRed

/** Kinds of alert, each with its own icon and color. */
sealed class AlertIconType(private val name: String, internal val icon: ImageVector, internal val color: Color) {
    data object Neutral : AlertIconType("Neutral", Icons.Filled.Info, Color.White)
    data object Caution : AlertIconType("Caution", Icons.Filled.Warning, darkThemeYellow)
    /**
     * Error uses the same warning icon as Caution; only the color, errorRed instead of
     * darkThemeYellow, tells them apart.
     */
    data object Error : AlertIconType("Error", Icons.Filled.Warning, errorRed)
    data object Success : AlertIconType("Success", Icons.Filled.CheckCircle, accentDarkThemeGreen)

    fun typeName(): String = name
}

/** Every [AlertIconType]. */
val alertIconTypes: List<AlertIconType> =
    listOf(AlertIconType.Neutral, AlertIconType.Caution, AlertIconType.Error, AlertIconType.Success)

/** A color that replaces the alert type's own. */
enum class AlertIconTint(internal val color: Color) {
    White(Color.White),
    Black(Color.Black),
}

/** The icon of an alert [type], in the type's color unless a [tint] is given. */
@Composable
fun AlertIcon(type: AlertIconType, tint: AlertIconTint? = null, modifier: Modifier = Modifier) {
    // With tint Black, AlertIcon(Success, Black) draws the check circle in black; with no tint it
    // uses accentDarkThemeGreen.
    Icon(
        imageVector = type.icon,
        contentDescription = type.typeName(),
        modifier = modifier,
        tint = tint?.color ?: type.color,
    )
}

/** A preview label. */
@Composable
internal fun Label(text: String, textAlign: TextAlign? = null) {
    // Colored onBackground so the label can be read on the theme's background in both light and
    // dark previews.
    Text(text = text, color = MaterialTheme.colors.onBackground, textAlign = textAlign)
}
