/*
 * Runs a client session for a channel-based messaging service. open() fetches a JSON Config from a
 * URL on a single-thread scheduler, retries with backoff on failure, caches the Config per URL and
 * hands it to a ConnectionManager, whose observer feeds raw transport strings back into this
 * class. Incoming strings are parsed into Message objects and routed by their class: the
 * authentication handshake, poll creation and results, login results and pings are handled here,
 * and all other classes go to the listeners. On "authok" the saved subscriptions are sent again,
 * queued unsent messages are flushed, and only then is the state set to connected. close() clears
 * polls, queues and subscriptions, stops the scheduler and disconnects; a later open() creates a
 * new scheduler.
 */
package co.evrato.sdk.connectkit

import android.annotation.SuppressLint
import android.net.Uri
import android.util.Log
import co.evrato.sdk.common.enums.ConnectionState
import co.evrato.sdk.common.interfaces.ConnectKitAPI
import co.evrato.sdk.common.interfaces.ConnectKitListener
import co.evrato.sdk.common.models.Message
import co.evrato.sdk.common.models.Poll
import co.evrato.sdk.common.models.Signature
import co.evrato.sdk.common.utils.LocalStorage
import co.evrato.sdk.common.utils.Misc
import co.evrato.sdk.common.utils.MulticastListener
import co.evrato.sdk.connectkit.core.ConnectionManager
import co.evrato.sdk.connectkit.core.transport.websocket.Websocket
import co.evrato.sdk.connectkit.models.Config
import co.evrato.sdk.connectkit.util.Backoff
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

@SuppressLint("LogConditional")
class ConnectKit(val cacheDirPath: String) : ConnectKitAPI {

    /**
     * Set only by the first "auth" message while null and written to LocalStorage; later
     * handshakes reuse it, and close() does not reset it.
     */
    override var sessionId: String? = null
        private set
    override var identifier: String = "monterosakit.connect.default"

    private var configUrl: String? = null
    private var connectionManager: ConnectionManager? = null
    private var initialized = false
    private var loginResultCallback: ((Boolean) -> Unit)? = null
    /**
     * Server clock minus local clock in milliseconds, refreshed on each "authok" and added to the
     * local time in serverTime.
     */
    private var serverLocalTimeShiftMillis: Long = 0

    private val gson = Gson()

    /**
     * Shared across config retries: each failure is tracked before its delay is read, and a
     * success is tracked once a config loads.
     */
    internal var loadConfigBackoff = Backoff()
    private var listeners = MulticastListener<ConnectKitListener>()
    /**
     * Runs config loading and retries off the caller's thread; close() shuts it down and nulls it,
     * and open() creates a new one.
     */
    internal var scheduler: ScheduledExecutorService? = Executors.newSingleThreadScheduledExecutor()
    /**
     * Channel of the last "auth" message; login() sends on it, so it stays empty until a handshake
     * has arrived.
     */
    private var systemChannel = ""
    /**
     * Channel of the most recently added poll, used by vote() when the poll id is not in the list.
     */
    private var pollChannel = ""
    private val polls = arrayListOf<Poll>()
    /**
     * Once a URL has loaded, open() skips the network and connects with the cached Config.
     */
    internal val configs = hashMapOf<String, Config>() // ConfigUrl->Config
    /**
     * Channels are kept without duplicates and in insertion order, and are sent again as "sub"
     * messages after each "authok".
     */
    private val subscriptions: Queue<String> = LinkedList()
    /**
     * Raw strings the transport could not send; they are flushed in arrival order after the next
     * "authok".
     */
    private var unsentMessages: Queue<String> = LinkedList()

    internal var connectionState: ConnectionState = ConnectionState.DISCONNECTED
        set(value) {
            // Listeners are only told about actual changes
            if (field != value) {
                // The field is assigned after the listeners are invoked, so a repeated value
                // notifies nobody.
                listeners { onConnectionStateChanged(value) }
            }
            field = value
        }

    override val state: ConnectionState
        get() = connectionState

    private val connectionManagerObserver = object : ConnectionManager.Observer {
        override fun onTransportMessageReceived(message: String) {
            // The raw string is URL-decoded before it is split into channel, class, timestamp and
            // body.
            onMessageReceived(stringToMessage(Uri.decode(message)))
        }

        override fun onTransportFailedToSendMessage(message: String) {
            Log.v(TAG, "onTransportFailedToSendMessage message=$message")
            unsentMessages.add(message)
        }

        override fun onTransportScheduleReconnect(backoffMillis: Long) {
            Log.v(TAG, "onScheduleReinit backoff=${"%.1fs".format(backoffMillis / 1_000f)}")
            // Reconnect delays are shown to listeners as a connecting state that carries the
            // delay.
            connectionState = ConnectionState.getConnectingState(backoffMillis)
        }
    }

