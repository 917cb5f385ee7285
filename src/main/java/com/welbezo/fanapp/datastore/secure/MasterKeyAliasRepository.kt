/*
 * Gives the master key alias, which is never null here.
 */
package com.welbezo.fanapp.datastore.secure

/**
 * The alias of the master key that encrypts the preferences; made once, then kept.
 */
interface MasterKeyAliasRepository {
    val masterKeyAlias: String
}
