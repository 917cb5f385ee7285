package co.evrato.sdk.common.enums

open class Logger(val tag: String) {

    companion object {
        /**
         * Shared by all Logger instances; setting it affects every tag at once.
         */
        var debugEnabled: Boolean = false
    }

    // No-op: messages are not written anywhere.
    fun log(message: String) {
    }

    // No-op: messages are not written anywhere.
    fun error(message: String) {
    }

}
