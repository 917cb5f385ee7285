/*
 * Serves the app's gateway routes on the loopback address from state held in memory. It reads
 * auth, user info and profile once at construction and the other data files anew on each request,
 * so a restart forgets issued tokens, user-info and profile edits, push tokens and favourites.
 * Tokens never lapse by time even though sign-in reports expires_in. Every request runs under the
 * instance lock, one at a time, and isLive takes the same lock.
 */
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * STAND-IN for the fan app's HTTP gateway (and the id-service logout, the game CDN listing and the
 * commerce logout), which cannot be reached here. Written from the routes in `ApiRoutes` and the
 * app's request/response models; it answers on 127.0.0.1 (the port the `fanapp_*_url` resources
 * name) from its own in-memory state, seeded from the JSON files in [dataDir]:
 * - `auth.json` `{"codes": {code: {"is_eligible_for_ftp": ..}}, "expires_in": seconds}`: the
 *   sign-in codes it accepts; sign-in issues tokens, refresh renews them, logout revokes them;
 * - `user_info.json`, `profile.json`: the user, kept and changed by PATCH / POST; the user info
 *   answers the eligibility of the bearer's sign-in code, which an address PATCH sets;
 * - `for_you.json`, `scores_dates.json`, `scores_events.json`, `event_<id>.json`, `betslip.json`,
 *   `odds.json`, `fancash.json`, `eligibility.json`, `listings.json`: answered as they are, except
 *   that the events answer keeps the events of the asked day and, for a signed-in user, the scores
 *   answers report the favourites added through POST/DELETE favorites. The scores days are written
 *   for [SEED_DAY] and answered moved by whole days so that it is today, as a live schedule is.
 * Authed routes want a live bearer token (the sports routes answer without one); errors come as
 * `ApiError` JSON.
 */
class GatewayStandIn(private val dataDir: File, val port: Int = DEFAULT_PORT) {
    private val json = Json { ignoreUnknownKeys = true }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** Days from [SEED_DAY] to the day this stand-in started: the scores seed is moved by as many. */
    private val scoresShift = ChronoUnit.DAYS.between(SEED_DAY, LocalDate.now())
    private val codes: JsonObject
    private val expiresIn: Long
    /** Live tokens: access token → (refresh token, eligibility). */
    private val accessTokens = mutableMapOf<String, Pair<String, Boolean?>>()
    private val refreshTokens = mutableMapOf<String, Boolean?>()
    private var userInfo: JsonObject = read("user_info.json")?.jsonObject ?: JsonObject(emptyMap())
    private var profile: JsonObject = read("profile.json")?.jsonObject ?: JsonObject(emptyMap())
    val favorites = mutableSetOf<Pair<String, String>>()
    val pushTokens = mutableListOf<String>()
    var verificationEmailsSent = 0
        private set

