package com.welbezo.fanapp.datastore.secure

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * The app's preferences file [prefFileName], its keys and values encrypted under the Android
 * keystore's master key named by [repository]'s alias.
 */
fun encryptedSharedPreferences(
    context: Context,
    repository: MasterKeyAliasRepository,
    prefFileName: String = "fanapp_shared_preferences",
): SharedPreferences = EncryptedSharedPreferences.create(
    context,
    prefFileName,
    MasterKey.Builder(context, repository.masterKeyAlias)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build(),
    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
)
