/*
 * Shows a red, centred line of text that copies a value to the clipboard when tapped. The line
 * joins the message and the value, carries one string annotation over its whole text, and a click
 * passes its offset to onClipboardAnnotationClick, which copies only the value.
 */
package com.welbezo.fanapp.utils

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle

@Composable
fun InternalTestingClipboard(copyText: String, message: String) {
    val copyContent = buildAnnotatedString {
        append(copyText)
    }
    // Interpolation uses the annotated string's plain text, so message "Token" and copyText "abc"
    // give "Token: abc".
    val content = "$message: $copyContent"
    val text = buildAnnotatedString {
        withStyle(ParagraphStyle(textAlign = TextAlign.Center)) {
            pushStringAnnotation(
                tag = content,
                annotation = content,
            )
            append(content)
        }
    }
    val clipboardManager = LocalClipboardManager.current
    ClickableText(
        text = text,
        style = TextStyle(color = Color.Red)
    ) {
        text.onClipboardAnnotationClick(clipboardManager, copyContent, it)
    }
}

private fun AnnotatedString.onClipboardAnnotationClick(
    clipboardManager: ClipboardManager,
    copyText: AnnotatedString,
    offset: Int
) {
    // A zero-width range at the click offset finds annotations over that character; since the
    // single annotation spans the line, a click on the text copies.
    getStringAnnotations(start = offset, end = offset).firstOrNull()
        ?.let {
            clipboardManager.setText(copyText)
        }
}
