/*
 * Gives handlers the ResourceManager that resolves alert and tracking strings.
 */
package com.welbezo.fanapp.home

import com.welbezo.fanapp.utils.ResourceManager

interface HasResources {
    val resources: ResourceManager
}
