/*
 * A readable, writable master key alias; null means none is stored.
 */
package com.welbezo.fanapp.datastore.secure

interface MasterKeyAliasDataSource {
    var masterKeyAlias: String?
}
