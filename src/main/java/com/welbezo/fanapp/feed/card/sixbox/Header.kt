/*
 * Holds a header's key and its display text as one immutable value.
 */
package com.welbezo.fanapp.feed.card.sixbox

data class Header(val key: String, val text: String)
