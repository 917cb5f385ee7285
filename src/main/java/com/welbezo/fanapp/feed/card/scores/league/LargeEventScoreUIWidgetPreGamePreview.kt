/*
 * Shows LargeEventScoreUIWidget built from largeEventScoreUIWidgetPreGamePreviewModel. The
 * widget's click lambda receives a FeedCard and hands it to the private onCardClick, so taps in
 * the preview go nowhere.
 */
package com.welbezo.fanapp.feed.card.scores.league

import androidx.compose.runtime.Composable
import com.welbezo.fanapp.design.system.preview.PreviewBoxScope
import com.welbezo.fanapp.feed.card.FeedCard

object LargeEventScoreUIWidgetPreGamePreview {
    @Composable
    fun renderPreview(previewBox: PreviewBoxScope) {
        LargeEventScoreUIWidget(largeEventScoreUIWidgetPreGamePreviewModel) {
            onCardClick(card = it)
        }
    }

    private fun onCardClick(card: FeedCard) {
        // Handle action (no-op in preview)
    }
}