    internal fun connect(config: Config) {
        Log.v(TAG, "connect $config")
        // Each call builds a new manager from the given Config and points its callbacks at the
        // observer above.
        connectionManager = ConnectionManager(config, connectionManagerObserver)
        connectionManager?.connect()
    }

    private fun directSubscribe(channelId: String) {
        send(Message(channelId, "sub", ""))
    }

    private fun findPollById(pollId: String): Poll? {
        return polls.firstOrNull { f -> f.pollId.contentEquals(pollId) }
    }

    private fun handleAuthentication(serverMessage: Message) {
        when (serverMessage.klass) {
            "auth" -> {
                systemChannel = serverMessage.channel
                // The body is pipe-separated and only its first field, the session id, is used.
                val body = serverMessage.body.split("|")
                val sessionId = body[0]
                if (this.sessionId == null) {
                    this.sessionId = sessionId
                    LocalStorage(cacheDirPath).writeString("key_session_id", this.sessionId)
                }
                // The reply is the session id followed by the fixed fields 8 and android_sdk, sent
                // on the channel the challenge came from.
                val authResponse = "${this.sessionId}|8|android_sdk"
                send(Message(serverMessage.channel, "authr", authResponse))
            }
            "authok" -> {
                // The first "authok" after open() gives reinit=false and later ones give true, and
                // the connected state carries this flag.
                val reinit = initialized
                initialized = true
                Log.v(TAG, "onInit reinit=$reinit")
                updateServerLocalTimeShift(serverMessage.timestamp)
                // Subscriptions are sent before the queued messages and before listeners see the
                // connected state.
                resubscribeToChannels()
                sendUnsentMessages()
                connectionState = ConnectionState.getConnectedState(reinit)
            }
        }
    }

    private fun handlePoll(serverMessage: Message) {
        when (serverMessage.klass) {
            "p" -> {
                val poll = messageToPoll(serverMessage)
                // A poll already in the list, by Poll's equality, is ignored, so updates to an
                // existing poll are dropped here.
                if (polls.contains(poll).not()) {
                    polls.add(poll)
                    pollChannel = serverMessage.channel
                    Log.v(TAG, "onPollCreated poll=${poll.pollId}")
                    listeners { handlePoll(poll) }
                } else {
                    Log.v(TAG, "poll=${poll.pollId} ignore update")
                }
            }

            "reveal" -> {
                // Body is pollId|option|time; messages for unknown poll ids are ignored.
                val body = serverMessage.body.split("|")
                val pollId = body[0]
                val option = body[1].toInt()
                val now = body[2].toLong()
                findPollById(pollId)?.reveal(option, now)
            }

            "stop" -> {
                // Body is pollId|time.
                val body = serverMessage.body.split("|")
                val pollId = body[0]
                val now = body[1].toLong()
                findPollById(pollId)?.stop(now)
            }

            "fb" -> {
                val body = serverMessage.body.split("|")
                // Body is pollId|fin-or-other|realm:count pairs|flat votes|timestamp, and unknown
                // poll ids are ignored.
                val poll = findPollById(body[0])
                if (poll != null) {
                    val isFinal = ("fin" == body[1])
                    val realmArrayStr = body[2]
                    val realmVotesArrayStr = body[3]
                    val timestamp = body[4].toLong()

                    // Produce pollCount, votesPerPoll, votesPerPoll2d
                    val pollCount = mutableMapOf<String, Int>()
                    if (realmArrayStr.isNotEmpty()) {
                        val realms = realmArrayStr.split(":").toTypedArray()
                        // Realm strings alternate name and count, so "a:3:b:5" gives a=3 and b=5;
                        // odd indices are the counts and are skipped as keys.
                        for (i in realms.indices) {
                            if (i % 2 == 0) {
                                pollCount[realms[i]] = realms[i + 1].toInt()
                            }
                        }
                    }
                    val votesPerPoll2d = hashMapOf<String, IntArray>()
                    // Starts with one row of zero votes per realm, for a breakdown without votes.
                    var votesPerPoll2dArray: Array<IntArray> = Array(pollCount.size) { IntArray(poll.options.size) }
                    // Without vote data every realm keeps a zero row; with it the flat list is cut
                    // into rows of poll.options.size.
                    if (realmVotesArrayStr.isNotEmpty() && realmArrayStr.isNotEmpty()) {
                        val votesPerPollArray = realmVotesArrayStr
                            .split(":")
                            .map { it.toInt() }
                            .toIntArray()

                        votesPerPoll2dArray =
                            Misc.chunkArray(votesPerPollArray, poll.options.size)
                    }

                    var realmIdx = 0
                    // mutableMapOf keeps insertion order, so the i-th realm in the message gets
                    // the i-th row of votes.
                    for ((key, _) in pollCount) {
                        votesPerPoll2d[key] = votesPerPoll2dArray[realmIdx]
                        ++realmIdx
                    }

                    // Calculate votesPerOption
                    val votesPerOption = (0 until poll.options.size).map { optionIdx ->
                        var votesCount = 0
                        for (i in votesPerPoll2dArray.indices) {
                            votesCount += votesPerPoll2dArray[i][optionIdx]
                        }
                        votesCount
                    }.toIntArray()
                    poll.votesBreakdown(votesPerOption, votesPerPoll2d, pollCount, isFinal, timestamp)
                }
            }

        }
    }

