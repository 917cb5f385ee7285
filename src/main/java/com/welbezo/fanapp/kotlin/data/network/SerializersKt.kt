/*
 * Builds two shared Json configurations and turns a feed widget's raw JSON attributes into a typed
 * FeedCardWidget.Attributes chosen by a widget type string. asAttributes switches on that string,
 * and nearly every branch decodes the element with manualParser through the matching class's
 * serializer. The one exception, "container:table_row", skips decoding and keeps the raw object as
 * a map, converting nested objects into maps with toPlain. Types with no mapping yield null, while
 * JSON that does not fit the chosen class makes the decode throw.
 */
package com.welbezo.fanapp.kotlin.data.network

import com.welbezo.fanapp.kotlin.data.network.betslip.BetslipContainer
import com.welbezo.fanapp.kotlin.data.network.betslip.BetslipSelection
import com.welbezo.fanapp.kotlin.data.network.feed.FeedCardWidget
import com.welbezo.fanapp.kotlin.data.network.scores.model.CrossSellWidgetAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.DataPointAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.ScoreDetailAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.ScoreSummaryAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.ScoresEventAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.ScoresEventHeaderAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.SixBoxCellDataAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.SixBoxRowDataAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.SixBoxRowHeaderAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.SixBoxTableAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.TeamStatsAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.TopPerformerAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.container.FavoritesAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.container.SectionAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.container.SegmentedControlAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.container.TableAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.container.TableRowAttrs
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import unnamed.ControlWidgetAttrs

/**
 * Used by every decoding branch of asAttributes; it tolerates extra server fields and loosely
 * formatted JSON.
 */
val manualParser: Json = Json { configureManualParser() }

/**
 * Differs from manualParser only in setting classDiscriminator explicitly.
 */
val autoParser: Json = Json { configureAutoParser() }

// Transform JsonObject to Map<String, Any?>
    private fun JsonObject.toAnyMap(): Map<String, Any?> =
        this.entries.associate { (key, value) -> key to value.toPlain() }

    /**
     * Only JsonObjects are converted recursively, so arrays and primitives stay JsonElements. For
     * example, {"a":{"b":1},"c":[{"d":2}]} becomes a -> map(b -> JsonPrimitive 1) and c -> the
     * unchanged JsonArray, whose inner object is still a JsonObject.
     */
    private fun JsonElement.toPlain(): Any = when (this) {
        is JsonObject -> this.toAnyMap()
        else -> this
    }
/**
 * Convert this JsonElement into its corresponding Attributes implementation,
 * based on the widget identifier.
 */
fun JsonElement.asAttributes(type: String): FeedCardWidget.Attributes? {
    // Matching is exact and case-sensitive, so a type string that differs in any character falls
    // to null. The table_row branch needs this element to be a JsonObject, or jsonObject throws.
    // The reified decodeFromJsonElement<T> calls resolve the same generated serializers as the
    // explicit serializer() calls.
    return when (type) {
        "item:betslip_xsell" -> manualParser.decodeFromJsonElement(CrossSellWidgetAttrs.serializer(), this)
        "container:table_row" -> TableRowAttrs(extraAttrs = this.jsonObject.toAnyMap())
        "item:score_summary" -> manualParser.decodeFromJsonElement(ScoreSummaryAttrs.serializer(), this)
        "item:score_detail" -> manualParser.decodeFromJsonElement(ScoreDetailAttrs.serializer(), this)
        "item:athlete_summary" -> manualParser.decodeFromJsonElement(TopPerformerAttrs.serializer(), this)
        "item:event" -> manualParser.decodeFromJsonElement(ScoresEventAttrs.serializer(), this)
        "header:event" -> manualParser.decodeFromJsonElement(ScoresEventHeaderAttrs.serializer(), this)
        "item:pair" -> manualParser.decodeFromJsonElement(DataPointAttrs.serializer(), this)
        "item:favorite" -> manualParser.decodeFromJsonElement(FavoritesAttrs.serializer(), this)
        "item:team-stat" -> manualParser.decodeFromJsonElement(TeamStatsAttrs.serializer(), this)
        "cell:data" -> manualParser.decodeFromJsonElement<SixBoxCellDataAttrs>(this)
        "row:header" -> manualParser.decodeFromJsonElement<SixBoxRowHeaderAttrs>(this)
        "row:data" -> manualParser.decodeFromJsonElement<SixBoxRowDataAttrs>(this)
        "container:six_box_table" -> manualParser.decodeFromJsonElement<SixBoxTableAttrs>(this)
        "container:segmented-control" -> manualParser.decodeFromJsonElement(SegmentedControlAttrs.serializer(), this)
        "container:section" -> manualParser.decodeFromJsonElement(SectionAttrs.serializer(), this)
        "container:table" -> manualParser.decodeFromJsonElement(TableAttrs.serializer(), this)
        "section:betslip" -> manualParser.decodeFromJsonElement(BetslipContainer.serializer(), this)
        "item:selection" -> manualParser.decodeFromJsonElement(BetslipSelection.serializer(), this)
        "item:control" -> manualParser.decodeFromJsonElement(ControlWidgetAttrs.serializer(), this)

        // Add more widget mappings here
        else -> null
    }
}


private fun JsonBuilder.configureAutoParser() {
    // When decoding a polymorphic or sealed type, the "type" field's value picks the subclass.
    classDiscriminator = "type"
    // Lenient mode accepts input that strict JSON rejects, such as unquoted keys and string
    // values.
    isLenient = true
    // Fields the model classes do not declare are skipped instead of failing the decode.
    ignoreUnknownKeys = true
    // Pretty printing only changes how encoded output is formatted; decoding is unaffected.
    prettyPrint = true
}

/**
 * Uses the same lenient, unknown-key-tolerant decoding as the auto parser but sets no class
 * discriminator.
 */
private fun JsonBuilder.configureManualParser() {
    ignoreUnknownKeys = true
    isLenient = true
    prettyPrint = true
}
