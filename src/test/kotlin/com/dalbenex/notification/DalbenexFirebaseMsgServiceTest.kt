/*
 * Builds the messaging service under Robolectric, hands it one push and one new token, and checks
 * that both reached the handler by reading the lines logged under one tag, in call order.
 */
package com.dalbenex.notification

import com.dalbenex.ShopApp
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Category(ShopApp::class)
class DalbenexFirebaseMsgServiceTest {

    @Test
    fun pushesAndNewTokensReachTheHandler() {
        val service = Robolectric.buildService(DalbenexFirebaseMsgService::class.java).create().get()
        // A message with one data field; its toString must follow the class name in the first log
        // line.
        val message = RemoteMessage.Builder("shop@fcm").addData("title", "Sale").build()

        service.onMessageReceived(message)
        service.onNewToken("token-1")

        val logged = ShadowLog.getLogsForTag("e_2").map { it.msg }
        // The first entry is checked by prefix and the second exactly, and the indexes expect the
        // push to be logged before the token.
        assertTrue(logged.toString(), logged[0].startsWith(RemoteMessage::class.java.name + ": " + message))
        assertTrue(logged.toString(), logged[1] == DalbenexFirebaseMsgService::class.java.name + ": token-1")
    }
}
