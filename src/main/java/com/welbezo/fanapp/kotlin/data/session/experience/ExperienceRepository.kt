package com.welbezo.fanapp.kotlin.data.session.experience

/**
 * Store for game experience data of the session.
 */
interface ExperienceRepository