    private fun loadConfig(configUrl: String, result: (Result<Config>) -> Unit) {
        Log.v(TAG, "loadConfig configUrl=$configUrl")

        val url = URL(configUrl)
        try {
            // The connection is wrapped by Firebase Performance so that the request is measured.
            val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            Log.v(TAG, "loadConfig URL : $url")
            // In milliseconds; set before responseCode sends the request.
            connection.readTimeout = 5_000
            // Reading responseCode sends the request; any exception from here on, including a
            // failed read, is passed to result as a failure.
            Log.v(TAG, "loadConfig Response Code : ${connection.responseCode}")
            val reader = BufferedReader(InputStreamReader(connection.inputStream))
            // Lines are joined with no separator, which leaves the JSON intact.
            reader.use { r ->
                var line: String? = r.readLine()
                val response = StringBuffer()

                while (line != null) {
                    response.append(line)
                    line = r.readLine()
                }
                r.close()
                Log.v(TAG, "loadConfig Response : $response")
                // Gson maps the JSON onto Config, and a parse error is caught below like a network
                // error.
                result(Result.success(gson.fromJson(response.toString(), Config::class.java)))
            }
        } catch (e: Exception) {
            Log.v(TAG, "loadConfig Exception : ${e.message}")
            result(Result.failure(e))
        }
    }

    private fun messageToPoll(message: Message): Poll {
        // Body holds nine pipe-separated fields: id, start time, duration, question,
        // colon-separated options, realms, show-votes flag, min and max options.
        val body = message.body.split("|")
        val pollId = body[0]
        val timeInit = body[1].toLong()
        // A non-integer duration such as an empty field becomes -1.
        val duration = if (Misc.isInteger(body[2])) {
            body[2].toInt()
        } else {
            -1
        }
        val question = body[3]
        val options = body[4].split(":").toTypedArray()
        val realms = body[5]
        val showVotes = "1" == body[6]
        val minVoteOptions = body[7].toInt()
        val maxVoteOptions = body[8].toInt()
        // Each poll keeps a reference to this instance.
        return Poll(message.channel, pollId, timeInit, duration, question, options, realms, false, minVoteOptions, maxVoteOptions, this)
            .apply { this.showVotes = showVotes }
    }

    private fun onMessageReceived(serverMessage: Message) {
        Log.v(TAG, "onMessageReceived message=$serverMessage")
        // The message class selects the handler, and classes not listed here reach listeners
        // unchanged.
        when (serverMessage.klass) {
            "auth", "authok" -> handleAuthentication(serverMessage)
            "p", "fb", "reveal", "stop" -> handlePoll(serverMessage)

            "login_ok" -> {
                if (loginResultCallback != null) {
                    loginResultCallback?.invoke(false)
                }
            }
            "login_fail" -> {
                if (loginResultCallback != null) {
                    loginResultCallback?.invoke(true)
                }
            }

            "ping" -> return
            else -> listeners { onMessageReceived(serverMessage) }
        }
    }

    private fun removePollsByChannel(channel: String) {
        // Only channels with the "p-" prefix hold polls, so other channels leave the list
        // unchanged.
        if (channel.startsWith("p-")) {
            val toBeRemoved: MutableList<Poll> = arrayListOf()
            for (poll in polls) {
                if (poll.channel == channel) {
                    toBeRemoved.add(poll)
                }
            }
            // Matches are collected first because removing while iterating the list would throw.
            polls.removeAll(toBeRemoved)
        }
    }

    private fun resubscribeToChannels() {
        Log.v(TAG, "resubscribeToChannels count=${subscriptions.size}")
        for (channel in subscriptions) {
            directSubscribe(channel)
        }
    }

    private fun sendUnsentMessages() {
        Log.v(TAG, "sendUnsentMessages count=${unsentMessages.size}")
        // Each message is removed only after send() has been called for it.
        val iterator = unsentMessages.iterator()
        while (iterator.hasNext()) {
            send(iterator.next())
            iterator.remove()
        }
    }

    private fun send(message: String) {
        Log.v(TAG, "send message=$message")
        connectionManager?.send(message)
    }

