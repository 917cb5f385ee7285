/*
 * Models one poll tied to a ConnectKitAPI connection and lets registered Callback listeners react
 * to its lifecycle. Votes go out through the connection in answer. The reveal, stop and
 * votesBreakdown methods each store the values they receive and only then notify listeners, so a
 * callback reads fresh state from the fields. Listeners exist only after add is first called;
 * before that, these methods only update state. Equality and hashing depend on pollId alone.
 */
package co.evrato.sdk.common.models

import android.annotation.SuppressLint
import android.util.Log
import co.evrato.sdk.common.interfaces.ConnectKitAPI
import co.evrato.sdk.common.utils.Misc
import co.evrato.sdk.common.utils.MulticastListener
import java.util.HashMap

@SuppressLint("LogConditional")
class Poll(var pollId: String, var connection: ConnectKitAPI) {

    /**
     * The callbacks take no arguments, so a listener must read results such as correctOption or
     * counters from the Poll itself.
     */
    interface Callback {

        fun onRevealed()

        fun onStopped()

        fun onVotesBreakdown()
    }

    var channel: String = ""

    var question: String? = null

    var options: Array<String> = arrayOf()

    var startTime: Long = 0

    var stopTime: Long = 0

    var duration: Int = 0

    var revealTime: Long = 0

    var correctOption: Int = 0

    var param: String? = null

    var requiresValidatedUser: Boolean = false

    var showVotes: Boolean = false

    var minVoteOptions: Int = 0

    var maxVoteOptions: Int = 0

    var counters: IntArray? = null

    var countersPerSource: Map<String, IntArray>? = null

    var votersPerSource: Map<String, Int>? = null

    var finalBreakdown: Boolean = false

    var votesBreakdownTime: Long = 0

    /**
     * Stays null until the first add call, and the safe calls below skip notification while it is
     * null.
     */
    var listeners: MulticastListener<Callback>? = null

    constructor(
        channel: String,
        pollId: String,
        startTime: Long,
        duration: Int,
        question: String?,
        options: Array<String>,
        param: String?,
        requiresValidatedUser: Boolean,
        minVoteOptions: Int,
        maxVoteOptions: Int,
        connection: ConnectKitAPI
    ) : this(pollId, connection) {
        this.channel = channel
        this.startTime = startTime
        this.duration = duration
        this.question = question
        this.options = options
        this.param = param
        this.requiresValidatedUser = requiresValidatedUser
        this.minVoteOptions = minVoteOptions
        this.maxVoteOptions = maxVoteOptions
    }

    fun add(listener: Callback) {
        // The holder is created on first use, so later add calls reuse the same instance.
        if (listeners == null) {
            listeners = MulticastListener()
        }

        listeners?.add(listener)
    }

    /**
     * Submit poll selected voteOptions to ConnectKit
     *
     * @param options list of voteOptions
     * @param votes votes to submit
     */
    fun answer(options: List<Int>, votes: List<Int>) {
        Log.d(ConnectKitAPI.TAG, "poll=$pollId vote options=$options votes=$votes")
        // Options and votes go through unchanged; nothing here checks them against minVoteOptions,
        // maxVoteOptions or the options array.
        connection.vote(pollId, options, votes)
    }

    /**
     * Two Poll objects with the same pollId count as equal even if their other fields differ.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other is Poll) {
            pollId == other.pollId
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Built from pollId only, so it agrees with equals and polls with equal ids get equal
        // hashes.
        return pollId.hashCode() * 31
    }

    fun reveal(correctOption: Int, revealTime: Long) {
        Log.d(ConnectKitAPI.TAG, "poll=$pollId reveal correctOption=$correctOption")

        // Both fields are set before the callback fires, so onRevealed sees the new values.
        this.correctOption = correctOption
        this.revealTime = revealTime

        listeners?.invoke { it.onRevealed() }
    }

    fun stop(stopTime: Long) {
        Log.d(ConnectKitAPI.TAG, "poll=$pollId stop")

        this.stopTime = stopTime

        listeners?.invoke { it.onStopped() }
    }

    fun votesBreakdown(
        counters: IntArray,
        countersPerSource: HashMap<String, IntArray>,
        votersPerSource: Map<String, Int>,
        finalBreakdown: Boolean,
        votesBreakdownTime: Long
    ) {
        Log.d(
            ConnectKitAPI.TAG,
            "poll=$pollId votesBreakdown counters=${counters.contentToString()}" +
                    " countersPerSource=${Misc.getDebugString(countersPerSource)}" +
                    " votersPerSource=${votersPerSource.entries.toTypedArray().contentToString()}"
        )

        // The passed arrays and maps are kept by reference, so later changes by the caller show up
        // in these fields.
        this.counters = counters
        this.countersPerSource = countersPerSource
        this.votersPerSource = votersPerSource
        this.finalBreakdown = finalBreakdown
        this.votesBreakdownTime = votesBreakdownTime

        // This fires only after all five fields are assigned, so onVotesBreakdown reads one
        // consistent breakdown.
        listeners?.invoke { it.onVotesBreakdown() }
    }
}
