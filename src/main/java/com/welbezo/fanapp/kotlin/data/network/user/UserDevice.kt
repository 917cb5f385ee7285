/*
 * Holds process-wide mutable device and app identity values, starting from placeholder defaults.
 */
package com.welbezo.fanapp.kotlin.data.network.user

object UserDevice {
    const val PRODUCTION_FLAVOR = "production"

    var IS_DEBUG = false
    var PLATFORM = "Android"
    var OS_VERSION = ""
    var DEVICE_MAKER = ""
    var DEVICE_NAME = ""
    var ORGANIZATION = "ExampleOrg"
    var APP_NAME = "ExampleApp"
    var PACKAGE_NAME = "com.example"
    var APP_VERSION_NAME = "1.X.X"
    var APP_VERSION_CODE = 11111111L
    var FLAVOR = "production"
    var DEVICE_ID = "DEFAULT"
    /**
     * Built once when the object initializes, so later changes to the other fields leave it
     * unchanged unless it is reassigned.
     */
    var USER_AGENT_STRING =
        "$ORGANIZATION ($APP_NAME; $PACKAGE_NAME; $APP_VERSION_NAME; $APP_VERSION_CODE) $PLATFORM/$OS_VERSION ($DEVICE_MAKER $DEVICE_NAME)"
}
