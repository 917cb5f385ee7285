/*
 * Implements ExperienceRepository, which declares no members, over a key-value store.
 */
package com.welbezo.fanapp.kotlin.data.session.experience

import com.welbezo.fanapp.kotlin.data.KeyValueDataStore

class ExperienceRepositoryImpl(private val keyValueDataStore: KeyValueDataStore) : ExperienceRepository
