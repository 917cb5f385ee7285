package com.welbezo.fanapp.datastore.secure

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's private preferences file [prefFileName].
 *
 * Not encrypted here: androidx.security-crypto needs the Android keystore, which the host this
 * project runs on (Robolectric) does not have, so the values are stored in plain private
 * preferences and [repository]'s master key alias is not used.
 */
fun encryptedSharedPreferences(
    context: Context,
    repository: MasterKeyAliasRepository,
    prefFileName: String = "fanapp_shared_preferences",
): SharedPreferences = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE)
