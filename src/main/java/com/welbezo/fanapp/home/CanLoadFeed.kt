/*
 * Contract for loading and reloading feed data, optionally after a delay.
 */
package com.welbezo.fanapp.home

interface CanLoadFeed {
  fun loadFeedData(shouldDelay: Boolean)
  fun reloadFeedData(shouldDelay: Boolean = false)
}
