/*
 * Renders ProfileFooter with no arguments; the PreviewBoxScope parameter is taken but never used.
 */
package com.welbezo.fanapp.home.profile

import androidx.compose.runtime.Composable
import com.welbezo.fanapp.design.system.preview.PreviewBoxScope

object ProfileFooterPreviewLambda {
  @Composable
  fun Content(previewBoxScope: PreviewBoxScope) {
    ProfileFooter()
  }
}
