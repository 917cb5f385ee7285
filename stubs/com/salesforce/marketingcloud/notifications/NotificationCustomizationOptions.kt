// Stand-in for the Salesforce Marketing Cloud SDK's notification options (not served by Maven
// Central): the small icon that pushes show.
package com.salesforce.marketingcloud.notifications

import androidx.annotation.DrawableRes

/**
 * Holds only the icon, unlike the SDK.
 */
class NotificationCustomizationOptions private constructor(@DrawableRes val smallIconResId: Int) {
    companion object {
        @JvmStatic
        fun create(@DrawableRes smallIconResId: Int) = NotificationCustomizationOptions(smallIconResId)
    }
}
