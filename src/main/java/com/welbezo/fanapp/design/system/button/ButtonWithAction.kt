package com.welbezo.fanapp.design.system.button

/**
 * Model to combine a button view data with an action of type [T].
 * This is useful for pairing a button to its respective click action.
 */
data class ButtonWithAction<T>(
    val button: ButtonViewData,
    /**
     * The action associated with this button.
     */
    val action: T
)
