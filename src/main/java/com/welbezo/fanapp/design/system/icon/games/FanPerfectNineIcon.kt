package com.welbezo.fanapp.design.system.icon.games

import androidx.compose.runtime.Composable
import com.welbezo.fanapp.design.system.preview.FbgPreviews
import com.welbezo.fanapp.design.system.preview.PreviewBox

/**
 * IDE preview only; PreviewBox supplies the surrounding frame so the Perfect Nine icon renders in
 * isolation.
 */
@FbgPreviews
@Composable
fun FanPerfectNineIconPreview() {
    PreviewBox {
        FanPerfectNineIcon()
    }
}
