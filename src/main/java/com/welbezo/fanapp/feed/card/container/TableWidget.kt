/*
 * Renders a table card as vertical columns, one per header, with the first column fixed and the
 * rest in a horizontally scrolling row. Each column stacks a HeaderText label over one StatCell
 * per TableRowModel in the card, reading the cell value from the row's entries under the header's
 * key. Only the first column adds a smaller detail value. When footer text exists, a button below
 * hands the whole card to onCardClick.
 */
package com.welbezo.fanapp.feed.card.container

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.welbezo.fanapp.design.system.icon.Chevron
import com.welbezo.fanapp.design.theme.P3
import com.welbezo.fanapp.design.theme.P3_Light
import com.welbezo.fanapp.design.theme.white55
import com.welbezo.fanapp.design.theme.white75
import com.welbezo.fanapp.feed.card.FeedCard

@Composable
fun HeaderText(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(8.dp),
        color = white55,
        style = P3
    )
}

/**
 * The detailKey argument is shown as text as given, not looked up; the caller passes the already
 * resolved detail value.
 */
@Composable
fun StatCell(tableRowModel: TableRowModel, headerKey: String, detailKey: String? = null) {
    // A missing entry becomes an empty string and double quotes are stripped, so an entry whose
    // string form is "\"12\"" shows as 12.
    val mainText = tableRowModel.entries[headerKey]?.toString().orEmpty().replace("\"", "")
    val smallerText = detailKey?.replace("\"", "")

    Row(
        modifier = Modifier.padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An empty or whitespace-only value is drawn as a dash so the cell is never blank.
        Text(
            text = mainText.ifBlank { "-" },
            style = P3
        )
        // The lighter detail text appears only when a detail value was supplied.
        smallerText?.let {
            Text(
                text = smallerText,
                color = white55,
                style = P3_Light
            )
        }
    }
}

@Composable
fun TableUIWidget(card: TableContainerModel, onCardClick: (FeedCard) -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // This first column sits outside the scroll container, so it stays visible while
                // the other columns scroll.
                val header = card.headers[0]
                header.text?.let { header_title ->
                    HeaderText(header_title)
                }
                // Items in card.cards that are not TableRowModel produce no cell, and a header
                // without a key gets only its label.
                card.cards.forEach { row ->
                    if (row is TableRowModel) {
                        // If the row has no entry under detailKey, null is passed and no detail
                        // text is drawn.
                        header.key?.let { key ->
                            StatCell(row, key, row.entries[header.detailKey]?.toString())
                        }
                    }
                }
            }

            // Render the rest of the headers in a horizontally scrollable row
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Every header after the first becomes its own centred column, in header order.
                card.headers.drop(1).forEach { header ->
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        header.text?.let { header_title ->
                            HeaderText(header_title)
                        }
                        card.cards.forEach { row ->
                            if (row is TableRowModel) {
                                header.key?.let { key ->
                                    StatCell(row, key)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Without footer text no button is drawn, so this widget offers no click target.
        card.footerText?.let { text ->
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TextButton(
                    onClick = { onCardClick(card) }
                ) {
                    Text(
                        text = text,
                        color = white75
                    )
                    // The icon reuses the footer text as its content description.
                    Icon(
                        imageVector = Chevron.right,
                        contentDescription = text,
                        tint = white75
                    )
                }
            }
        }
    }
}