    init {
        val auth = read("auth.json")?.jsonObject
        codes = auth?.get("codes")?.jsonObject ?: JsonObject(emptyMap())
        expiresIn = auth?.get("expires_in")?.jsonPrimitive?.content?.toLong() ?: 3600
        server.createContext("/") { exchange ->
            try {
                synchronized(this) { route(exchange) }
            } catch (e: Exception) {
                exchange.error(500, e.toString())
            } finally {
                exchange.close()
            }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    fun isLive(accessToken: String) = synchronized(this) { accessToken in accessTokens }

    private fun route(ex: HttpExchange) {
        val path = ex.requestURI.path
        val method = ex.requestMethod
        when {
            path == "/v1/fa/auth/android" && method == "POST" -> signIn(ex)
            path == "/v1/fa/auth/refresh-token/android" && method == "POST" -> refresh(ex)
            path == "/api/logout" && method == "POST" -> logout(ex)
            path == "/v1/fa/eligibility" -> ex.file("eligibility.json")
            path == "/v1/fa/home/me" -> ex.file("for_you.json")
            path.endsWith("/listings.json") -> ex.file("listings.json")
            path == "/api/account/logout" -> {
                ex.responseHeaders.add("Set-Cookie", "sa=; Max-Age=0; Path=/")
                ex.send(200, "<html><body>Signed out</body></html>", "text/html")
            }
            path == "/v1/fa/sports/dates" -> ex.file("scores_dates.json", ::moved)
            path == "/v1/fa/sports/events" -> ex.events()
            path.startsWith("/v1/fa/sports/events/") -> ex.feed("event_${path.substringAfterLast('/')}.json")
            bearer(ex) == null -> ex.error(401, "Unauthorized")
            else -> authedRoute(ex, path, method)
        }
    }

    private fun authedRoute(ex: HttpExchange, path: String, method: String) {
        when {
            path == "/v1/fa/user-info" && method == "GET" -> ex.json(userInfoOf(bearer(ex)!!))
            path == "/v1/fa/user-info" && method == "PATCH" -> patchUserInfo(ex)
            path == "/v1/fa/profile" && method == "GET" -> ex.json(profile)
            path == "/v1/fa/profile" && method == "POST" -> {
                profile = JsonObject(profile + ex.body().jsonObject)
                ex.json(profile)
            }
            path == "/v1/fa/push-tokens/me" && method == "POST" -> {
                pushTokens += ex.body().jsonObject.string("value") ?: return ex.error(400, "value is required")
                ex.send(201, "{}")
            }
            path == "/v2/fa/fancash/lookup" -> ex.file("fancash.json")
            path == "/v1/welcome" && method == "POST" -> {
                verificationEmailsSent++
                ex.send(200, "{}")
            }
            path == "/v1/fa/users/me/favorites" && method == "POST" -> {
                val body = ex.body().jsonObject
                favorites += (body.string("entity_type").orEmpty() to body.string("entity_id").orEmpty())
                ex.send(201, "{}")
            }
            path == "/v1/fa/users/me/favorites" && method == "DELETE" -> {
                val query = ex.query()
                favorites -= (query["entity_type"].orEmpty() to query["entity_id"].orEmpty())
                ex.send(204, "")
            }
            path == "/v2/fa/betslip" && method == "POST" -> ex.file("betslip.json")
            path == "/v1/fa/betslip/odds" && method == "POST" -> ex.file("odds.json")
            else -> ex.error(404, "No route for $method $path")
        }
    }

    private fun signIn(ex: HttpExchange) {
        val code = ex.body().jsonObject.string("code")
        val account = code?.let { codes[it]?.jsonObject } ?: return ex.error(401, "Invalid sign-in code")
        ex.json(issueTokens(account["is_eligible_for_ftp"]?.jsonPrimitive?.booleanOrNull))
    }

    private fun refresh(ex: HttpExchange) {
        val refreshToken = ex.body().jsonObject.string("refresh_token")
        if (refreshToken == null || refreshToken !in refreshTokens) return ex.error(401, "Invalid refresh token")
        val eligible = refreshTokens.remove(refreshToken)
        accessTokens.entries.removeAll { it.value.first == refreshToken }
        ex.json(issueTokens(eligible))
    }

    /** Revokes the refresh tokens named in the body, with their access tokens, and the bearer's. */
    private fun logout(ex: HttpExchange) {
        val named = ex.body().jsonObject["refresh_tokens"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
        val bearerRefresh = bearer(ex)?.let { accessTokens[it]?.first }
        (named + listOfNotNull(bearerRefresh)).forEach { refreshToken ->
            refreshTokens.remove(refreshToken)
            accessTokens.entries.removeAll { it.value.first == refreshToken }
        }
        ex.send(200, "{}")
    }

    private fun issueTokens(eligible: Boolean?): JsonObject {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = refresh to eligible
        refreshTokens[refresh] = eligible
        return buildJsonObject {
            put("access_token", access)
            put("refresh_token", refresh)
            put("expires_in", expiresIn)
            put("is_eligible_for_ftp", eligible)
        }
    }

    /**
     * Keeps what a PATCH sends: a name or an address marks it as provided; an address with
     * `is_eligible_for_ftp` sets the eligibility. A name needs both parts.
     */
    private fun patchUserInfo(ex: HttpExchange) {
        val body = ex.body().jsonObject
        val changes = mutableMapOf<String, JsonElement>()
        when {
            "first_name" in body || "last_name" in body -> {
                if (body.string("first_name").isNullOrBlank() || body.string("last_name").isNullOrBlank()) {
                    return ex.error(422, "First and last name are required")
                }
                changes["has_provided_name"] = JsonPrimitive(true)
                changes["name"] = body
            }
            "address" in body -> {
                changes["has_provided_address"] = JsonPrimitive(true)
                changes["address"] = body["address"]!!
                body["is_eligible_for_ftp"]?.let { changes["is_eligible_for_ftp"] = it }
                body["is_eligible_for_ftp"]?.jsonPrimitive?.booleanOrNull?.let { setEligible(bearer(ex)!!, it) }
            }
            "line_one" in body -> {
                changes["has_provided_address"] = JsonPrimitive(true)
                changes["address"] = body
            }
            else -> return ex.error(400, "Nothing to update")
        }
        userInfo = JsonObject(userInfo + changes)
        ex.json(userInfoOf(bearer(ex)!!))
    }

    /** The user info with the eligibility of [accessToken]'s sign-in, where its code gave one. */
    private fun userInfoOf(accessToken: String): JsonObject =
        accessTokens[accessToken]?.second?.let { JsonObject(userInfo + ("is_eligible_for_ftp" to JsonPrimitive(it))) } ?: userInfo

    /** Sets the eligibility that [accessToken] and its refresh token carry. */
    private fun setEligible(accessToken: String, eligible: Boolean) {
        val refreshToken = accessTokens.getValue(accessToken).first
        accessTokens[accessToken] = refreshToken to eligible
        refreshTokens[refreshToken] = eligible
    }

    private fun bearer(ex: HttpExchange): String? =
        ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.takeIf { it in accessTokens }

    /** A widget feed file, answered as [marked]. */
    private fun HttpExchange.feed(name: String) = read(name)?.let { marked(it) } ?: error(404, "Not found")

    /** A widget feed; for a signed-in user each team / favourite widget marked as the favourites now say. */
    private fun HttpExchange.marked(feed: JsonElement) = json(if (bearer(this) == null) feed else markFavorites(feed))

    /** The events of the day that `startDate` (local midnight) begins in `timezone`: each section keeps that day's events. */
    private fun HttpExchange.events() {
        val query = query()
        val day = query["startDate"]?.let { LocalDateTime.parse(it).toLocalDate().minusDays(scoresShift) }
            ?: return error(400, "startDate is required")
        val zone = ZoneId.of(query["timezone"] ?: "UTC")
        val feed = read("scores_events.json")?.jsonObject ?: return error(404, "Not found")
        val sections = feed["data"]?.jsonArray.orEmpty().mapNotNull { section ->
            val events = section.jsonObject["children"]?.jsonArray.orEmpty().filter { event ->
                (event.jsonObject["attributes"] as? JsonObject)?.string("start_time")
                    ?.let { Instant.parse(it).atZone(zone).toLocalDate() } == day
            }
            JsonObject(section.jsonObject + ("children" to JsonArray(events))).takeIf { events.isNotEmpty() }
        }
        marked(moved(JsonObject(feed + ("data" to JsonArray(sections)))))
    }

    /** [element] with each `date` and `start_time` instant moved by [scoresShift] days. */
    private fun moved(element: JsonElement): JsonElement = when (element) {
        is JsonArray -> JsonArray(element.map(::moved))
        is JsonObject -> JsonObject(element.mapValues { (key, value) ->
            if (key == "date" || key == "start_time") {
                (value as? JsonPrimitive)?.contentOrNull
                    ?.let { JsonPrimitive(Instant.parse(it).plus(scoresShift, ChronoUnit.DAYS).toString()) }
                    ?: value
            } else {
                moved(value)
            }
        })
        else -> element
    }

    private fun markFavorites(element: JsonElement): JsonElement = when (element) {
        is JsonArray -> JsonArray(element.map(::markFavorites))
        is JsonObject -> {
            val attributes = element["attributes"] as? JsonObject
            val marked = when (element.string("type")) {
                "item:event", "item:score_detail" -> attributes?.let {
                    JsonObject(it + mapOf(
                        "team_a_favorited" to JsonPrimitive(isFavorite("team", it.teamId("team_a"))),
                        "team_b_favorited" to JsonPrimitive(isFavorite("team", it.teamId("team_b"))),
                    ))
                }
                "item:favorite" -> attributes?.let {
                    val favorite = isFavorite(it.string("entity_type").orEmpty(), it.string("entity_id"))
                    JsonObject(it + ("is_favorited" to JsonPrimitive(favorite)))
                }
                else -> null
            }
            JsonObject(element.mapValues { (key, value) ->
                if (key == "attributes" && marked != null) marked else markFavorites(value)
            })
        }
        else -> element
    }

    private fun isFavorite(type: String, id: String?) = id != null && (type to id) in favorites

    private fun JsonObject.teamId(team: String) = (this[team] as? JsonObject)?.string("id")

    private fun JsonObject.string(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull

    private fun read(name: String): JsonElement? =
        File(dataDir, name).takeIf { it.isFile }?.let { json.parseToJsonElement(it.readText()) }

    private fun HttpExchange.body(): JsonElement =
        requestBody.readBytes().decodeToString().ifBlank { "{}" }.let(json::parseToJsonElement)

    private fun HttpExchange.query(): Map<String, String> =
        requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }

    private fun HttpExchange.file(name: String, answer: (JsonElement) -> JsonElement = { it }) =
        read(name)?.let { json(answer(it)) } ?: error(404, "Not found")

    private fun HttpExchange.json(element: JsonElement) = send(200, element.toString())

    private fun HttpExchange.error(status: Int, message: String) = send(
        status,
        buildJsonObject {
            put("errors", JsonArray(listOf(buildJsonObject { put("code", status); put("message", message) })))
            put("rc", status.toString())
            put("timestamp", Instant.now().toString())
        }.toString(),
    )

    private fun HttpExchange.send(status: Int, body: String, type: String = "application/json") {
        val bytes = body.encodeToByteArray()
        responseHeaders.add("Content-Type", type)
        sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) responseBody.write(bytes)
    }

    companion object {
        const val DEFAULT_PORT = 8080

        /** The day the scores seed is written for: its events of that day are answered as today's. */
        private val SEED_DAY: LocalDate = LocalDate.of(2026, 12, 14)

        /** Runs the stand-in from the command line: `[dataDir] [port]`. */
        @JvmStatic
        fun main(args: Array<String>) {
            GatewayStandIn(File(args.getOrElse(0) { "stubs/server/data" }), args.getOrNull(1)?.toInt() ?: DEFAULT_PORT).start()
        }
    }
}
