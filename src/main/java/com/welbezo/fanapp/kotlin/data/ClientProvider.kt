/*
 * Builds every Ktor client from one shared recipe, so they all share the engine setup, cookie
 * storage, JSON parsing and user agent. The unauthed client is made once, lazily, for the whole
 * process. The authed client belongs to this instance and is rebuilt by refreshClient. Its bearer
 * header is added in defaultRequest, which reads the token source on each request, so a token
 * stored after the client was built is still sent.
 */
package com.welbezo.fanapp.kotlin.data

import com.welbezo.fanapp.kotlin.data.network.OkHttpFanClient
import com.welbezo.fanapp.kotlin.data.network.cookies.KtorCookieContainer
import com.welbezo.fanapp.kotlin.data.network.manualParser
import com.welbezo.fanapp.kotlin.data.network.user.UserDevice
import com.welbezo.fanapp.kotlin.data.session.auth.AuthTokenDataSource
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.bearerAuth
import io.ktor.serialization.kotlinx.json.json

/**
 * Gives the Ktor clients of the gateway APIs: OkHttp engine (set up by [OkHttpFanClient]), JSON,
 * the shared cookie storage and the app's user agent. [authedClient] also sends the stored token
 * as a bearer token.
 */
class ClientProvider(private val authTokenDataSource: AuthTokenDataSource) {

    /**
     * refreshClient swaps this value, so callers should read authedClient at each call rather than
     * keep a reference.
     */
    var authedClient: HttpClient = createAuthedClient()
        private set

    /**
     * Replaces the authed client with a new one (after logout).
     */
    fun refreshClient() {
        authedClient = createAuthedClient()
    }

    private fun createAuthedClient() = createClient {
        defaultRequest {
            // With no stored token, the request goes out without an Authorization header.
            authTokenDataSource.authToken?.let { bearerAuth(it.tokenString) }
        }
    }

    companion object {
        val unauthedClient: HttpClient by lazy { createClient {} }

        private fun createClient(block: HttpClientConfig<OkHttpConfig>.() -> Unit) = HttpClient(OkHttp) {
            engine { config(OkHttpFanClient.clientBuilder) }
            install(ContentNegotiation) { json(manualParser) }
            install(HttpCookies) { storage = KtorCookieContainer.dynamicCookieStorage }
            install(UserAgent) { agent = UserDevice.USER_AGENT_STRING }
            // The extra block runs last, so it can add to or override the shared settings.
            block()
        }
    }
}
