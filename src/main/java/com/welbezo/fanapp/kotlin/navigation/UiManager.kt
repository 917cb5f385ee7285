/*
 * Serves as the base for screen logic. State lives in a MutableStateFlow created lazily from
 * defaultState; updateState changes it atomically through update, and uiFlow exposes it through an
 * overridable combine hook. Navigation is a state flow of SingleReadValue wrappers, so each
 * navigate call replaces the previous target.
 */
package com.welbezo.fanapp.kotlin.navigation

import com.welbezo.fanapp.core.domain.data.SingleReadValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Base of a screen's logic: holds the screen [State], hands out its [Interactor] and emits the
 * [NavTarget]s the screen should go to.
 */
abstract class UiManager<S : UiManager.State> {

    /** The state a screen renders. */
    interface State

    /** The actions a screen can take. */
    interface Interactor

    abstract val defaultState: S

    abstract val interactor: Interactor

    // Lazy, because subclasses set defaultState after this base class is built.
    private val state by lazy { MutableStateFlow(defaultState) }

    /**
     * It starts out wrapping null, so there is no target until navigate is called.
     */
    private val navigation = MutableStateFlow(SingleReadValue<NavTarget>(null))

    /** The state as it is now; what a screen shows until [uiFlow] emits. */
    val startingState: S get() = state.value

    /**
     * Lazy, so an override of getCombinedUiFlow runs only on first access, after the subclass has
     * been built.
     */
    val uiFlow: Flow<S> by lazy { getCombinedUiFlow(state) }

    /** Each target is read once, so a screen that collects again does not navigate again. */
    val navigationFlow: Flow<SingleReadValue<NavTarget>> = navigation

    fun navigate(target: NavTarget) {
        navigation.value = SingleReadValue(target)
    }

    fun updateState(update: (S) -> S) {
        state.update(update)
    }

    /** Lets a manager merge other flows into its state; by default the state as it is. */
    open fun getCombinedUiFlow(default: Flow<S>): Flow<S> = default
}