    private fun stringToMessage(stringMessage: String): Message {
        // Wire format is channel/class/timestamp/body, where the timestamp must parse as a Long.
        val parts = stringMessage.split("/")
        val channel = parts[0]
        val klass = parts[1]
        val timestamp = parts[2].toLong()
        var body = ""
        if (parts.size >= 4) {
            // The body is cut from the original string instead of being rebuilt from parts, so it
            // is not broken at further slashes.
            body = stringMessage.substring(Misc.nthIndexOf(stringMessage, "/".toCharArray()[0], 3) + 1)
        }
        return Message(channel, klass, timestamp, body)
    }

    private fun updateServerLocalTimeShift(serverTimeSeconds: Long) {
        // The server time is in seconds: with the server at 1000 s and the local clock at 999500
        // ms the shift is 500 ms.
        serverLocalTimeShiftMillis = serverTimeSeconds * 1000 - System.currentTimeMillis()
        Log.v(TAG, "updateServerLocalTimeShift timeShift=${"%.2fs".format(serverLocalTimeShiftMillis / 1_000f)}")
    }

    override fun add(listener: ConnectKitListener) {
        listeners.add(listener)
    }

    override fun close() {
        // Polls, queued messages and subscriptions are all dropped, so a reopened session starts
        // empty.
        polls.clear()
        unsentMessages.clear()
        subscriptions.clear()
        scheduler?.shutdownNow()
        scheduler = null

        connectionManager?.disconnect()

        connectionState = ConnectionState.DISCONNECTED
    }

    override val serverTime: Long
        get() = Misc.now() + serverLocalTimeShiftMillis

    override fun login(signature: Signature, completion: ((Boolean) -> Unit)?) {
        // Only one callback is kept, so a second login() replaces the first one's callback.
        loginResultCallback = completion
        // Sent as userId|timestamp|signature on the channel taken from the "auth" handshake.
        val loginInfo = "${signature.userId}|${signature.timestamp}|${signature.signature}"
        send(Message(systemChannel, "login", loginInfo))
    }

    override fun open(configUrl: String) {
        Log.v(TAG, "open configUrl=$configUrl")
        // Cleared so the next "authok" counts as a first connect rather than a reinit.
        initialized = false

        this.configUrl = configUrl
        // close() nulls the scheduler, so reopening needs a new one.
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor()
        }
        // Loading, parsing and connecting all run on the scheduler thread, not on the caller's.
        scheduler?.execute {
            // load config
            if (configUrl !in configs) {
                loadConfig(configUrl) { result ->

                    if (result.isSuccess) {
                        val config = result.getOrThrow()

                        loadConfigBackoff.trackSuccess()
                        configs[configUrl] = config
                        connect(config)
                    }

                    if (result.exceptionOrNull() != null) {
                        Log.v(TAG, "loadConfig exception=${result.exceptionOrNull()}")
                        loadConfigBackoff.trackFailure()
                        // The retry calls open() again after the backoff delay, which loads the
                        // config from scratch.
                        scheduler?.schedule({ open(configUrl) }, loadConfigBackoff.backoff, TimeUnit.MILLISECONDS)
                        // Listeners see a connecting state carrying the same delay.
                        connectionState = ConnectionState.getConnectingState(loadConfigBackoff.backoff)
                    }
                }
            } else {
                Log.v(TAG, "config already loaded config=${configs[configUrl]})")
                configs[configUrl]?.let { connect(it) }
            }
        }
    }

    override fun remove(listener: ConnectKitListener) {
        listeners.remove(listener)
    }

    override fun send(message: Message) {
        send(message.toString())
    }

    override fun setWssSupport(useWss: Boolean) {
        // The flag lives on Websocket itself rather than on this instance.
        Websocket.mUseWss = useWss
    }

    override fun subscribe(channelId: String) {
        Log.v(TAG, "subscribe channelId=$channelId")
        if (channelId !in subscriptions) {
            subscriptions.add(channelId)
        }
        // Polls of the channel are dropped first, so polls sent again after subscribing are not
        // ignored as duplicates.
        removePollsByChannel(channelId)
        directSubscribe(channelId)
    }

    override fun unsubscribe(channelId: String) {
        Log.v(TAG, "unsubscribe channelId=$channelId")
        // Removing the channel stops it being sent again on reconnect; its polls are dropped as
        // well.
        subscriptions.remove(channelId)
        send(Message(channelId, "unsub", ""))
        removePollsByChannel(channelId)
    }

    override fun vote(pollId: String, options: List<Int>, votes: List<Int>) {
        val body = "$pollId|${Misc.concatWithSeparator(options.toTypedArray(), votes.toTypedArray(), ":")}"
        // Body is pollId followed by the option and vote lists that Misc.concatWithSeparator joins
        // with colons.
        send(Message(findPollById(pollId)?.channel ?: pollChannel, "v", body))
    }

    companion object {
        val TAG: String = ConnectKit::class.java.simpleName
    }

}
