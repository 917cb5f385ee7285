/*
 * Supplies the feed name used in load logs and retry analytics.
 */
package com.welbezo.fanapp.home

interface HasDataType {
    val dataTypeName: String
}
