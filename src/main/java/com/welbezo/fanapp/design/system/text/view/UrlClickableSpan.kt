package com.welbezo.fanapp.design.system.text.view

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

/**
 * [ClickableSpan] that makes the best attempt to run the [URLSpan.onClick]
 * if the [consumeUrlClick] results in [LinkClickResolution.Default].
 * */
private class UrlClickableSpan(
    private val urlSpan: URLSpan,
    private val consumeUrlClick: (LinkClick) -> LinkClickResolution
) : ClickableSpan() {
    /**
     * The URLSpan's own click handling runs only when consumeUrlClick returns Default; any other
     * resolution means the click was consumed.
     */
    override fun onClick(widget: View) {
        val url = urlSpan.url
        if (consumeUrlClick(LinkClick(url)) == LinkClickResolution.Default) {
            urlSpan.onClick(widget)
        }
    }
}
