package com.dalbenex

/**
 * The category of the shop app's tests (other than its start, which is an [com.welbezo.fanapp.start.AppStart]):
 * the build runs them in a JVM of their own, apart from the fan app's tests, as the two apps are two
 * processes on a device, each with its own cookie store.
 */
interface ShopApp
