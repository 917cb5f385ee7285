/*
 * Supplies the drawing step that FanFiveDailyIcon hands to its vector builder: a lambda that takes
 * an ImageVector.Builder and a color and adds one filled path to it. The whole figure is a single
 * path made of many closed subpaths. One fill color therefore covers everything, and shapes nested
 * inside other shapes show as cut-outs through the NonZero fill rule rather than as separate
 * colors. Coordinates run from 0 to about 123.4 across and from 0 to 150 down.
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
 * Declared as a function value so it can be passed directly as the paths argument of buildVector.
 * It holds no state, and each call appends the same path data, so calling it twice on one builder
 * would add the figure twice.
 */
internal val FanFiveDailyIconPaths: (ImageVector.Builder, Color) -> Unit = { builder, color ->
    builder.addPath(
        pathData = PathBuilder().apply {
            // The subpaths from here through the bar ending at 60.0456,2.50923 are small, separate
            // outlines in a band along the top, with y from 0 to about 31, well clear of the
            // larger shapes below.
            moveTo(72.1486f, 5.07712f)
            curveTo(72.5331f, 2.5744f, 74.6774f, 0.2151f, 78.5618f, 0.8082f)
            curveTo(80.0087f, 1.0298f, 81.2666f, 1.7336f, 82.1986f, 2.8938f)
            lineTo(80.5171f, 4.00826f)
            curveTo(79.9566f, 3.3435f, 79.0897f, 2.972f, 78.249f, 2.8416f)
            curveTo(75.844f, 2.4701f, 74.6774f, 4.0474f, 74.4623f, 5.4486f)
            curveTo(74.2472f, 6.8564f, 74.8599f, 8.5966f, 77.3104f, 8.9681f)
            curveTo(78.1512f, 9.0984f, 79.3048f, 8.9355f, 80.0413f, 8.4401f)
            lineTo(81.2731f, 10.1542f)
            curveTo(80.0348f, 10.982f, 78.5749f, 11.197f, 77.0107f, 10.9559f)
            curveTo(72.9959f, 10.3433f, 71.7445f, 7.7167f, 72.1486f, 5.0771f)
            close()
            moveTo(86.2264f, 11.3404f)
            curveTo(85.2488f, 11.008f, 84.043f, 10.1542f, 83.5933f, 9.0007f)
            lineTo(81.8205f, 9.81534f)
            curveTo(82.2181f, 11.3861f, 83.8736f, 12.6244f, 85.5877f, 13.1588f)
            curveTo(87.7645f, 13.8953f, 90.1304f, 13.7454f, 90.8277f, 11.6924f)
            curveTo(91.5577f, 9.5481f, 89.9088f, 8.2511f, 87.96f, 7.3974f)
            curveTo(86.7282f, 6.8629f, 85.8875f, 6.4002f, 86.1742f, 5.5529f)
            curveTo(86.3828f, 4.9272f, 87.3343f, 4.8229f, 88.3055f, 5.1553f)
            curveTo(89.1267f, 5.4356f, 89.9609f, 6.0156f, 90.378f, 6.7195f)
            lineTo(92.1703f, 6.0743f)
            curveTo(91.5055f, 4.6209f, 90.4302f, 3.9496f, 88.8725f, 3.4217f)
            curveTo(86.826f, 2.7243f, 84.5905f, 2.972f, 83.9583f, 4.8229f)
            curveTo(83.1827f, 6.9672f, 84.9229f, 8.1338f, 86.9824f, 9.0267f)
            curveTo(88.3185f, 9.6003f, 88.8725f, 10.1412f, 88.6053f, 10.9233f)
            curveTo(88.3706f, 11.6142f, 87.4321f, 11.7641f, 86.2068f, 11.3535f)
            // This subpath ends with a short step from 86.2068,11.3535 back to exactly the start
            // point 86.2264,11.3404, so close has zero length and adds no edge. The
            // horizontalLineTo and verticalLineTo calls that end many later subpaths do the same;
            // for example, 97.4495 steps to 97.456 below.
            lineTo(86.2264f, 11.3404f)
            close()
            moveTo(97.456f, 18.6661f)
            curveTo(99.0984f, 19.6893f, 101.516f, 20.2107f, 102.794f, 18.1708f)
            curveTo(104.136f, 16.0265f, 102.755f, 14.3841f, 100.813f, 13.1784f)
            lineTo(99.2222f, 12.1877f)
            lineTo(100.03f, 10.8972f)
            lineTo(104.782f, 13.8627f)
            lineTo(105.818f, 12.2007f)
            lineTo(99.1897f, 8.06213f)
            lineTo(96.3546f, 12.6048f)
            lineTo(99.8153f, 14.7686f)
            curveTo(100.435f, 15.1532f, 101.38f, 16.007f, 100.799f, 16.9324f)
            curveTo(100.206f, 17.884f, 98.942f, 17.3235f, 98.4467f, 17.0172f)
            curveTo(97.6841f, 16.5414f, 96.9411f, 15.6941f, 97.4104f, 14.9381f)
            lineTo(95.4226f, 13.6932f)
            curveTo(94.1973f, 15.6485f, 95.3574f, 17.3626f, 97.4495f, 18.6661f)
            horizontalLineTo(97.456f)
            close()
            moveTo(40.5257f, 16.6783f)
            lineTo(39.1897f, 13.9344f)
            lineTo(37.7037f, 11.0797f)
            lineTo(45.2053f, 14.3971f)
            lineTo(47.0367f, 13.5042f)
            lineTo(42.7547f, 4.69911f)
            lineTo(40.604f, 5.74191f)
            lineTo(42.0443f, 8.69433f)
            lineTo(43.5238f, 11.3926f)
            lineTo(35.9114f, 8.02303f)
            lineTo(34.0799f, 8.91593f)
            lineTo(38.3619f, 17.7211f)
            lineTo(40.5257f, 16.6652f)
            verticalLineTo(16.6783f)
            close()
            moveTo(24.9555f, 29.1397f)
            lineTo(22.368f, 26.7673f)
            lineTo(25.7832f, 23.0393f)
            lineTo(24.3493f, 21.7228f)
            lineTo(20.9342f, 25.4508f)
            lineTo(19.2136f, 23.8736f)
            lineTo(22.8568f, 19.9044f)
            lineTo(21.3839f, 18.5553f)
            lineTo(16.1308f, 24.2776f)
            lineTo(23.3391f, 30.8929f)
            lineTo(24.9424f, 29.1397f)
            horizontalLineTo(24.9555f)
            close()
            // This is a thin four-sided bar whose last lineTo already returns to the start point
            // 70.1543,0.175973, so close draws nothing here either.
            moveTo(70.1543f, 0.175973f)
            lineTo(67.7949f, 0.123833f)
            lineTo(67.5798f, 9.9131f)
            lineTo(69.9392f, 9.96524f)
            lineTo(70.1543f, 0.175973f)
            close()
            moveTo(28.1034f, 25.4117f)
            lineTo(25.907f, 14.7426f)
            lineTo(27.9535f, 13.1588f)
            lineTo(37.7167f, 17.9818f)
            lineTo(35.6833f, 19.5525f)
            lineTo(34.0408f, 18.6987f)
            lineTo(29.7132f, 22.0421f)
            lineTo(30.1238f, 23.8475f)
            lineTo(28.0969f, 25.4117f)
            horizontalLineTo(28.1034f)
            close()
            // This triangle lies inside the outline just before it. That outline runs up its left
            // side, across the top and back down, while this one runs the other way. Under NonZero
            // their windings cancel, so the triangle stays unfilled; reversing either subpath
            // would fill it solid.
            moveTo(28.2794f, 15.7006f)
            lineTo(29.2505f, 19.9696f)
            lineTo(32.1573f, 17.7276f)
            lineTo(28.2859f, 15.7006f)
            horizontalLineTo(28.2794f)
            close()
            moveTo(50.113f, 12.5331f)
            lineTo(47.6363f, 13.1588f)
            lineTo(49.8718f, 2.4962f)
            lineTo(52.3811f, 1.864f)
            lineTo(59.4134f, 10.1803f)
            lineTo(56.9172f, 10.8125f)
            lineTo(55.7506f, 9.37215f)
            lineTo(50.4519f, 10.7148f)
            lineTo(50.113f, 12.5331f)
            close()
            // This has the same arrangement as the triangle above: it winds against the outline
            // before it and so shows as a hole.
            moveTo(50.8495f, 8.62264f)
            lineTo(54.408f, 7.72322f)
            lineTo(51.6641f, 4.32109f)
            lineTo(50.856f, 8.62264f)
            horizontalLineTo(50.8495f)
            close()
            moveTo(60.0456f, 2.50923f)
            lineTo(60.8473f, 10.3107f)
            lineTo(63.1936f, 10.0695f)
            lineTo(62.3919f, 2.26809f)
            lineTo(65.6181f, 1.93569f)
            lineTo(65.4225f, 0.0f)
            lineTo(56.6239f, 0.899413f)
            lineTo(56.8195f, 2.83511f)
            lineTo(60.0456f, 2.50272f)
            verticalLineTo(2.50923f)
            close()
            // The shapes from here on sit low in the figure, with y from about 97 to 150. The
            // verticalLineTo steps of about 0.313 here give this outline short upright edges at
            // its leftmost point, x 94.0278, and its rightmost point, x 123.389.
            moveTo(115.927f, 98.8117f)
            lineTo(108.542f, 111.201f)
            lineTo(101.536f, 101.764f)
            lineTo(94.0278f, 103.309f)
            verticalLineTo(103.622f)
            lineTo(105.205f, 117.523f)
            verticalLineTo(128.401f)
            lineTo(111.71f, 127.065f)
            verticalLineTo(116.187f)
            lineTo(123.389f, 97.5929f)
            verticalLineTo(97.28f)
            lineTo(115.92f, 98.8117f)
            horizontalLineTo(115.927f)
            close()
            moveTo(47.0954f, 112.948f)
            lineTo(60.1955f, 137.643f)
            lineTo(53.1436f, 139.09f)
            lineTo(51.0189f, 134.834f)
            lineTo(36.0417f, 137.91f)
            lineTo(33.917f, 143.039f)
            lineTo(26.9107f, 144.48f)
            lineTo(40.0109f, 114.401f)
            lineTo(47.1019f, 112.948f)
            horizontalLineTo(47.0954f)
            close()
            // This triangle lies inside the outline just before it and is wound in the opposite
            // direction, so NonZero leaves it as a hole.
            moveTo(48.5618f, 129.939f)
            lineTo(43.5564f, 119.857f)
            lineTo(38.5118f, 132.005f)
            lineTo(48.5618f, 129.939f)
            close()
            moveTo(63.2848f, 137.011f)
            lineTo(69.7502f, 135.681f)
            verticalLineTo(108.295f)
            lineTo(63.2848f, 109.624f)
            verticalLineTo(137.011f)
            close()
            moveTo(82.7656f, 105.622f)
            lineTo(76.2611f, 106.959f)
            verticalLineTo(134.345f)
            lineTo(97.3648f, 130.011f)
            verticalLineTo(124.419f)
            lineTo(82.7656f, 127.417f)
            verticalLineTo(105.622f)
            close()
            // This outline has a straight left side at x 0 from y 122.614 to 150. It is the only
            // subpath that reaches the figure's left and bottom edges.
            moveTo(26.4871f, 130.676f)
            curveTo(26.4871f, 137.871f, 22.192f, 145.444f, 11.9726f, 147.543f)
            lineTo(0.0f, 150.0f)
            verticalLineTo(122.614f)
            lineTo(11.9726f, 120.156f)
            curveTo(22.0226f, 118.09f, 26.4871f, 123.474f, 26.4871f, 130.676f)
            close()
            // This subpath runs opposite to the outline above it, turning up through its right end
            // where that outline turns down, so NonZero cuts it out.
            moveTo(20.0673f, 131.921f)
            curveTo(20.0673f, 128.01f, 18.0665f, 124.432f, 11.9726f, 125.677f)
            lineTo(6.42624f, 126.817f)
            verticalLineTo(143.052f)
            lineTo(11.9726f, 141.912f)
            curveTo(18.3141f, 140.608f, 20.0673f, 135.87f, 20.0673f, 131.914f)
            verticalLineTo(131.921f)
            close()
            // This is the upper broad shape. Its bottom edge runs from 103.139,39.0593 to
            // 19.5329,56.9107 and is parallel to the top edge of the body shape further down. Both
            // ends are offset by about 3.26 in y (39.06 to 42.32, and 56.91 to 60.17), which
            // leaves an unfilled strip of even width between the two shapes.
            moveTo(26.9042f, 41.1579f)
            lineTo(36.9281f, 39.0332f)
            // There are two upright stubs on the top edge, here and near x 84.5. Each rises about
            // 5 units, from 39.0332 to 33.9757 here, and is capped by a pair of curves about 3.2
            // wide.
            lineTo(36.8955f, 33.9757f)
            curveTo(36.8955f, 33.0958f, 37.5994f, 32.3724f, 38.4793f, 32.3724f)
            curveTo(39.3591f, 32.3724f, 40.0826f, 33.0763f, 40.0826f, 33.9561f)
            lineTo(40.1086f, 38.3554f)
            lineTo(83.0198f, 29.257f)
            lineTo(82.9872f, 24.1147f)
            curveTo(82.9872f, 23.2348f, 83.6911f, 22.5114f, 84.5709f, 22.5114f)
            curveTo(85.4508f, 22.5114f, 86.1677f, 23.2153f, 86.1742f, 24.0952f)
            lineTo(86.2003f, 28.5857f)
            lineTo(86.9498f, 28.4293f)
            lineTo(95.2531f, 26.6696f)
            // The first control point equals the current point, so this curve acts as a very
            // short, nearly straight join.
            curveTo(95.2531f, 26.6696f, 95.2857f, 26.663f, 95.3052f, 26.6565f)
            lineTo(95.7875f, 26.5718f)
            curveTo(97.6972f, 26.1677f, 99.5872f, 26.5718f, 100.975f, 27.6928f)
            curveTo(102.357f, 28.8073f, 103.133f, 30.4758f, 103.139f, 32.3919f)
            verticalLineTo(39.0593f)
            lineTo(19.5329f, 56.9107f)
            lineTo(19.5003f, 49.5329f)
            curveTo(19.4743f, 45.7854f, 22.368f, 42.2138f, 26.0895f, 41.3861f)
            lineTo(26.7869f, 41.184f)
            curveTo(26.826f, 41.171f, 26.8586f, 41.1645f, 26.8977f, 41.1579f)
            horizontalLineTo(26.9042f)
            close()
            // This is a dot of radius about 2.2877 centred on 84.9946,36.3024, built from four
            // cubic curves. Each control point sits 1.2644 from its end point along the tangent,
            // about 0.5527 of the radius, which is the usual ratio for approximating a quarter
            // circle. It winds opposite to the shape around it, so it shows as a hole.
            moveTo(82.7069f, 36.3024f)
            curveTo(82.7069f, 37.5668f, 83.7302f, 38.59f, 84.9946f, 38.59f)
            curveTo(86.259f, 38.59f, 87.2822f, 37.5668f, 87.2822f, 36.3024f)
            curveTo(87.2822f, 35.038f, 86.259f, 34.0148f, 84.9946f, 34.0148f)
            curveTo(83.7302f, 34.0148f, 82.7069f, 35.038f, 82.7069f, 36.3024f)
            close()
            // This is a second dot of the same radius, centred on 38.8508,46.3263, and also a hole
            // in the same upper shape.
            moveTo(36.5631f, 46.3263f)
            curveTo(36.5631f, 47.5907f, 37.5864f, 48.6139f, 38.8508f, 48.6139f)
            curveTo(40.1151f, 48.6139f, 41.1384f, 47.5907f, 41.1384f, 46.3263f)
            curveTo(41.1384f, 45.0619f, 40.1151f, 44.0387f, 38.8508f, 44.0387f)
            curveTo(37.5864f, 44.0387f, 36.5631f, 45.0619f, 36.5631f, 46.3263f)
            close()
            // This is the main body shape, spanning x from about 15 to 103.2 and y from about 42.3
            // to 108.9. Its outline runs up the left side, right along the top and down the right,
            // and it encloses the two subpaths that follow.
            moveTo(15.2314f, 99.685f)
            curveTo(14.8859f, 99.0854f, 14.9642f, 98.3294f, 15.4269f, 97.8145f)
            curveTo(15.4465f, 97.7884f, 16.6522f, 96.4002f, 17.7993f, 93.7997f)
            curveTo(20.1586f, 88.9051f, 19.7089f, 71.0602f, 19.7089f, 71.0602f)
            lineTo(19.5981f, 64.7187f)
            lineTo(19.572f, 60.1695f)
            lineTo(103.159f, 42.3181f)
            verticalLineTo(47.0693f)
            horizontalLineTo(103.152f)
            verticalLineTo(74.9837f)
            curveTo(103.035f, 77.5646f, 102.474f, 82.8047f, 100.063f, 87.8883f)
            curveTo(98.8116f, 90.5279f, 96.322f, 92.4962f, 93.3956f, 93.1675f)
            lineTo(87.9274f, 94.4189f)
            lineTo(21.6381f, 108.894f)
            curveTo(21.5273f, 108.92f, 21.4165f, 108.933f, 21.3057f, 108.933f)
            curveTo(20.7712f, 108.933f, 20.2564f, 108.666f, 19.9566f, 108.203f)
            curveTo(19.5981f, 107.643f, 19.6176f, 106.926f, 20.0087f, 106.391f)
            curveTo(20.0282f, 106.365f, 21.1688f, 104.795f, 22.2572f, 102.663f)
            // Along its lower part, the outline runs right to 89.8631,87.9014, turns through two
            // short curves about 3.2 apart, and runs back left to 16.952,100.448, so it passes
            // this stretch twice.
            lineTo(89.8631f, 87.9014f)
            curveTo(90.7234f, 87.7124f, 91.2709f, 86.8651f, 91.0819f, 86.0048f)
            curveTo(90.8929f, 85.1445f, 90.0456f, 84.597f, 89.1853f, 84.786f)
            lineTo(16.952f, 100.448f)
            curveTo(16.8412f, 100.474f, 16.7304f, 100.48f, 16.6261f, 100.487f)
            curveTo(16.0591f, 100.487f, 15.5247f, 100.193f, 15.2379f, 99.6915f)
            lineTo(15.2314f, 99.685f)
            close()
            // This subpath winds against the body outline, going leftward, then down, then back up
            // to the right, so NonZero leaves it unfilled inside the body.
            moveTo(69.2744f, 69.4764f)
            curveTo(64.6079f, 67.8666f, 60.2477f, 70.9559f, 53.5868f, 71.1254f)
            curveTo(53.4173f, 71.1254f, 53.2348f, 71.3274f, 53.3587f, 71.549f)
            lineTo(60.5475f, 82.6418f)
            curveTo(60.6517f, 82.8308f, 60.8994f, 82.7135f, 60.8668f, 82.5375f)
            lineTo(59.3222f, 75.5116f)
            curveTo(59.3092f, 75.453f, 59.3483f, 75.3943f, 59.4069f, 75.3748f)
            curveTo(59.9674f, 75.1727f, 64.0343f, 73.7845f, 65.9635f, 74.6839f)
            curveTo(66.0156f, 74.71f, 66.0743f, 74.6904f, 66.1004f, 74.6448f)
            lineTo(69.3396f, 69.6394f)
            curveTo(69.3787f, 69.5807f, 69.3396f, 69.5025f, 69.2744f, 69.4764f)
            close()
            // This also winds against the body outline, so it is cut out as a second hole.
            moveTo(47.1345f, 61.9748f)
            curveTo(48.1447f, 63.526f, 51.1688f, 68.186f, 51.1688f, 68.186f)
            curveTo(51.2014f, 68.2381f, 51.2535f, 68.2707f, 51.3122f, 68.2837f)
            curveTo(57.569f, 69.6394f, 64.6665f, 63.9561f, 70.8125f, 67.0454f)
            curveTo(70.9038f, 67.091f, 71.0146f, 67.0454f, 71.0667f, 66.9607f)
            lineTo(73.7323f, 62.8221f)
            curveTo(73.791f, 62.7308f, 73.7649f, 62.607f, 73.6802f, 62.5353f)
            curveTo(66.7977f, 57.1388f, 61.6489f, 62.8351f, 52.153f, 62.3202f)
            curveTo(50.3215f, 62.1899f, 47.9687f, 61.6685f, 47.4212f, 61.5446f)
            curveTo(47.1671f, 61.499f, 47.0041f, 61.7728f, 47.1345f, 61.9683f)
            // This returns from 61.9683 to the start y 61.9748, so the final close adds no edge.
            verticalLineTo(61.9748f)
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
        strokeLineMiter = 1.0f,
    )
}
