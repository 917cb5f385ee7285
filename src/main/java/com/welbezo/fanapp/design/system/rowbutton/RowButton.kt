/*
 * Draws a full-width tappable row with a white label at the start and a white right chevron at the
 * end, calling onClick when pressed. The flat flag only picks the outer background; the button and
 * its padded inner row are the same in both styles.
 */
package com.welbezo.fanapp.design.system.rowbutton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.design.system.icon.Chevron
import com.welbezo.fanapp.design.theme.P2_SemiBold
import com.welbezo.fanapp.design.theme.rowButtonGradientFrom
import com.welbezo.fanapp.design.theme.rowButtonGradientTo

/**
 * Only flat == true gives the plain style, so both false and null get the gradient.
 */
@Composable
fun RowButton(
    text: String,
    onClick: () -> Unit,
    flat: Boolean? = true,
) {
    val flatModifier = Modifier.fillMaxWidth()
    // Clipping before background keeps the gradient inside the 10dp rounded shape. The default
    // linearGradient runs top-left to bottom-right.
    val gradientModifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(10.dp))
        .background(
            brush = Brush.linearGradient(
                listOf(
                    rowButtonGradientFrom,
                    rowButtonGradientTo,
                ),
            ),
        )

    // Both modifiers are built on each composition, but only one is applied.
    Row(
        modifier = if (flat == true) flatModifier else gradientModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        TextButton(
            onClick = onClick
        ) {
            // SpaceBetween puts the label at the start and the chevron at the end, inside 8dp
            // left, 12dp right and 15dp vertical padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 8.dp,
                        top = 15.dp,
                        end = 12.dp,
                        bottom = 15.dp,
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = text,
                    color = Color.White,
                    style = P2_SemiBold,
                )
                // A null contentDescription marks the chevron as decorative, so accessibility
                // services read only the label.
                Icon(
                    Chevron.right,
                    contentDescription = null,
                    tint = Color.White,
                )
            }
        }
    }
}
