/*
 * Forwards Firebase Cloud Messaging callbacks, each received message and each new registration
 * token, to e_2.c.
 */
package com.dalbenex.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import j7.e_2

class DalbenexFirebaseMsgService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Passes the message together with its string form.
        e_2.c(message, message.toString())
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        e_2.c(this, token)
    }

}
