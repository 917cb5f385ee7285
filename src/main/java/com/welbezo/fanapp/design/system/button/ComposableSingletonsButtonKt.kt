package com.welbezo.fanapp.design.system.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.welbezo.fanapp.design.system.preview.PreviewBoxScope
import com.welbezo.fanapp.design.system.preview.PreviewColumnScope

// Shared composable lambdas used by the button previews.
object `ComposableSingletons$ButtonKt` {
    /**
     * These lambdas are created once and shared, so each preview reuses the same instance on every
     * recomposition. Lambda_1 and lambda_2 show the same "Positive" label and are used by the
     * enabled and disabled Positive buttons.
     */
    internal val lambda_1: @Composable ButtonScope.() -> Unit = { PositiveLambda.renderPositiveButton(this) }

    internal val lambda_2: @Composable ButtonScope.() -> Unit = { PositiveScopeLambda.renderPositiveScope(this) }

    internal val lambda_3: @Composable PreviewColumnScope.() -> Unit = { PositivePairPreviewLambda.renderPositivePairPreview(this) }

    /**
     * Lambda_4 and lambda_5 both show "Negative" and are used by the enabled and disabled Negative
     * buttons.
     */
    internal val lambda_4: @Composable ButtonScope.() -> Unit = { NegativeScopeLambda.renderNegativeScope(this) }

    internal val lambda_5: @Composable ButtonScope.() -> Unit = { NegativeLambda.renderNegativeButton(this) }

    internal val lambda_6: @Composable PreviewColumnScope.() -> Unit = { NegativePairPreviewLambda.renderNegativePairPreview(this) }

    internal val lambda_7: @Composable ButtonScope.() -> Unit = { DisabledIndicatorLambda.renderDisabledIndicator(this) }

    internal val lambda_8: @Composable ButtonScope.() -> Unit = { DisabledIconLambda.renderDisabledIcon(this) }

    /**
     * The box preview wraps both disabled variants, built from lambda_7 and lambda_8.
     */
    internal val lambda_9: @Composable PreviewBoxScope.() -> Unit = { DisabledBoxPreviewLambda.renderDisabledBoxPreview(this) }

    /**
     * This label uses RowScope, not ButtonScope, because Button.Outlined takes RowScope content.
     */
    internal val lambda_10: @Composable RowScope.() -> Unit = { ExampleLabelLambda.renderExampleLabel(this) }

    internal val lambda_11: @Composable PreviewColumnScope.() -> Unit = { OutlinedPreviewLambda.renderOutlinedPreview(this) }
}
