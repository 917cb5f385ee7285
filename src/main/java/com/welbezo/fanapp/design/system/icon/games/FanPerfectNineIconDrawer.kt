/*
 * Builds one single-colour vector drawing by appending a compound path to an ImageVector.Builder
 * that the caller already owns. The value is an extension lambda: invoked on a builder with a
 * Color, it fills a PathBuilder with many closed subpaths in absolute coordinates and passes the
 * resulting nodes to addPath in one call. All contours share one SolidColor fill, one fill rule
 * and no stroke. The lambda sets no viewport, size or tint, so the coordinates only make sense
 * against the viewport chosen by whoever created the builder.
 */
package com.welbezo.fanapp.design.system.icon.games

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder

/**
 * Each invocation appends a further path, so applying it twice to the same builder draws the whole
 * outline twice. The fill rule is PathFillType.NonZero and stroke is null, so the stroke width,
 * cap, join and miter passed below change nothing visible. Whether an inner contour shows as a
 * hole therefore depends on its winding direction, not merely on lying inside another contour.
 */
internal val FanPerfectNineIconDrawer: ImageVector.Builder.(color: Color) -> Unit = {
    color ->

    this.addPath(
        pathData = PathBuilder().apply {
            // Every subpath below opens with moveTo and ends with close, so each one is an
            // independent closed contour. Here the final lineTo lands exactly on the moveTo point,
            // so close adds only a zero-length segment. curveTo control points may sit outside the
            // visible outline, so they do not bound the drawing's extent.
            moveTo(80.4499f, 6.50239f)
            curveTo(80.4499f, 4.5448f, 81.7885f, 2.2165f, 84.7619f, 1.6062f)
            curveTo(85.8694f, 1.3794f, 86.894f, 1.5538f, 87.7267f, 2.1642f)
            lineTo(86.5975f, 3.44606f)
            curveTo(86.1004f, 3.106f, 85.4116f, 3.0624f, 84.7663f, 3.1975f)
            curveTo(82.9221f, 3.5769f, 82.2288f, 5.0592f, 82.2288f, 6.1536f)
            curveTo(82.2288f, 7.2479f, 82.8872f, 8.3728f, 84.7663f, 7.9891f)
            curveTo(85.4116f, 7.8583f, 86.253f, 7.4223f, 86.7501f, 6.8556f)
            lineTo(87.8706f, 7.79294f)
            curveTo(87.0422f, 8.7434f, 85.9697f, 9.2971f, 84.7707f, 9.5456f)
            curveTo(81.6926f, 10.1778f, 80.4587f, 8.5734f, 80.4587f, 6.5111f)
            lineTo(80.4499f, 6.50239f)
            close()

            // A single curved contour made of two opposite bends. Its two lineTo segments are the
            // only straight edges; they join the curved strokes at their open ends.
            moveTo(91.8382f, 6.60267f)
            curveTo(91.0534f, 6.764f, 89.9808f, 6.6593f, 89.3835f, 6.0489f)
            lineTo(88.311f, 7.30898f)
            curveTo(88.978f, 8.2202f, 90.4648f, 8.4121f, 91.8251f, 8.0981f)
            curveTo(93.5647f, 7.7406f, 95.2258f, 6.6942f, 95.2258f, 5.02f)
            curveTo(95.2258f, 3.3458f, 93.726f, 3.0362f, 92.1259f, 3.2281f)
            curveTo(91.1101f, 3.3501f, 90.395f, 3.3676f, 90.395f, 2.6744f)
            curveTo(90.395f, 2.1642f, 91.0533f, 1.7195f, 91.8251f, 1.5582f)
            curveTo(92.4834f, 1.423f, 93.2203f, 1.4884f, 93.6911f, 1.8024f)
            lineTo(94.8204f, 0.651326f)
            curveTo(93.992f, -0.0768f, 93.0546f, -0.1117f, 91.812f, 0.1456f)
            curveTo(90.177f, 0.4813f, 88.6292f, 1.5364f, 88.6292f, 3.0493f)
            curveTo(88.5944f, 4.8194f, 90.129f, 4.9241f, 91.8207f, 4.7148f)
            curveTo(92.915f, 4.5753f, 93.447f, 4.7235f, 93.447f, 5.3644f)
            curveTo(93.447f, 5.9269f, 92.8104f, 6.4021f, 91.8338f, 6.607f)
            lineTo(91.8382f, 6.60267f)
            close()

            // Many straight edges here share one slant. From (77.3238, 3.31962) to (79.1115,
            // 2.95338), y falls 0.366 over 1.788 in x, a ratio of about -0.205, while both
            // vertical sides measure 7.569. The result is a parallelogram rather than a rectangle.
            moveTo(79.1115f, 2.95338f)
            lineTo(77.3238f, 3.31962f)
            verticalLineTo(10.8885f)
            lineTo(79.1115f, 10.5223f)
            verticalLineTo(2.95338f)
            close()

            // The outer contour of a pair whose inner contour follows next. Its shoelace sum over
            // the vertices is about +72, and the inner triangle's is about -8.5. Because the signs
            // are opposite, NonZero winding cancels inside the triangle and leaves it unfilled.
            moveTo(63.4156f, 13.753f)
            lineTo(61.4798f, 14.1498f)
            lineTo(65.0985f, 5.83532f)
            lineTo(67.0605f, 5.42984f)
            lineTo(70.6793f, 12.2532f)
            lineTo(68.7304f, 12.6543f)
            lineTo(68.1418f, 11.4771f)
            lineTo(64.0042f, 12.3317f)
            lineTo(63.4156f, 13.7486f)
            verticalLineTo(13.753f)
            close()

            // The triangle inside the previous outline, wound the other way, so it is cut out
            // rather than drawn over.
            moveTo(64.68f, 10.701f)
            lineTo(67.4573f, 10.1299f)
            lineTo(66.0752f, 7.34386f)
            lineTo(64.68f, 10.701f)
            close()

            // Built only from straight segments. The diagonal from (55.0663, 10.6269) to (59.0774,
            // 14.6424) links two vertical strokes that are 7.57 tall.
            moveTo(55.1361f, 13.099f)
            lineTo(55.0663f, 10.6269f)
            lineTo(59.0774f, 14.6424f)
            lineTo(60.6209f, 14.3242f)
            verticalLineTo(6.75963f)
            lineTo(58.8115f, 7.13022f)
            verticalLineTo(9.67208f)
            lineTo(58.9248f, 12.0265f)
            lineTo(54.857f, 7.94553f)
            lineTo(53.3136f, 8.26381f)
            verticalLineTo(15.8327f)
            lineTo(55.1361f, 15.4577f)
            verticalLineTo(13.099f)
            close()

            // The same outline as the earlier outer contour, shifted by (-18.2159, +3.7539). That
            // offset follows the common slant, because 3.7539 / -18.2159 is about -0.206. Editing
            // one copy does not update the other.
            moveTo(43.2639f, 17.9037f)
            lineTo(46.8826f, 9.58924f)
            lineTo(48.8446f, 9.18376f)
            lineTo(52.4634f, 16.0071f)
            lineTo(50.5145f, 16.4082f)
            lineTo(49.9259f, 15.231f)
            lineTo(45.7883f, 16.0812f)
            lineTo(45.1997f, 17.4982f)
            lineTo(43.2639f, 17.895f)
            verticalLineTo(17.9037f)
            close()

            // The matching cut-out triangle for the shifted outline. Its offset is (-18.2115,
            // +3.7496), so it stays inside the outline with roughly the same margins.
            moveTo(46.4685f, 14.4506f)
            lineTo(49.2458f, 13.8794f)
            lineTo(47.8636f, 11.0934f)
            lineTo(46.4685f, 14.4506f)
            close()

            // A vertical stem from x 71.99 to 73.77 meets a slanted bar spanning x 69.53 to 76.23.
            // The bar's 1.50 height is the drop between its two horizontal-ish edges.
            moveTo(71.9873f, 11.9872f)
            lineTo(73.7749f, 11.621f)
            verticalLineTo(5.55628f)
            lineTo(76.2295f, 5.05052f)
            verticalLineTo(3.54634f)
            lineTo(69.5326f, 4.92408f)
            verticalLineTo(6.42827f)
            lineTo(71.9873f, 5.92251f)
            verticalLineTo(11.9872f)
            close()

            // A stepped outline of slanted and vertical edges. It closes through a tiny
            // horizontalLineTo of 0.0044 back to the start column.
            moveTo(39.2876f, 16.0071f)
            lineTo(43.1156f, 15.2179f)
            verticalLineTo(13.7138f)
            lineTo(39.2876f, 14.5029f)
            verticalLineTo(12.6979f)
            lineTo(43.3685f, 11.8564f)
            verticalLineTo(10.3086f)
            lineTo(37.4869f, 11.5207f)
            verticalLineTo(19.0896f)
            lineTo(39.2832f, 18.719f)
            verticalLineTo(16.0071f)
            horizontalLineTo(39.2876f)
            close()

            // The only contour beyond x 110. A 16.006-wide slanted bar carries a 14.49-tall stem,
            // measured from 86.0019 down to 100.494.
            moveTo(110.106f, 87.2052f)
            lineTo(115.975f, 86.0019f)
            verticalLineTo(100.494f)
            lineTo(120.243f, 99.618f)
            verticalLineTo(85.1255f)
            lineTo(126.112f, 83.9222f)
            verticalLineTo(80.3296f)
            lineTo(110.106f, 83.617f)
            verticalLineTo(87.2096f)
            verticalLineTo(87.2052f)
            close()

            // An outline with a curved upper-right side. The hole drawn next runs in the opposite
            // direction, so NonZero leaves it empty.
            moveTo(49.1411f, 107.915f)
            lineTo(54.4297f, 112.824f)
            verticalLineTo(113.134f)
            lineTo(49.6643f, 114.111f)
            lineTo(44.7332f, 109.179f)
            lineTo(41.6202f, 109.82f)
            verticalLineTo(115.763f)
            lineTo(37.3212f, 116.644f)
            verticalLineTo(98.5585f)
            lineTo(46.4685f, 96.6794f)
            curveTo(51.1249f, 95.7246f, 53.6057f, 98.1356f, 53.6057f, 101.314f)
            curveTo(53.6057f, 103.664f, 52.8078f, 105.923f, 49.1411f, 107.915f)
            close()

            // Wound the opposite way from the outline it sits in: it goes left along the top,
            // down, then right. This direction is what makes it a hole.
            moveTo(49.3634f, 102.291f)
            curveTo(49.3634f, 101.052f, 48.4522f, 99.7401f, 46.4728f, 100.146f)
            lineTo(41.6245f, 101.14f)
            verticalLineTo(106.411f)
            lineTo(46.5295f, 105.404f)
            curveTo(48.5132f, 104.998f, 49.3678f, 103.424f, 49.3678f, 102.291f)
            horizontalLineTo(49.3634f)
            close()

            // A stepped outline of vertical edges and slanted edges. The contour at (23.4697,
            // 112.127) is this exact shape shifted by (-55.2842, +11.354), and 11.354 / 55.2842 is
            // about 0.205, the same slant.
            moveTo(78.7539f, 100.773f)
            lineTo(88.2586f, 98.8201f)
            verticalLineTo(95.2798f)
            lineTo(78.7539f, 97.2331f)
            verticalLineTo(93.7451f)
            lineTo(88.8385f, 91.6742f)
            verticalLineTo(87.9813f)
            lineTo(74.5422f, 90.9155f)
            verticalLineTo(109.001f)
            lineTo(89.2265f, 105.984f)
            verticalLineTo(102.264f)
            lineTo(78.7583f, 104.414f)
            verticalLineTo(100.769f)
            lineTo(78.7539f, 100.773f)
            close()

            // A stepped outline like its neighbours but with one fewer arm. Its vertical edges run
            // from y 94.46 to 112.55 on the left.
            moveTo(57.2942f, 112.545f)
            lineTo(61.5931f, 111.665f)
            verticalLineTo(105.181f)
            lineTo(70.7403f, 103.302f)
            verticalLineTo(99.7096f)
            lineTo(61.5931f, 101.589f)
            verticalLineTo(97.2723f)
            lineTo(71.3464f, 95.2711f)
            verticalLineTo(91.5782f)
            lineTo(57.2986f, 94.4645f)
            verticalLineTo(112.55f)
            lineTo(57.2942f, 112.545f)
            close()

            // A shifted copy of the stepped outline at (78.7539, 100.773). Both must be edited
            // together to stay identical.
            moveTo(23.4697f, 112.127f)
            lineTo(32.9744f, 110.173f)
            verticalLineTo(106.633f)
            lineTo(23.4697f, 108.586f)
            verticalLineTo(105.098f)
            lineTo(33.5543f, 103.027f)
            verticalLineTo(99.3346f)
            lineTo(19.258f, 102.269f)
            verticalLineTo(120.354f)
            lineTo(33.9423f, 117.337f)
            verticalLineTo(113.618f)
            lineTo(23.474f, 115.767f)
            verticalLineTo(112.122f)
            lineTo(23.4697f, 112.127f)
            close()

            // This contour holds the drawing's leftmost point, x 0.0 at y 124.308, which is also
            // the largest y on the path. Its hole follows.
            moveTo(16.4719f, 109.328f)
            curveTo(16.4719f, 112.973f, 13.9911f, 116.243f, 9.0905f, 117.328f)
            lineTo(4.29891f, 118.314f)
            verticalLineTo(123.428f)
            lineTo(0.0f, 124.308f)
            verticalLineTo(106.223f)
            lineTo(9.0905f, 104.357f)
            curveTo(14.0478f, 103.337f, 16.4719f, 105.813f, 16.4719f, 109.328f)
            close()

            // Runs opposite to the enclosing outline, so it leaves an unfilled area inside it.
            moveTo(12.173f, 110.287f)
            curveTo(12.173f, 108.839f, 11.1528f, 107.758f, 9.0861f, 108.181f)
            lineTo(4.29455f, 109.166f)
            verticalLineTo(114.616f)
            lineTo(9.08614f, 113.631f)
            curveTo(11.1528f, 113.208f, 12.173f, 111.73f, 12.173f, 110.282f)
            verticalLineTo(110.287f)
            close()

            // Reaches the rightmost coordinate, x 150.0. It starts at 149.996 and closes with a
            // horizontalLineTo back to that x, so the right edge keeps a 0.004 step.
            moveTo(149.996f, 81.2364f)
            verticalLineTo(87.6194f)
            curveTo(149.996f, 92.193f, 145.81f, 94.6782f, 141.729f, 95.5153f)
            curveTo(137.43f, 96.396f, 133.934f, 95.694f, 133.711f, 91.6567f)
            lineTo(137.735f, 90.8327f)
            curveTo(138.01f, 92.2758f, 139.994f, 92.3587f, 141.76f, 91.9968f)
            curveTo(143.743f, 91.5913f, 145.81f, 90.4403f, 145.81f, 88.4783f)
            verticalLineTo(86.464f)
            curveTo(144.598f, 87.9508f, 143.303f, 88.6309f, 141.293f, 89.0451f)
            curveTo(137.186f, 89.8866f, 133.689f, 88.6178f, 133.689f, 84.5325f)
            curveTo(133.689f, 80.1159f, 137.714f, 77.5828f, 141.816f, 76.7413f)
            curveTo(145.841f, 75.9173f, 150.0f, 76.8198f, 150.0f, 81.2364f)
            horizontalLineTo(149.996f)
            close()

            // The inner contour of the previous outline, traversed in the opposite sense, so it
            // renders as a hole.
            moveTo(145.753f, 82.0561f)
            curveTo(145.671f, 80.4211f, 144.101f, 79.8369f, 141.812f, 80.3077f)
            curveTo(139.689f, 80.7437f, 137.953f, 82.0823f, 137.953f, 83.6562f)
            curveTo(137.953f, 85.3348f, 139.471f, 86.0062f, 141.781f, 85.531f)
            curveTo(144.123f, 85.0514f, 145.775f, 83.7783f, 145.749f, 82.0561f)
            horizontalLineTo(145.753f)
            close()

            // One curved contour with a gap in its side, bounded by the two lineTo segments at
            // (108.894, 86.2155) and (106.553, 97.4206). The region between those points is left
            // open instead of cut out.
            moveTo(101.814f, 100.124f)
            curveTo(97.323f, 101.044f, 95.7534f, 98.3711f, 95.7534f, 95.7376f)
            curveTo(95.7534f, 93.1042f, 97.4058f, 89.5857f, 101.814f, 88.6789f)
            curveTo(103.357f, 88.3606f, 105.01f, 88.4609f, 106.196f, 89.2762f)
            lineTo(108.894f, 86.2155f)
            curveTo(106.911f, 84.7636f, 104.46f, 84.3363f, 101.814f, 84.877f)
            curveTo(94.707f, 86.3376f, 91.5112f, 91.9009f, 91.5112f, 96.5791f)
            curveTo(91.5112f, 101.515f, 94.4585f, 105.351f, 101.814f, 103.843f)
            curveTo(104.678f, 103.254f, 107.242f, 101.929f, 109.226f, 99.6616f)
            lineTo(106.553f, 97.4206f)
            curveTo(105.367f, 98.7765f, 103.357f, 99.8098f, 101.814f, 100.124f)
            close()

            // A parallelogram 18.27 wide, from x 56.553 to 74.8256, and 10.006 tall. Its left side
            // sits 1.905 right of the neighbouring piece that ends at x 54.6477, and its right
            // side 1.905 left of the one starting at x 76.7309.
            moveTo(74.8256f, 67.8993f)
            lineTo(56.553f, 71.6619f)
            verticalLineTo(81.6681f)
            lineTo(74.8256f, 77.9054f)
            verticalLineTo(67.8993f)
            close()

            // A piece whose left edge runs from y 67.50 to 77.51 at x 76.7309. Its lower-right
            // corner is rounded by the curve ending at (95.0383, 72.6691).
            moveTo(84.3085f, 63.7922f)
            curveTo(84.3085f, 65.0392f, 83.4234f, 66.1292f, 82.1983f, 66.3777f)
            lineTo(76.7309f, 67.5026f)
            verticalLineTo(77.5087f)
            lineTo(93.9963f, 73.9509f)
            curveTo(94.6023f, 73.8245f, 95.0383f, 73.2882f, 95.0383f, 72.6691f)
            verticalLineTo(55.4255f)
            lineTo(84.3041f, 57.636f)
            verticalLineTo(63.7879f)
            lineTo(84.3085f, 63.7922f)
            close()

            // A slanted panel with rounded corners, spanning x 48.3694 to 82.3858. The corner at
            // (81.6664, 31.2146) has radius 0.719. The two curved contours that follow lie inside
            // it and are wound the other way, so they appear as cut-outs.
            moveTo(54.5038f, 36.0716f)
            lineTo(76.8573f, 31.4675f)
            lineTo(81.5181f, 30.5083f)
            curveTo(81.5661f, 30.4996f, 81.6184f, 30.4952f, 81.6664f, 30.4952f)
            curveTo(82.0544f, 30.4952f, 82.3858f, 30.8092f, 82.3858f, 31.2146f)
            verticalLineTo(63.7922f)
            curveTo(82.3858f, 64.1323f, 82.146f, 64.4288f, 81.8102f, 64.4985f)
            lineTo(77.1712f, 65.4534f)
            lineTo(49.237f, 71.2042f)
            curveTo(49.1891f, 71.2129f, 49.1367f, 71.2172f, 49.0887f, 71.2172f)
            curveTo(48.7007f, 71.2172f, 48.3694f, 70.9033f, 48.3694f, 70.4978f)
            verticalLineTo(37.9202f)
            curveTo(48.3694f, 37.5802f, 48.6092f, 37.2837f, 48.9449f, 37.2139f)
            lineTo(54.5038f, 36.0716f)
            close()

            // Cut out of the panel. Its straight-line approximation has a shoelace sum near -103,
            // which is opposite in sign to the panel's outline, so NonZero leaves this area empty.
            moveTo(72.8026f, 50.3418f)
            curveTo(68.8873f, 48.9902f, 65.2293f, 51.5844f, 59.6442f, 51.7239f)
            curveTo(59.5004f, 51.7239f, 59.3521f, 51.8939f, 59.4524f, 52.077f)
            lineTo(65.4822f, 61.3855f)
            curveTo(65.5694f, 61.5425f, 65.7787f, 61.4466f, 65.7525f, 61.3027f)
            lineTo(64.4533f, 55.408f)
            curveTo(64.4446f, 55.3557f, 64.4751f, 55.3078f, 64.5274f, 55.2903f)
            curveTo(64.9982f, 55.1203f, 68.4121f, 53.9605f, 70.0253f, 54.7104f)
            curveTo(70.0645f, 54.7279f, 70.1168f, 54.7148f, 70.1386f, 54.6799f)
            lineTo(72.8549f, 50.4813f)
            curveTo(72.8898f, 50.429f, 72.8549f, 50.3636f, 72.7982f, 50.3461f)
            lineTo(72.8026f, 50.3418f)
            close()

            // A second cut-out in the panel. The final curve ends at (58.4322, 44.3337), and the
            // lineTo restores the exact start point before close.
            moveTo(58.4365f, 44.3381f)
            curveTo(56.9018f, 44.2291f, 54.9268f, 43.7887f, 54.469f, 43.6841f)
            curveTo(54.2553f, 43.6449f, 54.1202f, 43.8803f, 54.2292f, 44.0416f)
            curveTo(55.075f, 45.3452f, 57.6125f, 49.2518f, 57.6125f, 49.2518f)
            curveTo(57.6386f, 49.2954f, 57.6823f, 49.3215f, 57.7302f, 49.3303f)
            curveTo(62.984f, 50.4682f, 68.9353f, 45.6984f, 74.0888f, 48.2926f)
            curveTo(74.1629f, 48.3318f, 74.2588f, 48.2926f, 74.3024f, 48.2228f)
            lineTo(76.5347f, 44.7523f)
            curveTo(76.587f, 44.6738f, 76.5652f, 44.5692f, 76.4911f, 44.5125f)
            curveTo(70.7142f, 39.9825f, 66.3978f, 44.761f, 58.4322f, 44.3337f)
            lineTo(58.4365f, 44.3381f)
            close()

            // Its lower-left corner is an arc of radius 2.642 around (81.6664, 31.21), the same
            // centre as the panel's 0.719 corner. This leaves a uniform gap of 84.3085 - 82.3858 =
            // 1.9227 between the two pieces.
            moveTo(81.6664f, 28.5681f)
            curveTo(83.1226f, 28.5681f, 84.3085f, 29.754f, 84.3085f, 31.2103f)
            verticalLineTo(35.5179f)
            lineTo(95.0427f, 33.3074f)
            verticalLineTo(15.7106f)
            curveTo(95.0427f, 15.4708f, 94.9076f, 15.3269f, 94.8291f, 15.2615f)
            curveTo(94.7506f, 15.1961f, 94.5806f, 15.0959f, 94.3451f, 15.1438f)
            lineTo(76.7309f, 18.7713f)
            verticalLineTo(29.5317f)
            lineTo(81.1344f, 28.6248f)
            curveTo(81.3088f, 28.5899f, 81.492f, 28.5681f, 81.6708f, 28.5681f)
            horizontalLineTo(81.6664f)
            close()

            // A thin strip from x 96.86 to 99.51. The three stacked verticalLineTo calls are
            // collinear, and the strip ends with a slanted lineTo back to its start.
            moveTo(99.3809f, 61.4684f)
            verticalLineTo(61.4597f)
            verticalLineTo(58.5385f)
            verticalLineTo(19.7959f)
            curveTo(99.3809f, 19.2553f, 99.1716f, 18.7451f, 98.788f, 18.3615f)
            lineTo(96.8565f, 16.4213f)
            verticalLineTo(72.5165f)
            curveTo(96.8565f, 73.031f, 96.7256f, 73.5237f, 96.5033f, 73.9597f)
            lineTo(99.5073f, 77.0945f)
            lineTo(99.3809f, 61.4684f)
            close()

            // A parallelogram 10.760 tall, from 22.9263 to 33.6867. Its left side at x 56.5487
            // leaves a 1.905 gap to the piece ending at x 54.6434.
            moveTo(56.5487f, 22.9263f)
            verticalLineTo(33.6867f)
            lineTo(74.8212f, 29.9241f)
            verticalLineTo(19.1637f)
            lineTo(56.5487f, 22.9263f)
            close()

            // A long, thin slanted band running from x 37.39 to 98.64. Its left end is shaped by a
            // short curve near (39.36, 89.97).
            moveTo(39.3573f, 89.9738f)
            curveTo(39.9852f, 90.5929f, 40.8702f, 90.8588f, 41.7335f, 90.6801f)
            lineTo(59.5614f, 87.1093f)
            lineTo(98.6353f, 79.1218f)
            lineTo(95.4046f, 75.8257f)
            lineTo(37.3866f, 87.881f)
            lineTo(39.3486f, 89.9738f)
            horizontalLineTo(39.3573f)
            close()

            // A parallelogram 18.3075 tall and 10.69 wide. Its left side is x 84.3085, which keeps
            // the same 1.92 gap to the panel's right edge at 82.3858.
            moveTo(84.3085f, 37.3491f)
            verticalLineTo(55.6566f)
            lineTo(95.0035f, 53.4548f)
            verticalLineTo(35.1473f)
            lineTo(84.3085f, 37.3491f)
            close()

            // A lower-left piece whose top-right corner is notched by the curve of radius 2.642
            // around (49.0887, 70.50). That radius matches the gap rule used at the panel's
            // opposite corner.
            moveTo(54.6477f, 72.0544f)
            lineTo(49.6251f, 73.0877f)
            curveTo(49.4507f, 73.1225f, 49.2675f, 73.1443f, 49.0887f, 73.1443f)
            curveTo(47.6325f, 73.1443f, 46.4466f, 71.9584f, 46.4466f, 70.5022f)
            verticalLineTo(65.4403f)
            lineTo(36.3316f, 67.5244f)
            verticalLineTo(85.5005f)
            curveTo(36.3316f, 85.6138f, 36.3926f, 85.6792f, 36.4318f, 85.7097f)
            curveTo(36.4711f, 85.7403f, 36.5496f, 85.7882f, 36.6586f, 85.7664f)
            lineTo(54.6434f, 82.0648f)
            verticalLineTo(72.0587f)
            lineTo(54.6477f, 72.0544f)
            close()

            // An upper-left piece. The curve near (46.45, 37.92) rounds the corner next to the
            // panel's left edge, and the two final verticalLineTo calls differ by only 0.0043.
            moveTo(46.4466f, 37.9202f)
            curveTo(46.4466f, 36.6733f, 47.3317f, 35.5833f, 48.5568f, 35.3348f)
            lineTo(54.6434f, 34.0791f)
            verticalLineTo(23.3187f)
            lineTo(37.2907f, 26.8896f)
            curveTo(36.7327f, 27.0029f, 36.3316f, 27.4999f, 36.3316f, 28.0667f)
            verticalLineTo(45.3932f)
            lineTo(46.4466f, 43.3092f)
            verticalLineTo(37.9159f)
            verticalLineTo(37.9202f)
            close()

            // A middle-left piece 18.31 tall. Its small corner curve near (36.34, 65.2) has a
            // radius of roughly 0.33.
            moveTo(36.6629f, 65.4621f)
            lineTo(46.451f, 63.4478f)
            verticalLineTo(45.1403f)
            lineTo(36.3359f, 47.2244f)
            verticalLineTo(65.2005f)
            curveTo(36.3359f, 65.3139f, 36.397f, 65.3793f, 36.4362f, 65.4098f)
            curveTo(36.4754f, 65.4403f, 36.5539f, 65.4883f, 36.6629f, 65.4665f)
            verticalLineTo(65.4621f)
            close()
        }.nodes,
        pathFillType = PathFillType.NonZero,
        name = "",
        fill = SolidColor(color),
        fillAlpha = 1.0f,
        stroke = null,
        strokeAlpha = 1.0f,
        strokeLineWidth = 1.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 1.0f
    )
}
