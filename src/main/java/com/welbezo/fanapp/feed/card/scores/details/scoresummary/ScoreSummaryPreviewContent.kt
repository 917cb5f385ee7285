/*
 * Renders ScoreSummaryUIWidget for a preview box from the sample data, rebuilding the model from
 * its two teams and time headers with an empty first argument.
 */
package com.welbezo.fanapp.feed.card.scores.details.scoresummary

import androidx.compose.runtime.Composable

import com.welbezo.fanapp.design.system.preview.PreviewBoxScope

object ScoreSummaryPreviewContent {

    @Composable
    fun renderPreview(previewBox: PreviewBoxScope) {
        val sportScoreData: ScoreSummaryModel = sampleScoreSummaryData

        ScoreSummaryUIWidget(
            ScoreSummaryModel(
                "",
                sportScoreData.teamA,
                sportScoreData.teamB,
                sportScoreData.timeHeaders
            )
        )
    }
}
