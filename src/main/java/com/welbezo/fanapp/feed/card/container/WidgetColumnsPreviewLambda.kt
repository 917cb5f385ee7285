/*
 * Preview content that renders WidgetColumnsContainer for a section built from sample rankings
 * cards; its non-blank title makes showTitleBar true.
 */
package com.welbezo.fanapp.feed.card.container

import androidx.compose.runtime.Composable
import com.welbezo.fanapp.design.system.preview.PreviewBoxScope
import com.welbezo.fanapp.feed.card.scores.details.teamstats.sampleRankingsData

internal val widgetColumnsPreviewLambda: @Composable PreviewBoxScope.() -> Unit = {
  val model =
    ContainerSectionModel(
      givenId = "fake",
      title = "PREVIEW list",
      cards = sampleRankingsData
    )
  WidgetColumnsContainer(model)
}
