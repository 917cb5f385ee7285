/*
 * Draws one vector image by appending four filled paths, in a fixed order, to an
 * ImageVector.Builder that the caller supplies. The object is itself a function of (builder,
 * color), so callers invoke it directly; invoke forwards to drawPaths, which makes the builder the
 * receiver and adds the paths one after another. No state is kept between calls, and the only
 * precondition is that the builder still accepts new paths. The first two paths are filled at 0.84
 * alpha and the last two at full alpha. Laid out left to right, the shapes occupy roughly x
 * 0.9–12.1 (first path), 14.5–39.0 (fourth), 43.0–112.6 (third) and 121.6–211.9 (second), in the
 * builder's viewport units.
 */
package com.welbezo.fanapp.design.system.icon.games

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path

// Adds the icon's paths to the builder, all filled with the given color.
internal object DalbenexExperienceIconPaths : (ImageVector.Builder, Color) -> Unit {
    /**
     * Because the object implements the function type (ImageVector.Builder, Color) -> Unit, it can
     * be passed wherever such a lambda is expected and called as
     * DalbenexExperienceIconPaths(builder, color). invoke passes both arguments unchanged to
     * drawPaths and returns nothing. The builder must not have been built yet, because Compose's
     * ImageVector.Builder rejects further paths after build() and this call would then throw
     * instead of drawing.
     */
    override fun invoke(builder: ImageVector.Builder, color: Color) {
        drawPaths(builder, color)
    }
    
