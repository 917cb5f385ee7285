package co.evrato.sdk.launcherkit

import co.evrato.sdk.common.exceptions.EvratoSdkException

/** An error of an experience while it runs, e.g. a link it could not open. */
class ExperienceViewException(message: String?, cause: Throwable? = null) : EvratoSdkException(message, cause)
