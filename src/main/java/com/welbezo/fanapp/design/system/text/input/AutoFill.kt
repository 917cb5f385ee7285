package com.welbezo.fanapp.design.system.text.input

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree

/**
 * A composable element that provides [AutofillNode] to the autofill tree. This simplifies the use
 * of [LocalAutofillTree].
 *
 * @param modifier The modifier to be applied to the Autofill composable.
 * @param autofillTypes The list of Autofill types.
 * @param onFill Lambda that takes the value filled by the Autofill manager.
 * @param content a composable content that want to hook up Autofill manager.
 */
@Composable
@ExperimentalComposeUiApi
fun Autofill(
    modifier: Modifier = Modifier,
    autofillTypes: List<AutofillType>,
    onFill: (String) -> Unit,
    content: @Composable (AutofillNode) -> Unit,
) {
    val autofillNode = rememberAutofillNode(autofillTypes, onFill)
    LocalAutofillTree.current += autofillNode
    // Autofill needs the node's window bounds to place its popup; they are refreshed on every
    // layout.
    Box(modifier = modifier.onGloballyPositioned { autofillNode.boundingBox = it.boundsInWindow() }) {
        content(autofillNode)
    }
}

fun Modifier.autoFill(autofillTypes: List<AutofillType>, onFill: (String) -> Unit): Modifier =
    composed {
        // May be null when autofill is unavailable, in which case focus changes do nothing.
        val autoFill = LocalAutofill.current
        val autoFillTree = LocalAutofillTree.current
        val autoFillNode = rememberAutofillNode(autofillTypes, onFill)
        autoFillTree += autoFillNode
        // The receiver is the Modifier that composed wraps, so this chain is what the extension
        // returns.
        onGloballyPositioned { autoFillNode.boundingBox = it.boundsInWindow() }
            .onFocusChanged { focusState ->
                autoFill
                    ?.run {
                        // Autofill is requested or cancelled only once layout has set the bounds;
                        // before that, focus changes are ignored.
                        autoFillNode.boundingBox
                            ?.let {
                                if (focusState.isFocused) requestAutofillForNode(autofillNode = autoFillNode)
                                else cancelAutofillForNode(autofillNode = autoFillNode)
                            }
                    }
            }
    }

/**
 * The node kept across recompositions, so the tree holds one node for its caller; a fill reaches
 * the latest onFill.
 */
@Composable
private fun rememberAutofillNode(
    autofillTypes: List<AutofillType>,
    onFill: (String) -> Unit,
): AutofillNode {
    val currentOnFill = rememberUpdatedState(onFill)
    return remember(autofillTypes) { AutofillNode(autofillTypes, onFill = { currentOnFill.value(it) }) }
}
