/*
 * Appends one query parameter to a URL by building a new URL from its string form, with a variant
 * that skips five reserved keys.
 */
package co.evrato.sdk.common.extensions

import java.net.URL

object URLExtensions {

    private const val _host = "h"
    private const val _project = "p"
    private const val _event = "e"
    private const val _bridgeId = "micBridgeId"
    private const val _headerAndFooter = "micHideHeaderAndFooter"

    fun URL.appendQuery(query: Pair<String, Any>): URL {
        // Key and value are joined as they are, with no URL encoding.
        val entry = "${query.first}=${query.second}"

        // Adds with & when a query exists: "/a?x=1" plus ("y", 2) gives "/a?x=1&y=2", and "/a"
        // gives "/a?y=2".
        return if (!this.query.isNullOrEmpty()) {
            URL("$this&$entry")
        } else {
            URL("$this?$entry")
        }
    }

    fun URL.appendQuerySafely(query: Pair<String, Any>): URL {
        if (query.first == _headerAndFooter || query.first == _bridgeId || query.first == _event ||
            query.first == _host || query.first == _project
        ) {
            // Reserved parameters are ignored and the URL is returned unchanged.
            return this
        }
        return appendQuery(query)
    }

}
