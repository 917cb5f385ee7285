package co.evrato.sdk.connectkit

import co.evrato.sdk.common.enums.ConnectionState
import co.evrato.sdk.common.interfaces.ConnectKitListener
import co.evrato.sdk.common.models.Message
import co.evrato.sdk.common.models.Poll
import co.evrato.sdk.common.models.Signature
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.evrato.ConnectStandIn
import java.nio.file.Files
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ConnectKitTest {

    private val server = ConnectStandIn()
    private val kit = ConnectKit(Files.createTempDirectory("connectkit").toString())
    private val states = LinkedBlockingQueue<ConnectionState>()
    private val polls = LinkedBlockingQueue<Poll>()
    private val messages = LinkedBlockingQueue<Message>()

    init {
        kit.add(object : ConnectKitListener {
            override fun onConnectionStateChanged(state: ConnectionState) { states.add(state) }
            override fun handlePoll(poll: Poll) { polls.add(poll) }
            override fun onMessageReceived(message: Message) { messages.add(message) }
        })
        kit.setWssSupport(false)
    }

    @After
    fun closeDown() {
        kit.close()
        assertEquals(ConnectionState.DISCONNECTED, kit.state)
        server.close()
    }

    private fun awaitConnected(): ConnectionState {
        while (true) {
            val state = states.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("not connected")
            if (state == ConnectionState.CONNECTED) return state
        }
    }

    private fun awaitReceived(klass: String): String {
        while (true) {
            val message = server.received.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no $klass")
            if (message.split("/")[1] == klass) return message
        }
    }

    @Test
    fun pollsAreVotedOnTheirOwnChannelAndBrokenDown() {
        kit.open(server.configUrl)
        awaitConnected()
        assertTrue(awaitReceived("authr").endsWith("/session-1|8|android_sdk"))
        kit.subscribe("p-a")
        kit.subscribe("p-b")
        awaitReceived("sub")
        awaitReceived("sub")
        server.send(
            Triple("p-a", "p", "A|100|30|Who wins?|Home:Away|web|1|1|1"),
            Triple("p-b", "p", "B|100|x|Next goal?|Yes:No|web|0|1|1"),
        )
        val pollA = polls.poll(10, TimeUnit.SECONDS)!!
        val pollB = polls.poll(10, TimeUnit.SECONDS)!!
        assertEquals(listOf("Who wins?", "Next goal?"), listOf(pollA.question, pollB.question))
        assertEquals(listOf(true, false), listOf(pollA.showVotes, pollA.requiresValidatedUser))
        assertEquals(-1, pollB.duration)

        pollA.answer(listOf(1), listOf(1))
        val vote = awaitReceived("v").split("/")
        assertEquals(listOf("p-a", "A|1:1"), listOf(vote[0], vote[3]))

        val events = LinkedBlockingQueue<String>()
        listOf(pollA, pollB).forEach { poll ->
            poll.add(object : Poll.Callback {
                override fun onRevealed() { events.add("reveal ${poll.pollId}") }
                override fun onStopped() { events.add("stop ${poll.pollId}") }
                override fun onVotesBreakdown() { events.add("fb ${poll.pollId}") }
            })
        }
        server.send(
            Triple("p-a", "stop", "A|150"), Triple("p-a", "reveal", "A|1|160"),
            Triple("p-a", "fb", "A|fin|web:3:app:2|1:2:0:2|200"), Triple("p-b", "fb", "B||web:0||201"),
        )
        assertEquals(listOf("stop A", "reveal A", "fb A", "fb B"), List(4) { events.poll(10, TimeUnit.SECONDS) })
        assertEquals("150 1 160", "${pollA.stopTime} ${pollA.correctOption} ${pollA.revealTime}")
        assertArrayEquals(intArrayOf(1, 4), pollA.counters)
        assertEquals(mapOf("web" to 3, "app" to 2), pollA.votersPerSource)
        assertTrue(pollA.finalBreakdown)
        assertArrayEquals(intArrayOf(0, 0), pollB.counters)

        server.send(Triple("p-a", "chat", "hello/world"))
        val chat = messages.poll(10, TimeUnit.SECONDS)!!
        assertEquals(listOf("p-a", "chat", "hello/world"), listOf(chat.channel, chat.klass, chat.body))
    }

    @Test
    fun reconnectsAndResubscribesAfterTheServerDropsIt() {
        kit.open(server.configUrl)
        assertFalse(awaitConnected().reinit)
        kit.subscribe("p-a")
        awaitReceived("sub")

        server.dropClients()
        assertTrue(awaitConnected().reinit)
        assertTrue(awaitReceived("authr").endsWith("/session-1|8|android_sdk"))
        assertTrue(awaitReceived("sub").startsWith("p-a/"))
    }

    @Test
    fun loginCompletionIsTrueOnlyWhenLoginFails() {
        server.signatures["user-1"] = "good"
        kit.open(server.configUrl)
        awaitConnected()
        val failed = LinkedBlockingQueue<Boolean>()
        kit.login(Signature("good", "user-1", 1)) { failed.add(it) }
        assertEquals(false, failed.poll(10, TimeUnit.SECONDS))
        kit.login(Signature("bad", "user-1", 1)) { failed.add(it) }
        assertEquals(true, failed.poll(10, TimeUnit.SECONDS))
    }
}
