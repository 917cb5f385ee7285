/*
 * Returns the stored alias; on first use it generates a UUID, stores it in the data source and
 * returns it.
 */
package com.welbezo.fanapp.datastore.secure

import com.welbezo.fanapp.core.domain.util.UUIDGenerator

/**
 * Makes the alias from a new UUID the first time it is asked for, then keeps it in [dataSource].
 */
class MasterKeyAliasRepositoryImpl(
    private val dataSource: MasterKeyAliasDataSource,
    private val uuidGenerator: UUIDGenerator,
) : MasterKeyAliasRepository {
    override val masterKeyAlias: String
        /**
         * Synchronized, so two threads reading at once on this instance cannot both generate and
         * store different aliases.
         */
        @Synchronized get() = dataSource.masterKeyAlias
            ?: uuidGenerator.generate().also { dataSource.masterKeyAlias = it }
}
