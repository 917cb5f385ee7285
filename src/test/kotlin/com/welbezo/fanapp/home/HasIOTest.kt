package com.welbezo.fanapp.home

import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test

class HasIOTest {
    @Test
    fun loadsAskedWithinTheDebounceTimeRunOnce() {
        val holder = object : HasIO {
            override val ioDispatcher = Dispatchers.Unconfined
        }
        var runs = 0
        repeat(2) { holder.dataDebouncer.debounce { runs++ } }
        assertEquals(1, runs)
    }
}
