/*
 * Design-system buttons. Positive, Negative, Translucent and Disabled all go through the private
 * FbgButton, which wraps the Material Button with a pill shape, no elevation, an optional full
 * width, and a minimum height and side padding taken from ButtonSize. Each variant only picks
 * colors and a border, and the disabled colors are part of the ButtonColors it passes, so enabled
 * = false is enough to grey a button out; Translucent keeps its background when disabled. Their
 * content runs in a ButtonScope, which is what makes ButtonText callable inside them. Outlined and
 * Close call Material OutlinedButton and IconButton directly, so ButtonText is not available
 * there.
 */
package com.welbezo.fanapp.design.system.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.design.theme.P2_SemiBold
import com.welbezo.fanapp.design.theme.neutral
import com.welbezo.fanapp.design.theme.neutral15
import com.welbezo.fanapp.design.theme.neutral25
import com.welbezo.fanapp.design.theme.onNeutral
import com.welbezo.fanapp.design.theme.white15
import com.welbezo.fanapp.design.theme.white55

/** The receiver of a button's content: a row, in which [Button.ButtonText] lays out a label. */
interface ButtonScope : RowScope

/** Height and side padding of a button. */
enum class ButtonSize(val minHeight: Dp, val horizontalPadding: Dp) {
    /**
     * Heights are minimums, so a label at a large font scale can make the button taller. SMALL
     * gives at least 32 dp of height and 12 dp on each side of the content.
     */
    SMALL(32.dp, 12.dp),
    /**
     * The size every variant uses unless one is passed; Negative always uses it and always fills
     * the width.
     */
    REGULAR(48.dp, 24.dp),
}

/** Border drawn around a translucent button. */
enum class TranslucentButtonBorder {
    /**
     * Translucent draws no border for None and a 1 dp neutral25 stroke for Outlined.
     */
    None,
    Outlined,
}

/** The design system's buttons: pill-shaped, full width unless told otherwise. */
object Button {

    /** The main action: filled with the neutral color. */
    @Composable
    fun Positive(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        fillMaxWidth: Boolean = true,
        size: ButtonSize = ButtonSize.REGULAR,
        colors: ButtonColors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.neutral,
            contentColor = MaterialTheme.colors.onNeutral,
            disabledBackgroundColor = white15,
            disabledContentColor = white55,
        ),
        content: @Composable ButtonScope.() -> Unit,
    ) = FbgButton(onClick, modifier, enabled, fillMaxWidth, size, colors, null, content)

    /** A secondary action: transparent with a neutral outline. */
    @Composable
    fun Negative(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        content: @Composable ButtonScope.() -> Unit,
    ) = FbgButton(
        onClick, modifier, enabled, true, ButtonSize.REGULAR,
        ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colors.neutral,
            disabledBackgroundColor = Color.Transparent,
            disabledContentColor = white55,
        ),
        BorderStroke(1.dp, MaterialTheme.colors.neutral25),
        content,
    )

    /** An action on a translucent fill, optionally outlined. */
    @Composable
    fun Translucent(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        fillMaxWidth: Boolean = true,
        size: ButtonSize = ButtonSize.REGULAR,
        buttonBackgroundColor: Color = MaterialTheme.colors.neutral15,
        buttonBorder: TranslucentButtonBorder = TranslucentButtonBorder.None,
        content: @Composable ButtonScope.() -> Unit,
    ) = FbgButton(
        onClick, modifier, enabled, fillMaxWidth, size,
        ButtonDefaults.buttonColors(
            backgroundColor = buttonBackgroundColor,
            contentColor = MaterialTheme.colors.neutral,
            disabledBackgroundColor = buttonBackgroundColor,
            disabledContentColor = white55,
        ),
        if (buttonBorder == TranslucentButtonBorder.Outlined) BorderStroke(1.dp, MaterialTheme.colors.neutral25) else null,
        content,
    )

    /** A transparent button with a thin border. */
    @Composable
    fun Outlined(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        borderColor: Color = MaterialTheme.colors.neutral25,
        shape: Shape = RoundedCornerShape(50),
        content: @Composable RowScope.() -> Unit,
    ) = OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        border = BorderStroke(1.dp, borderColor),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colors.neutral,
        ),
        content = content,
    )

    /** A positive button that can't be pressed, e.g. while its action is running. */
    @Composable
    fun Disabled(content: @Composable ButtonScope.() -> Unit) =
        Positive(onClick = {}, enabled = false, content = content)

    /** The close (X) button of a sheet or page. */
    @Composable
    fun Close(onClick: () -> Unit, modifier: Modifier = Modifier, padding: Dp = 8.dp) = IconButton(
        onClick = onClick,
        modifier = modifier.padding(padding),
    ) {
        // The literal content description is what accessibility services read out for the icon.
        Icon(Icons.Filled.Close, contentDescription = "Close", tint = MaterialTheme.colors.neutral)
    }

    /** A button's label, between optional leading and trailing content. */
    @Composable
    fun ButtonScope.ButtonText(
        text: String,
        left: @Composable RowScope.() -> Unit = {},
        trailingContent: @Composable () -> Unit = {},
    ) {
        // The leading content, the label and the trailing content are placed in that order in the
        // button's row, so with no extra arguments only the label shows.
        left()
        // One line only: a label too long for the button is cut with an ellipsis instead of
        // wrapping and making the button taller.
        Text(text = text, style = P2_SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
        trailingContent()
    }

    /**
     * Shared body of the ButtonScope variants. fillMaxWidth and the minimum height are added after
     * the caller's modifier. RoundedCornerShape(50) means 50 percent of the height, which makes
     * the ends fully round. elevation = null leaves the button flat, with no shadow.
     */
    @Composable
    private fun FbgButton(
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        fillMaxWidth: Boolean,
        size: ButtonSize,
        colors: ButtonColors,
        border: BorderStroke?,
        content: @Composable ButtonScope.() -> Unit,
    ) = androidx.compose.material.Button(
        onClick = onClick,
        modifier = (if (fillMaxWidth) modifier.fillMaxWidth() else modifier).heightIn(min = size.minHeight),
        enabled = enabled,
        elevation = null,
        shape = RoundedCornerShape(50),
        border = border,
        colors = colors,
        contentPadding = PaddingValues(horizontal = size.horizontalPadding),
    ) {
        // The Material Button hands its content a RowScope. This object forwards every RowScope
        // call to it and adds the ButtonScope type, so content written against ButtonScope still
        // lays out in the real row.
        val scope = object : ButtonScope, RowScope by this {}
        scope.content()
    }
}