    /**
     * Appends exactly four path nodes to the builder's current group, in source order, and changes
     * nothing else on the builder. Later paths are drawn over earlier ones, but the x bands listed
     * above are separated by gaps of about 2.4, 4 and 9 units. Reordering the calls would
     * therefore change the order of the node list but not the rendered picture.
     */
    private fun drawPaths(imageBuilder: ImageVector.Builder, color: Color) {
        // with makes the builder the receiver, so the path extension from
        // androidx.compose.ui.graphics.vector resolves on it. Each path call returns the same
        // builder, and the block's final value is dropped because drawPaths returns Unit.
        with(imageBuilder) {
            // The 0.84 fill alpha is multiplied with the alpha of the given color. An opaque color
            // renders here at 84% coverage, and a color that already has alpha 0.5 renders at
            // 0.42. Because stroke is null, the stroke alpha, 1-unit width, butt cap and miter
            // join draw nothing; they would only take effect if a stroke brush were supplied. The
            // same holds for the other three paths.
            path(
                fill = SolidColor(color),
                fillAlpha = .84f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.NonZero,
            ) {
                // A peaked band. It runs left along the bottom at y 19.9409 from x 2.54013 to
                // 0.878196, climbs to a flat top between x 5.68501 and 7.32138 at y 6.85001, and
                // descends to x 12.1282. It then comes back up the inner edges to an inner top
                // only 0.10227 wide (6.45206 to 6.55433) at y 8.92103. Each leg is 1.661934 wide
                // at the bottom (2.54013 − 0.878196, and 12.1282 − 10.4663).
                moveTo(2.54013f, 19.9409f)
                horizontalLineTo(0.878196f)
                lineTo(5.68501f, 6.85001f)
                horizontalLineTo(7.32138f)
                lineTo(12.1282f, 19.9409f)
                horizontalLineTo(10.4663f)
                lineTo(6.55433f, 8.92103f)
                horizontalLineTo(6.45206f)
                lineTo(2.54013f, 19.9409f)
                close()
                // A rectangle 6.69887 wide and 1.4062 tall (x 3.15376–9.85263, y 14.8273–16.2335)
                // laid across both legs. A shoelace sum gives both this rectangle and the band a
                // positive signed area, so both wind clockwise on screen. Where they overlap the
                // winding number is 2, and NonZero keeps that area filled; under EvenOdd the
                // overlaps would become holes.
                moveTo(3.15376f, 14.8273f)
                horizontalLineTo(9.85263f)
                verticalLineTo(16.2335f)
                horizontalLineTo(3.15376f)
                verticalLineTo(14.8273f)
                // Keeping both contours in one path matters for the 0.84 alpha, because the
                // overlap is filled only once at 0.84. If the contours were split into two path
                // calls, the overlap would be composited twice and reach 1 − 0.16 × 0.16 = 0.9744,
                // darker than the rest of the shape.
                close()
            }
            // Same fill settings as the first path, also at 0.84 alpha, but with many contours,
            // all in absolute coordinates. Most contours share a band from y 10.1227 to 19.9409,
            // taller ones start at y 6.85001, and one reaches down to y 23.6227. Rounded contours
            // overshoot the band slightly, to 9.9949 at the top and 20.1455 at the bottom.
            path(
                fill = SolidColor(color),
                fillAlpha = .84f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.NonZero,
            ) {
                // A comb-shaped outline. A vertical stem 1.585 wide (121.564 to 123.149) runs from
                // y 6.85001 to 19.9409 and carries three arms, each 1.40625 tall (for example
                // 8.25626 − 6.85001). The arms end at x 129.465, 129.056 and 129.567, from top to
                // bottom.
                moveTo(121.564f, 19.9409f)
                verticalLineTo(6.85001f)
                horizontalLineTo(129.465f)
                verticalLineTo(8.25626f)
                horizontalLineTo(123.149f)
                verticalLineTo(12.6796f)
                horizontalLineTo(129.056f)
                verticalLineTo(14.0858f)
                horizontalLineTo(123.149f)
                verticalLineTo(18.5347f)
                horizontalLineTo(129.567f)
                verticalLineTo(19.9409f)
                horizontalLineTo(121.564f)
                close()
                // Two diagonal strokes that cross, traced as one outline with twelve segments. At
                // the crossing the outline narrows to a diamond: its top and bottom points sit at
                // x 135.415, y 14.1369 and 16.1313, and its side points at y 15.0318 (x 134.443
                // and 136.335). Each foot is about 1.74 wide, for example 139.506 − 137.767.
                moveTo(133.062f, 10.1227f)
                lineTo(135.415f, 14.1369f)
                lineTo(137.767f, 10.1227f)
                horizontalLineTo(139.506f)
                lineTo(136.335f, 15.0318f)
                lineTo(139.506f, 19.9409f)
                horizontalLineTo(137.767f)
                lineTo(135.415f, 16.1313f)
                lineTo(133.062f, 19.9409f)
                horizontalLineTo(131.324f)
                lineTo(134.443f, 15.0318f)
                lineTo(131.324f, 10.1227f)
                horizontalLineTo(133.062f)
                close()
                // Outer edge of a shape that winds clockwise on screen. Its stem runs from y
                // 10.1227 down to 23.6227, below the 19.9409 line the other contours sit on. A
                // rounded bowl to the right of the stem reaches x 150.146.
                moveTo(141.478f, 23.6227f)
                verticalLineTo(10.1227f)
                horizontalLineTo(142.936f)
                verticalLineTo(11.6824f)
                horizontalLineTo(143.115f)
                curveTo(143.225f, 11.5119f, 143.379f, 11.2946f, 143.575f, 11.0304f)
                curveTo(143.775f, 10.7619f, 144.061f, 10.5233f, 144.431f, 10.3145f)
                curveTo(144.806f, 10.1014f, 145.313f, 9.9949f, 145.953f, 9.9949f)
                curveTo(146.779f, 9.9949f, 147.508f, 10.2016f, 148.139f, 10.6149f)
                curveTo(148.769f, 11.0283f, 149.262f, 11.6142f, 149.615f, 12.3727f)
                curveTo(149.969f, 13.1313f, 150.146f, 14.0261f, 150.146f, 15.0574f)
                curveTo(150.146f, 16.0972f, 149.969f, 16.9984f, 149.615f, 17.7612f)
                curveTo(149.262f, 18.5198f, 148.771f, 19.1078f, 148.145f, 19.5254f)
                curveTo(147.519f, 19.9388f, 146.796f, 20.1455f, 145.978f, 20.1455f)
                curveTo(145.347f, 20.1455f, 144.842f, 20.0411f, 144.463f, 19.8323f)
                curveTo(144.084f, 19.6192f, 143.792f, 19.3784f, 143.588f, 19.11f)
                curveTo(143.383f, 18.8372f, 143.225f, 18.6114f, 143.115f, 18.4324f)
                horizontalLineTo(142.987f)
                verticalLineTo(23.6227f)
                horizontalLineTo(141.478f)
                close()
                // Inner edge of the bowl, traced the opposite way: from its left point down to the
                // bottom at y 18.7903, right to x 148.637, up to y 11.35 and back. Its winding
                // cancels that of the outer contour, so the net winding inside is 0 and NonZero
                // leaves a hole. Reversing these points would make the net winding 2 and fill the
                // hole in.
                moveTo(142.961f, 15.0318f)
                curveTo(142.961f, 15.7733f, 143.07f, 16.4274f, 143.287f, 16.9942f)
                curveTo(143.504f, 17.5567f, 143.822f, 17.9977f, 144.24f, 18.3173f)
                curveTo(144.657f, 18.6327f, 145.168f, 18.7903f, 145.774f, 18.7903f)
                curveTo(146.404f, 18.7903f, 146.931f, 18.6242f, 147.352f, 18.2918f)
                curveTo(147.779f, 17.9551f, 148.098f, 17.5034f, 148.311f, 16.9367f)
                curveTo(148.529f, 16.3656f, 148.637f, 15.7307f, 148.637f, 15.0318f)
                curveTo(148.637f, 14.3415f, 148.531f, 13.7193f, 148.318f, 13.1653f)
                curveTo(148.109f, 12.6071f, 147.791f, 12.1661f, 147.365f, 11.8422f)
                curveTo(146.943f, 11.5141f, 146.413f, 11.35f, 145.774f, 11.35f)
                curveTo(145.16f, 11.35f, 144.644f, 11.5055f, 144.227f, 11.8166f)
                curveTo(143.809f, 12.1234f, 143.494f, 12.5538f, 143.281f, 13.1078f)
                curveTo(143.068f, 13.6575f, 142.961f, 14.2989f, 142.961f, 15.0318f)
                close()
                // A ring and its crossbar traced as one contour. The outer edge goes from the
                // bottom at y 20.1455 round the left to the top at 9.9949, then down the right to
                // y 15.5432. It runs left along y 15.5432 to x 152.881 and back right along y
                // 14.2392 to x 158.915, making a bar 1.304 tall, and then traces the inner edge.
                // The right side stays open between y 15.5432 and the short straight step from
                // (158.838, 17.2563) to (160.295, 17.6653).
                moveTo(156.383f, 20.1455f)
                curveTo(155.437f, 20.1455f, 154.621f, 19.9367f, 153.935f, 19.519f)
                curveTo(153.253f, 19.0972f, 152.727f, 18.5091f, 152.356f, 17.7548f)
                curveTo(151.99f, 16.9963f, 151.807f, 16.1142f, 151.807f, 15.1085f)
                curveTo(151.807f, 14.1028f, 151.99f, 13.2165f, 152.356f, 12.4494f)
                curveTo(152.727f, 11.6781f, 153.243f, 11.0773f, 153.903f, 10.6469f)
                curveTo(154.568f, 10.2122f, 155.344f, 9.9949f, 156.23f, 9.9949f)
                curveTo(156.741f, 9.9949f, 157.246f, 10.0801f, 157.745f, 10.2506f)
                curveTo(158.243f, 10.421f, 158.697f, 10.698f, 159.106f, 11.0815f)
                curveTo(159.515f, 11.4608f, 159.841f, 11.9636f, 160.084f, 12.5901f)
                curveTo(160.327f, 13.2165f, 160.449f, 13.9878f, 160.449f, 14.904f)
                verticalLineTo(15.5432f)
                horizontalLineTo(152.881f)
                verticalLineTo(14.2392f)
                horizontalLineTo(158.915f)
                curveTo(158.915f, 13.6852f, 158.804f, 13.1909f, 158.582f, 12.7563f)
                curveTo(158.365f, 12.3216f, 158.054f, 11.9786f, 157.649f, 11.7271f)
                curveTo(157.248f, 11.4757f, 156.775f, 11.35f, 156.23f, 11.35f)
                curveTo(155.629f, 11.35f, 155.109f, 11.4992f, 154.67f, 11.7975f)
                curveTo(154.236f, 12.0915f, 153.901f, 12.475f, 153.667f, 12.948f)
                curveTo(153.432f, 13.421f, 153.315f, 13.9281f, 153.315f, 14.4693f)
                verticalLineTo(15.3386f)
                curveTo(153.315f, 16.0801f, 153.443f, 16.7087f, 153.699f, 17.2243f)
                curveTo(153.959f, 17.7357f, 154.319f, 18.1256f, 154.779f, 18.394f)
                curveTo(155.239f, 18.6582f, 155.774f, 18.7903f, 156.383f, 18.7903f)
                curveTo(156.78f, 18.7903f, 157.138f, 18.735f, 157.457f, 18.6242f)
                curveTo(157.781f, 18.5091f, 158.06f, 18.3386f, 158.295f, 18.1128f)
                curveTo(158.529f, 17.8827f, 158.71f, 17.5972f, 158.838f, 17.2563f)
                lineTo(160.295f, 17.6653f)
                curveTo(160.142f, 18.1597f, 159.884f, 18.5943f, 159.522f, 18.9693f)
                curveTo(159.16f, 19.3401f, 158.712f, 19.6298f, 158.18f, 19.8386f)
                curveTo(157.647f, 20.0432f, 157.048f, 20.1455f, 156.383f, 20.1455f)
                close()
                // A stem 1.458 wide at the top (162.563 to 164.021) that widens to 1.509 lower
                // down, reaching x 164.072. A curved arm on it reaches right to x 167.473 between
                // y 9.9949 and 11.529.
                moveTo(162.563f, 19.9409f)
                verticalLineTo(10.1227f)
                horizontalLineTo(164.021f)
                verticalLineTo(11.6057f)
                horizontalLineTo(164.123f)
                curveTo(164.302f, 11.1199f, 164.626f, 10.7257f, 165.095f, 10.4232f)
                curveTo(165.563f, 10.1206f, 166.092f, 9.9693f, 166.68f, 9.9693f)
                curveTo(166.791f, 9.9693f, 166.929f, 9.9715f, 167.095f, 9.9757f)
                curveTo(167.262f, 9.98f, 167.387f, 9.9864f, 167.473f, 9.9949f)
                verticalLineTo(11.529f)
                curveTo(167.421f, 11.5162f, 167.304f, 11.497f, 167.121f, 11.4715f)
                curveTo(166.942f, 11.4416f, 166.752f, 11.4267f, 166.552f, 11.4267f)
                curveTo(166.075f, 11.4267f, 165.649f, 11.5269f, 165.274f, 11.7271f)
                curveTo(164.903f, 11.9232f, 164.609f, 12.1959f, 164.392f, 12.5453f)
                curveTo(164.179f, 12.8905f, 164.072f, 13.2847f, 164.072f, 13.7278f)
                verticalLineTo(19.9409f)
                horizontalLineTo(162.563f)
                close()
                // A plain rectangle 1.508 wide (169.081 to 170.589) that spans the band from y
                // 10.1227 to 19.9409.
                moveTo(169.081f, 19.9409f)
                verticalLineTo(10.1227f)
                horizontalLineTo(170.589f)
                verticalLineTo(19.9409f)
                horizontalLineTo(169.081f)
                close()
                // A round dot closed by four curves, 2.148 wide (168.774 to 170.922) and 2.0455
                // tall (6.4409 to 8.4864). It is centred at x 169.848, close to 169.835, the
                // midpoint of the rectangle below it.
                moveTo(169.848f, 8.48637f)
                curveTo(169.554f, 8.4864f, 169.3f, 8.3862f, 169.087f, 8.186f)
                curveTo(168.878f, 7.9857f, 168.774f, 7.7449f, 168.774f, 7.4637f)
                curveTo(168.774f, 7.1824f, 168.878f, 6.9416f, 169.087f, 6.7413f)
                curveTo(169.3f, 6.5411f, 169.554f, 6.4409f, 169.848f, 6.4409f)
                curveTo(170.142f, 6.4409f, 170.393f, 6.5411f, 170.602f, 6.7413f)
                curveTo(170.815f, 6.9416f, 170.922f, 7.1824f, 170.922f, 7.4637f)
                curveTo(170.922f, 7.7449f, 170.815f, 7.9857f, 170.602f, 8.186f)
                curveTo(170.393f, 8.3862f, 170.142f, 8.4864f, 169.848f, 8.4864f)
                close()
                // Repeats the ring-and-crossbar contour that starts at x 156.383, shifted 20.906
                // to the right with y unchanged. Matching points differ by that amount to within
                // rounding (158.915 → 179.82, 160.449 → 181.354). An edit to one copy has to be
                // repeated on the others to keep them alike.
                moveTo(177.289f, 20.1455f)
                curveTo(176.343f, 20.1455f, 175.527f, 19.9367f, 174.841f, 19.519f)
                curveTo(174.159f, 19.0972f, 173.632f, 18.5091f, 173.262f, 17.7548f)
                curveTo(172.895f, 16.9963f, 172.712f, 16.1142f, 172.712f, 15.1085f)
                curveTo(172.712f, 14.1028f, 172.895f, 13.2165f, 173.262f, 12.4494f)
                curveTo(173.632f, 11.6781f, 174.148f, 11.0773f, 174.809f, 10.6469f)
                curveTo(175.473f, 10.2122f, 176.249f, 9.9949f, 177.135f, 9.9949f)
                curveTo(177.647f, 9.9949f, 178.152f, 10.0801f, 178.65f, 10.2506f)
                curveTo(179.149f, 10.421f, 179.603f, 10.698f, 180.012f, 11.0815f)
                curveTo(180.421f, 11.4608f, 180.747f, 11.9636f, 180.99f, 12.5901f)
                curveTo(181.233f, 13.2165f, 181.354f, 13.9878f, 181.354f, 14.904f)
                verticalLineTo(15.5432f)
                horizontalLineTo(173.786f)
                verticalLineTo(14.2392f)
                horizontalLineTo(179.82f)
                curveTo(179.82f, 13.6852f, 179.709f, 13.1909f, 179.488f, 12.7563f)
                curveTo(179.27f, 12.3216f, 178.959f, 11.9786f, 178.554f, 11.7271f)
                curveTo(178.154f, 11.4757f, 177.681f, 11.35f, 177.135f, 11.35f)
                curveTo(176.534f, 11.35f, 176.015f, 11.4992f, 175.576f, 11.7975f)
                curveTo(175.141f, 12.0915f, 174.806f, 12.475f, 174.572f, 12.948f)
                curveTo(174.338f, 13.421f, 174.221f, 13.9281f, 174.221f, 14.4693f)
                verticalLineTo(15.3386f)
                curveTo(174.221f, 16.0801f, 174.348f, 16.7087f, 174.604f, 17.2243f)
                curveTo(174.864f, 17.7357f, 175.224f, 18.1256f, 175.684f, 18.394f)
                curveTo(176.145f, 18.6582f, 176.679f, 18.7903f, 177.289f, 18.7903f)
                curveTo(177.685f, 18.7903f, 178.043f, 18.735f, 178.363f, 18.6242f)
                curveTo(178.686f, 18.5091f, 178.966f, 18.3386f, 179.2f, 18.1128f)
                curveTo(179.434f, 17.8827f, 179.615f, 17.5972f, 179.743f, 17.2563f)
                lineTo(181.201f, 17.6653f)
                curveTo(181.047f, 18.1597f, 180.789f, 18.5943f, 180.427f, 18.9693f)
                curveTo(180.065f, 19.3401f, 179.618f, 19.6298f, 179.085f, 19.8386f)
                curveTo(178.552f, 20.0432f, 177.953f, 20.1455f, 177.289f, 20.1455f)
                close()
                // A two-leg arch. It starts mid-left at (184.977, 14.0347), drops to y 19.9409,
                // rises up a stem to y 10.1227, then arches over to a right leg ending at x
                // 191.241 and comes back down. It returns along the inner arch to its start, so
                // there is no separate inner contour and the arch stays open underneath between x
                // 184.977 and 189.733.
                moveTo(184.977f, 14.0347f)
                verticalLineTo(19.9409f)
                horizontalLineTo(183.469f)
                verticalLineTo(10.1227f)
                horizontalLineTo(184.926f)
                verticalLineTo(11.6568f)
                horizontalLineTo(185.054f)
                curveTo(185.284f, 11.1582f, 185.634f, 10.7577f, 186.102f, 10.4551f)
                curveTo(186.571f, 10.1483f, 187.176f, 9.9949f, 187.918f, 9.9949f)
                curveTo(188.582f, 9.9949f, 189.164f, 10.1313f, 189.663f, 10.404f)
                curveTo(190.161f, 10.6725f, 190.549f, 11.0815f, 190.826f, 11.6313f)
                curveTo(191.103f, 12.1767f, 191.241f, 12.8671f, 191.241f, 13.7023f)
                verticalLineTo(19.9409f)
                horizontalLineTo(189.733f)
                verticalLineTo(13.8046f)
                curveTo(189.733f, 13.0332f, 189.533f, 12.4324f, 189.132f, 12.002f)
                curveTo(188.732f, 11.5673f, 188.182f, 11.35f, 187.483f, 11.35f)
                curveTo(187.001f, 11.35f, 186.571f, 11.4544f, 186.192f, 11.6632f)
                curveTo(185.817f, 11.872f, 185.521f, 12.1767f, 185.303f, 12.5773f)
                curveTo(185.086f, 12.9778f, 184.977f, 13.4636f, 184.977f, 14.0347f)
                close()
                // A ring open on the right. The outline runs from the bottom at y 20.1455 round
                // the left to the top and ends its upper arm at x 201.667, y 13.0631. It steps
                // 1.508 inward to x 200.159, follows the inner edge round, and leaves through the
                // lower arm at y 17.0773 back out to 201.667. This leaves a gap of about 4.01
                // (17.0773 − 13.0631) on the right.
                moveTo(197.807f, 20.1455f)
                curveTo(196.886f, 20.1455f, 196.094f, 19.9281f, 195.429f, 19.4935f)
                curveTo(194.764f, 19.0588f, 194.253f, 18.4601f, 193.895f, 17.6973f)
                curveTo(193.537f, 16.9345f, 193.358f, 16.0631f, 193.358f, 15.083f)
                curveTo(193.358f, 14.0858f, 193.541f, 13.2058f, 193.908f, 12.443f)
                curveTo(194.278f, 11.676f, 194.794f, 11.0773f, 195.454f, 10.6469f)
                curveTo(196.119f, 10.2122f, 196.895f, 9.9949f, 197.781f, 9.9949f)
                curveTo(198.471f, 9.9949f, 199.094f, 10.1227f, 199.648f, 10.3784f)
                curveTo(200.202f, 10.6341f, 200.655f, 10.9921f, 201.009f, 11.4523f)
                curveTo(201.363f, 11.9125f, 201.582f, 12.4494f, 201.667f, 13.0631f)
                horizontalLineTo(200.159f)
                curveTo(200.044f, 12.6156f, 199.788f, 12.2193f, 199.392f, 11.8742f)
                curveTo(199f, 11.5247f, 198.471f, 11.35f, 197.807f, 11.35f)
                curveTo(197.219f, 11.35f, 196.703f, 11.5034f, 196.26f, 11.8102f)
                curveTo(195.821f, 12.1128f, 195.478f, 12.5411f, 195.231f, 13.095f)
                curveTo(194.988f, 13.6448f, 194.866f, 14.2903f, 194.866f, 15.0318f)
                curveTo(194.866f, 15.7903f, 194.986f, 16.4509f, 195.224f, 17.0134f)
                curveTo(195.467f, 17.5759f, 195.808f, 18.0127f, 196.247f, 18.3237f)
                curveTo(196.69f, 18.6348f, 197.21f, 18.7903f, 197.807f, 18.7903f)
                curveTo(198.199f, 18.7903f, 198.555f, 18.7222f, 198.874f, 18.5858f)
                curveTo(199.194f, 18.4494f, 199.464f, 18.2534f, 199.686f, 17.9977f)
                curveTo(199.908f, 17.7421f, 200.065f, 17.4352f, 200.159f, 17.0773f)
                horizontalLineTo(201.667f)
                curveTo(201.582f, 17.6568f, 201.371f, 18.1788f, 201.035f, 18.6433f)
                curveTo(200.702f, 19.1036f, 200.261f, 19.47f, 199.712f, 19.7428f)
                curveTo(199.166f, 20.0112f, 198.531f, 20.1455f, 197.807f, 20.1455f)
                close()
                // Third copy of the ring-and-crossbar contour, 51.426 to the right of the one at x
                // 156.383 and 30.52 past the copy at 177.289. As with the second copy, x values
                // match to within rounding, for example 160.449 → 211.875.
                moveTo(207.809f, 20.1455f)
                curveTo(206.863f, 20.1455f, 206.047f, 19.9367f, 205.361f, 19.519f)
                curveTo(204.679f, 19.0972f, 204.153f, 18.5091f, 203.782f, 17.7548f)
                curveTo(203.416f, 16.9963f, 203.233f, 16.1142f, 203.233f, 15.1085f)
                curveTo(203.233f, 14.1028f, 203.416f, 13.2165f, 203.782f, 12.4494f)
                curveTo(204.153f, 11.6781f, 204.669f, 11.0773f, 205.329f, 10.6469f)
                curveTo(205.994f, 10.2122f, 206.769f, 9.9949f, 207.656f, 9.9949f)
                curveTo(208.167f, 9.9949f, 208.672f, 10.0801f, 209.171f, 10.2506f)
                curveTo(209.669f, 10.421f, 210.123f, 10.698f, 210.532f, 11.0815f)
                curveTo(210.941f, 11.4608f, 211.267f, 11.9636f, 211.51f, 12.5901f)
                curveTo(211.753f, 13.2165f, 211.875f, 13.9878f, 211.875f, 14.904f)
                verticalLineTo(15.5432f)
                horizontalLineTo(204.306f)
                verticalLineTo(14.2392f)
                horizontalLineTo(210.34f)
                curveTo(210.34f, 13.6852f, 210.23f, 13.1909f, 210.008f, 12.7563f)
                curveTo(209.791f, 12.3216f, 209.48f, 11.9786f, 209.075f, 11.7271f)
                curveTo(208.674f, 11.4757f, 208.201f, 11.35f, 207.656f, 11.35f)
                curveTo(207.055f, 11.35f, 206.535f, 11.4992f, 206.096f, 11.7975f)
                curveTo(205.662f, 12.0915f, 205.327f, 12.475f, 205.093f, 12.948f)
                curveTo(204.858f, 13.421f, 204.741f, 13.9281f, 204.741f, 14.4693f)
                verticalLineTo(15.3386f)
                curveTo(204.741f, 16.0801f, 204.869f, 16.7087f, 205.125f, 17.2243f)
                curveTo(205.385f, 17.7357f, 205.745f, 18.1256f, 206.205f, 18.394f)
                curveTo(206.665f, 18.6582f, 207.2f, 18.7903f, 207.809f, 18.7903f)
                curveTo(208.206f, 18.7903f, 208.563f, 18.735f, 208.883f, 18.6242f)
                curveTo(209.207f, 18.5091f, 209.486f, 18.3386f, 209.72f, 18.1128f)
                curveTo(209.955f, 17.8827f, 210.136f, 17.5972f, 210.264f, 17.2563f)
                lineTo(211.721f, 17.6653f)
                curveTo(211.568f, 18.1597f, 211.31f, 18.5943f, 210.948f, 18.9693f)
                curveTo(210.586f, 19.3401f, 210.138f, 19.6298f, 209.605f, 19.8386f)
                curveTo(209.073f, 20.0432f, 208.474f, 20.1455f, 207.809f, 20.1455f)
                close()
            }
            // Full alpha here, so these shapes render at the given color's own alpha instead of
            // the 0.84 used by the first two paths. The 0.227261 stroke width has no effect,
            // because stroke is null. After the opening absolute moveTo most commands are
            // relative, each measured from the end of the previous step. Changing any step
            // therefore moves every later point of that contour and the start of any later
            // relative move.
            path(
                fill = SolidColor(color),
                stroke = null,
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = .227261f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Two vertical legs, one at about x 62.90–65.44 and one at about x 69.62–72.26,
                // reach down to y about 20.11 and are joined by an arch over the top. Corners are
                // rounded by curves of ±0.1364.
                moveTo(68.215355f, 10.180285f)
                curveToRelative(2.409f, 0f, 4.04520f, 1.86350f, 4.04520f, 4.63610f)
                verticalLineToRelative(5.158804f)
                curveToRelative(0f, .06820f, -.06820f, .13640f, -.13640f, .13640f)
                horizontalLineToRelative(-2.363501f)
                curveToRelative(-.06820f, 0f, -.13640f, -.06820f, -.13640f, -.13640f)
                verticalLineToRelative(-5.136079f)
                curveToRelative(0f, -1.06810f, -.52270f, -2.22710f, -1.99990f, -2.22710f)
                horizontalLineToRelative(-.04547f)
                curveToRelative(-1.11360f, .02270f, -2.06810f, 1.02270f, -2.06810f, 2.15900f)
                verticalLineToRelative(5.204255f)
                curveToRelative(0f, .06820f, -.06820f, .13640f, -.13640f, .13640f)
                horizontalLineToRelative(-2.340781f)
                curveToRelative(-.06820f, 0f, -.13640f, -.06820f, -.13640f, -.13640f)
                verticalLineToRelative(-9.544924f)
                curveToRelative(0f, -.06820f, .06820f, -.13640f, .13640f, -.13640f)
                horizontalLineToRelative(2.272601f)
                curveToRelative(.06820f, 0f, .13640f, .06820f, .13640f, .13640f)
                verticalLineToRelative(.840863f)
                // Summing every relative step, this last curve ends at about (68.2152, 10.1803),
                // which matches the start (68.215355, 10.180285). The contour therefore closes
                // without a close() call, and the fill joins the ends.
                curveToRelative(.86360f, -.75f, 1.74990f, -1.09090f, 2.77260f, -1.09090f)
                // Starts the next contour relative to the end of the previous one: (68.2152 +
                // 36.020718, 10.1803 + 8.20409) ≈ (104.236, 18.384). This contour reaches about x
                // 112.62 at its right edge.
                moveToRelative(36.020718f, 8.20409f)
                curveToRelative(-.04550f, .04540f, -.02270f, .13640f, .02270f, .18180f)
                curveToRelative(1.40900f, 1.40900f, 2.93170f, 1.59080f, 4.24980f, 1.59080f)
                curveToRelative(1.86350f, 0f, 3.24980f, -.70450f, 3.84070f, -1.95440f)
                curveToRelative(.18180f, -.38630f, .27270f, -.79540f, .27270f, -1.22720f)
                curveToRelative(0f, -2.52260f, -2.18170f, -2.97710f, -4.06790f, -3.09070f)
                curveToRelative(-1.49990f, -.09090f, -1.49990f, -.61360f, -1.49990f, -.79540f)
                curveToRelative(0f, -.63630f, 1.02270f, -.70450f, 1.45450f, -.70450f)
                curveToRelative(.84090f, 0f, 1.47720f, .20450f, 1.99990f, .65910f)
                curveToRelative(.04550f, .04540f, .13640f, .04540f, .18180f, -.02270f)
                lineToRelative(1.34083f, -1.545369f)
                curveToRelative(.04550f, -.04540f, .04550f, -.13640f, -.02270f, -.18180f)
                curveToRelative(-.97720f, -.81810f, -2.02260f, -1.15900f, -3.54530f, -1.15900f)
                curveToRelative(-.97720f, 0f, -1.93170f, .25f, -2.63620f, .65910f)
                curveToRelative(-.90900f, .54540f, -1.38630f, 1.36360f, -1.38630f, 2.36350f)
                curveToRelative(0f, 1.74990f, 1.38630f, 2.818f, 3.93160f, 2.99980f)
                curveToRelative(1.43170f, .09090f, 1.61360f, .50f, 1.61360f, .86360f)
                curveToRelative(0f, .52270f, -.70450f, .79540f, -1.38630f, .79540f)
                horizontalLineToRelative(-.06820f)
                curveToRelative(-1.11360f, -.02270f, -2.18170f, -.43180f, -2.88620f, -1.09080f)
                curveToRelative(-.06820f, -.04540f, -.15910f, -.04540f, -.20450f, .02270f)
                close()
                // An inner loop with no close(). The ends of its five relative curves run
                // (81.0556, 14.9982) → (78.4876, 12.4756) → (75.9877, 15.0209) → (78.4876,
                // 17.5889) → back to (80.4875, 16.7708). It goes right, top, left, bottom, which
                // is counter-clockwise on screen and opposite to the outer contour started by the
                // next move. Under NonZero it therefore cuts a hole whose curve ends span about
                // 5.07 by 5.11.
                moveTo(80.48737f, 16.770828f)
                curveToRelative(.3863f, -.45450f, .56820f, -1.09080f, .56820f, -1.77260f)
                curveToRelative(0f, -1.22720f, -.75f, -2.52260f, -2.56800f, -2.52260f)
                curveToRelative(-1.49990f, 0f, -2.49990f, 1.02270f, -2.49990f, 2.54530f)
                curveToRelative(0f, 1.52260f, .99990f, 2.56800f, 2.49990f, 2.56800f)
                curveToRelative(.77270f, 0f, 1.54540f, -.29540f, 1.99990f, -.81810f)
                // Measured from the loop's end, this move lands at (80.98735, 10.40754), the
                // top-left corner of a vertical bar that runs to x 83.60 and down to y 20.11. The
                // contour then comes back through a bowl that reaches left to x 73.40, winding
                // clockwise on screen.
                moveToRelative(.499976f, -6.363284f)
                curveToRelative(0f, -.06820f, .06820f, -.13640f, .13640f, -.13640f)
                horizontalLineToRelative(2.340768f)
                curveToRelative(.06820f, 0f, .13640f, .06820f, .13640f, .13640f)
                verticalLineToRelative(9.567651f)
                curveToRelative(0f, .06820f, -.06820f, .13640f, -.13640f, .13640f)
                horizontalLineToRelative(-2.340768f)
                curveToRelative(-.06820f, 0f, -.13640f, -.06820f, -.13640f, -.13640f)
                verticalLineToRelative(-.727232f)
                curveToRelative(-.81810f, .75f, -1.79540f, .77270f, -2.63620f, .79540f)
                horizontalLineToRelative(-.136354f)
                curveToRelative(-1.40900f, 0f, -2.59080f, -.43180f, -3.45440f, -1.27270f)
                curveToRelative(-.90900f, -.88630f, -1.36360f, -2.18170f, -1.36360f, -3.72710f)
                curveToRelative(0f, -2.99980f, 1.90900f, -4.93150f, 4.88610f, -4.93150f)
                horizontalLineToRelative(.04548f)
                curveToRelative(.93180f, 0f, 1.90900f, .09090f, 2.68170f, .72720f)
                // close() joins about (81.0101, 10.8393) back to the start (80.98735, 10.40754).
                // This adds a short edge of about 0.43 on the left side of the bar.
                close()
                // Absolute again, so the relative steps above do not shift this contour. It has a
                // stem from y 5.61 to 20.09 at about x 43.03–45.65, a top arm out to x 51.87 and a
                // shorter middle arm out to 50.26, with corners rounded by ±0.1591. Its steps
                // return to the start (51.87533, 7.90768).
                moveTo(51.87533f, 7.907684f)
                verticalLineTo(5.6123576f)
                curveToRelative(0f, -.09090f, -.06820f, -.15910f, -.15910f, -.15910f)
                horizontalLineToRelative(-8.522249f)
                curveToRelative(-.09090f, 0f, -.15910f, .06820f, -.15910f, .15910f)
                verticalLineTo(19.929745f)
                curveToRelative(0f, .09090f, .06820f, .15910f, .15910f, .15910f)
                horizontalLineToRelative(2.295323f)
                curveToRelative(.09090f, 0f, .15910f, -.06820f, .15910f, -.15910f)
                verticalLineToRelative(-5.840585f)
                curveToRelative(0f, -.09090f, .06820f, -.15910f, .15910f, -.15910f)
                horizontalLineTo(50.1027f)
                curveToRelative(.09090f, 0f, .15910f, -.06820f, .15910f, -.15910f)
                verticalLineToRelative(-2.318054f)
                curveToRelative(0f, -.09090f, -.06820f, -.15910f, -.15910f, -.15910f)
                horizontalLineToRelative(-4.295215f)
                curveToRelative(-.09090f, 0f, -.15910f, -.06820f, -.15910f, -.15910f)
                verticalLineTo(8.248575f)
                curveToRelative(0f, -.09090f, .06820f, -.15910f, .15910f, -.15910f)
                horizontalLineToRelative(5.886037f)
                curveToRelative(.11360f, 0f, .18180f, -.09090f, .18180f, -.18180f)
                // Relative to that start, this contour begins at (51.87533 + 50.11084, 7.907684 +
                // 9.135859) ≈ (101.986, 17.044). It is a ring open on the right. The inner edge
                // spans about x 97.76–101.80, and the outer edge spans about x 95.12–103.51 and y
                // 10.13–20.23.
                moveToRelative(50.11084f, 9.135859f)
                curveToRelative(-.04540f, -.04540f, -.13630f, -.04540f, -.18180f, 0f)
                curveToRelative(-.45450f, .38630f, -1.04540f, .59090f, -1.61350f, .59090f)
                curveToRelative(-1.43170f, 0f, -2.43170f, -1.02270f, -2.43170f, -2.49990f)
                curveToRelative(0f, -1.47720f, 1f, -2.49990f, 2.43170f, -2.49990f)
                curveToRelative(.56810f, 0f, 1.13630f, .20450f, 1.61350f, .59090f)
                curveToRelative(.04540f, .04540f, .13630f, .04540f, .18180f, 0f)
                lineToRelative(1.52265f, -1.59082f)
                curveToRelative(.0454f, -.04540f, .0454f, -.13640f, 0f, -.18180f)
                curveToRelative(-.97720f, -.93180f, -1.97720f, -1.31810f, -3.34070f, -1.31810f)
                curveToRelative(-3.068f, 0f, -5.04520f, 1.97720f, -5.04520f, 5.04520f)
                curveToRelative(0f, 3.068f, 1.97720f, 5.04520f, 5.04520f, 5.04520f)
                curveToRelative(1.36360f, 0f, 2.36350f, -.38630f, 3.34070f, -1.31810f)
                curveToRelative(.0454f, -.04540f, .0454f, -.13640f, 0f, -.18180f)
                // Closing returns the current point to this contour's start, (101.986, 17.044),
                // not to the last drawn point (103.5085, 18.7253). The next relative move is
                // measured from that start.
                close()
                // From (101.986, 17.044) this move lands at (89.760, 20.112). The contour is a
                // stem at about x 84.99–87.62 rising to y 8.09, with an arm at y 10.29–12.95 that
                // reaches x 89.90. Its last horizontal step stops at x 88.873, and close() draws
                // the remaining 0.886 of the bottom edge.
                moveToRelative(-12.226582f, 3.068009f)
                curveToRelative(.06820f, 0f, .13640f, -.06820f, .13640f, -.13640f)
                verticalLineToRelative(-2.136245f)
                curveToRelative(0f, -.06820f, -.06820f, -.13640f, -.13640f, -.13640f)
                horizontalLineToRelative(-1.159023f)
                curveToRelative(-.68180f, -.02270f, -.99990f, -.36360f, -.99990f, -1.09080f)
                verticalLineToRelative(-3.658887f)
                horizontalLineToRelative(2.158967f)
                curveToRelative(.06820f, 0f, .13640f, -.06820f, .13640f, -.13640f)
                verticalLineToRelative(-2.386231f)
                curveToRelative(0f, -.06820f, -.06820f, -.13640f, -.13640f, -.13640f)
                horizontalLineTo(87.623344f)
                verticalLineTo(8.225848f)
                curveToRelative(0f, -.06820f, -.06820f, -.13640f, -.13640f, -.13640f)
                horizontalLineTo(85.123490f)
                curveToRelative(-.06820f, 0f, -.13640f, .06820f, -.13640f, .13640f)
                verticalLineToRelative(8.385898f)
                curveToRelative(0f, 2.22710f, 1.24990f, 3.49980f, 3.45440f, 3.49980f)
                horizontalLineToRelative(.431795f)
                close()
                // Absolute again, 22.135132 to the left of the loop at (80.48737, 16.770828) and
                // at the same y. It is followed by almost the same sequence of relative steps, so
                // this loop and outline nearly copy that pair. A few values differ slightly, for
                // example 0.522698 instead of 0.499976 in the next move and the bowl's last curve,
                // so the copies are not exact.
                moveTo(58.352238f, 16.770828f)
                curveToRelative(.3863f, -.45450f, .56820f, -1.09080f, .56820f, -1.77260f)
                curveToRelative(0f, -1.22720f, -.75f, -2.52260f, -2.56800f, -2.52260f)
                curveToRelative(-1.49990f, 0f, -2.49990f, 1.02270f, -2.49990f, 2.54530f)
                curveToRelative(0f, 1.52260f, .99990f, 2.56800f, 2.49990f, 2.56800f)
                curveToRelative(.79540f, 0f, 1.56810f, -.29540f, 1.99990f, -.81810f)
                moveToRelative(.522698f, -6.363284f)
                curveToRelative(0f, -.06820f, .06820f, -.13640f, .13640f, -.13640f)
                horizontalLineToRelative(2.340781f)
                curveToRelative(.06820f, 0f, .13640f, .06820f, .13640f, .13640f)
                verticalLineToRelative(9.567651f)
                curveToRelative(0f, .06820f, -.06820f, .13640f, -.13640f, .13640f)
                horizontalLineToRelative(-2.340781f)
                curveToRelative(-.06820f, 0f, -.13640f, -.06820f, -.13640f, -.13640f)
                verticalLineToRelative(-.727232f)
                curveToRelative(-.81810f, .75f, -1.79540f, .77270f, -2.63620f, .79540f)
                horizontalLineToRelative(-.136358f)
                curveToRelative(-1.40900f, 0f, -2.59080f, -.43180f, -3.45440f, -1.27270f)
                curveToRelative(-.90900f, -.88630f, -1.36360f, -2.18170f, -1.36360f, -3.72710f)
                curveToRelative(-.02270f, -2.99980f, 1.88630f, -4.95430f, 4.84060f, -4.95430f)
                horizontalLineToRelative(.04547f)
                curveToRelative(.93180f, 0f, 1.90900f, .09090f, 2.68170f, .72720f)
                close()
                // The preceding close() sets the current point back to (58.87494, 10.40754), so
                // this move lands at (91.30496, 20.11155). That point is the bottom-left of a bar
                // 2.636 wide (x 91.169 to 93.805) running from y 10.2711 to 20.1116. The bar's
                // steps end exactly where they began.
                moveToRelative(32.43002f, 9.704006f)
                horizontalLineToRelative(2.363511f)
                curveToRelative(.06820f, 0f, .13640f, -.06820f, .13640f, -.13640f)
                verticalLineToRelative(-9.567651f)
                curveToRelative(0f, -.06820f, -.06820f, -.13640f, -.13640f, -.13640f)
                horizontalLineToRelative(-2.363511f)
                curveToRelative(-.06820f, 0f, -.13640f, .06820f, -.13640f, .13640f)
                verticalLineToRelative(9.567651f)
                curveToRelative(.02270f, .06820f, .06820f, .13640f, .13640f, .13640f)
                // A near-circular dot above the bar, made of two cubics across a 2.9089 chord. A
                // cubic whose two control points are both offset h from the chord bulges 0.75 × h
                // away from it. With h = 1.9317 on one half and 1.909 on the other, this gives
                // about 1.449 and 1.432, close to 1.454, half the chord. The dot is centred near x
                // 92.53, y 7.385, over the bar whose centre is about x 92.49.
                moveTo(93.98666f, 7.384986f)
                curveToRelative(0f, -1.9317f, -2.9089f, -1.9317f, -2.9089f, 0f)
                curveToRelative(-.02280f, 1.909f, 2.9089f, 1.909f, 2.9089f, 0f)
            }
            // Same settings as the third path: full alpha and no stroke. Each of its two drawn
            // contours starts with an absolute moveTo and continues with relative steps.
            path(
                fill = SolidColor(color),
                stroke = null,
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = .227261f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.NonZero,
            ) {
                // An upper band. From (39.035, 2.681) a straight edge drops to (36.581, 6.499),
                // and a long curve runs left to (18.377, 7.703). Another curve rises to a point
                // near (14.809, 1.499), and a curve across the top returns to the start within
                // rounding. The band spans about x 14.5 to 39.0.
                moveTo(39.035156f, 2.6807015f)
                lineToRelative(-2.45441f, 3.8179703f)
                curveToRelative(-.04550f, .06820f, -.15910f, .11360f, -.22730f, .06820f)
                curveToRelative(-5.65880f, -2.84080f, -12.20390f, 2.38620f, -17.97630f, 1.13630f)
                curveToRelative(-.04550f, -.02270f, -.09090f, -.04540f, -.13640f, -.09090f)
                curveToRelative(.02270f, 0f, -2.77260f, -4.27250f, -3.70430f, -5.70420f)
                curveToRelative(-.11360f, -.18180f, .02270f, -.43180f, .27270f, -.40910f)
                curveToRelative(.50f, .11360f, 2.68170f, .59090f, 4.36340f, .72720f)
                curveToRelative(8.74950f, .47720f, 13.49930f, -4.77250f, 19.83980f, .2045f)
                curveToRelative(.06820f, .04540f, .09090f, .15910f, .02270f, .25f)
                close()
                moveTo(14.763777f, 1.4989495f)
                moveToRelative(-.27271f, .40906830f)
                moveToRelative(.27271f, -.4090683f)
                // A wedge below that band. Its top edge runs from about (34.99, 8.95) left to
                // (20.47, 10.32). The straight step (6.613265, 10.226706) carries it down to a tip
                // near (27.17, 20.84), and the step (−1.431744, −6.476918) goes back up to (25.74,
                // 14.36) before the last curve returns to the start.
                moveTo(31.89919f, 13.611914f)
                curveToRelative(.04550f, .02270f, .09090f, 0f, .13640f, -.04540f)
                lineToRelative(2.954387f, -4.613381f)
                curveToRelative(.04550f, -.06820f, 0f, -.13640f, -.06820f, -.15910f)
                curveToRelative(-4.29520f, -1.47720f, -8.31770f, 1.36360f, -14.45370f, 1.52260f)
                curveToRelative(-.15910f, 0f, -.31820f, .18180f, -.20450f, .38630f)
                lineToRelative(6.613265f, 10.226706f)
                curveToRelative(.09090f, .18180f, .31820f, .06820f, .29540f, -.09090f)
                lineToRelative(-1.431744f, -6.476918f)
                curveToRelative(-.02270f, -.06820f, .02270f, -.11360f, .06820f, -.13640f)
                curveToRelative(.56810f, -.15910f, 4.31790f, -1.43170f, 6.09060f, -.61360f)
                close()
            }
        }
    }
}
