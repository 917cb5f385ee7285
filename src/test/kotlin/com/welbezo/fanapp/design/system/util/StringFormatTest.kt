package com.welbezo.fanapp.design.system.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StringFormatTest {
    @Test
    fun amountsBecomeDollarsAndOtherTextNull() {
        assertEquals("$1,500.00", "1500".toDollarFormat())
        assertEquals("$12.50", "$12.5".toDollarFormat())
        assertNull("soon".toDollarFormat())
        assertEquals("Fancash Expires", titleCase("fancash EXPIRES"))
    }
}
