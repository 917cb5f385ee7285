package com.welbezo.fanapp.design.system.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.welbezo.fanapp.design.system.preview.PreviewBoxScope
import com.welbezo.fanapp.design.system.preview.PreviewColumnScope

// Shared composable lambdas used by the button previews.
object ComposableSingletonsButtonKt {
    /**
     * These lambdas are created once and shared, so each preview reuses the same instance on every
     * recomposition. enabledPositiveLabel and disabledPositiveLabel show the same "Positive" label
     * and are used by the enabled and disabled Positive buttons.
     */
    internal val enabledPositiveLabel: @Composable ButtonScope.() -> Unit = { PositiveLambda.renderPositiveButton(this) }

    internal val disabledPositiveLabel: @Composable ButtonScope.() -> Unit = { PositiveScopeLambda.renderPositiveScope(this) }

    internal val positivePairPreview: @Composable PreviewColumnScope.() -> Unit = { PositivePairPreviewLambda.renderPositivePairPreview(this) }

    /**
     * enabledNegativeLabel and disabledNegativeLabel both show "Negative" and are used by the
     * enabled and disabled Negative buttons.
     */
    internal val enabledNegativeLabel: @Composable ButtonScope.() -> Unit = { NegativeScopeLambda.renderNegativeScope(this) }

    internal val disabledNegativeLabel: @Composable ButtonScope.() -> Unit = { NegativeLambda.renderNegativeButton(this) }

    internal val negativePairPreview: @Composable PreviewColumnScope.() -> Unit = { NegativePairPreviewLambda.renderNegativePairPreview(this) }

    internal val disabledIndicator: @Composable ButtonScope.() -> Unit = { DisabledIndicatorLambda.renderDisabledIndicator(this) }

    internal val disabledIcon: @Composable ButtonScope.() -> Unit = { DisabledIconLambda.renderDisabledIcon(this) }

    /**
     * The box preview wraps both disabled variants, built from disabledIndicator and disabledIcon.
     */
    internal val disabledBoxPreview: @Composable PreviewBoxScope.() -> Unit = { DisabledBoxPreviewLambda.renderDisabledBoxPreview(this) }

    /**
     * This label uses RowScope, not ButtonScope, because Button.Outlined takes RowScope content.
     */
    internal val exampleLabel: @Composable RowScope.() -> Unit = { ExampleLabelLambda.renderExampleLabel(this) }

    internal val outlinedPreview: @Composable PreviewColumnScope.() -> Unit = { OutlinedPreviewLambda.renderOutlinedPreview(this) }
}
