/*
 * Draws one top-performer row for a scores detail card from a TopPerformerCardModel. On the left
 * is a circular accent-colored avatar with the headshot or a fallback icon, with the name and
 * description beside it. On the right is an equal-width column per data point, and a thin divider
 * runs underneath. Missing text becomes empty strings and a missing accent color becomes gray875.
 * DataPointText draws each data point's value above its label.
 */
package com.welbezo.fanapp.feed.card.scores.details.topperformer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.welbezo.fanapp.design.theme.gray875
import com.welbezo.fanapp.design.theme.P3
import com.welbezo.fanapp.design.theme.P3_SemiBold
import com.welbezo.fanapp.design.theme.white55
import com.welbezo.fanapp.feed.card.R

@Composable
fun TopPerformerUIWidget(card: TopPerformerCardModel) {
    val headshotUrl = card.headshotUrl
    val accentNormalizedColor = card.accentColor
    // The model holds the hex digits without a leading '#', so one is prepended; for example,
    // "1A2B3C" is parsed as "#1A2B3C". Only null or empty falls back to gray875, and any other
    // text goes straight to parseColor.
    val accentColor = if (!accentNormalizedColor.isNullOrEmpty()) {
        Color(color = android.graphics.Color.parseColor("#$accentNormalizedColor"))
    } else {
        gray875
    }
    val name = card.name ?: ""
    val description = card.description ?: ""
    val dataPointList = card.dataPointList

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Both inner rows take weight 1f, so the athlete block and the data-point block each get
        // half of the full width.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Row(
                modifier = Modifier.weight(weight = 1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The background and clip act on the 32dp circle, then 8dp padding on every side
                // leaves a 16dp content area (32 - 2×8), which matches the 16dp headshot.
                Box(modifier = Modifier
                    .background(color = accentColor, shape = CircleShape)
                    .size(size = 32.dp)
                    .clip(shape = CircleShape)
                    .padding(all = 8.dp), contentAlignment = Alignment.TopStart) {
                    // An empty URL is treated like null and shows the bundled fallback drawable
                    // instead of starting a request.
                    if (!headshotUrl.isNullOrEmpty()) {
                        // The SVG decoder factory lets Coil decode headshot URLs that serve SVG
                        // images.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(headshotUrl)
                                .decoderFactory(SvgDecoder.Factory())
                                .build(),
                            contentDescription = "$headshotUrl icon",
                            modifier = Modifier.size(size = 16.dp))
                    } else {
                        // With unbounded wrapContentSize, the 32dp icon may exceed the 16dp padded
                        // area. It is centered there, so it spills 8dp past each side and fills
                        // the whole circle, which the clip above trims to a round shape.
                        Icon(
                            painter = painterResource(
                                id = R.drawable.athlete_fallback
                            ),
                            contentDescription = null,// decorative element
                            modifier = Modifier
                                .wrapContentSize(unbounded = true)
                                .size(size = 32.dp)
                        )
                    }
                }
                // The column's 8dp start padding plus each Text's own 8dp start padding puts the
                // name and description 16dp from the avatar.
                Column(
                    modifier = Modifier.padding(start = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                    Text(
                        text = name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 8.dp,
                                top = 8.dp,
                            ),
                        color = Color.White,
                        style = P3_SemiBold,
                    )
                    Text(
                        text = description,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(all = 8.dp),
                        color = white55,
                        style = P3,
                    )
                }
            }
            Row(
                modifier = Modifier
                    .weight(weight = 1f)
                    .padding(
                        start = 8.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                // Each data point takes weight 1f, so n points split the right half evenly; for
                // example, three points each get a sixth of the row. A point lacking a key or a
                // value still gets its empty column, so it keeps its share of space.
                dataPointList?.forEach { dataPoint ->
                    Column(
                        modifier = Modifier.weight(weight = 1f)
                    ) {
                        val dataPointValue = dataPoint.value
                        if (dataPointValue != null) {
                            val dataPointKey = dataPoint.key
                            if (dataPointKey != null) {
                                DataPointText(dataPointKey,dataPointValue)
                            }
                        }
                    }
                }
            }
        }
        // The divider is white at 15% alpha and spans the full width below both halves.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = Color.White.copy(alpha = 0.15f))
    }
}

@Composable
private fun DataPointText(title: String, value: String) {
    // The value sits on top with only top padding, and the title below it uses 8dp padding on all
    // sides. Both are centered inside the column width the caller gives them.
    Text(
        text = value,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 8.dp,
            ),
        color = Color.White,
        style = P3,
        textAlign = TextAlign.Center
    )
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(all = 8.dp),
        color = white55,
        style = P3,
        textAlign = TextAlign.Center
    )
}

/**
 * Renders the widget in the IDE preview with the preview model.
 */
@Preview
@Composable
fun TopPerformerPreview() {
    TopPerformerUIWidget(card = topPerformerModelPreview)
}
