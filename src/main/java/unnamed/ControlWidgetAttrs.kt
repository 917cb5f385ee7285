/*
 * Carries a feed card widget's control attributes, decoded by kotlinx.serialization; each field is
 * optional and becomes null when absent.
 */
package unnamed

import com.welbezo.fanapp.kotlin.data.network.feed.FeedCardWidget
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ControlWidgetAttrs")
data class ControlWidgetAttrs(
    val id: String? = null,
    val title: String? = null,
    val color: String? = null,
    @SerialName("set_query_param")
    val queryParam: String? = null,
) : FeedCardWidget.Attributes
