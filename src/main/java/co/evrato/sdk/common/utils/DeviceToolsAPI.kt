/*
 * Exposes a single string id for this device.
 */
package co.evrato.sdk.common.utils

/** Identity of this device for the Evrato platform. */
interface DeviceToolsAPI {

    val id: String
}
