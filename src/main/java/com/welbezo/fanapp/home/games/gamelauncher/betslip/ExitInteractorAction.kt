/*
 * Exposes interactor.exit as a method, which the betslip header's close button binds.
 */
package com.welbezo.fanapp.home.games.gamelauncher.betslip

internal class ExitInteractorAction(
    private val interactor: BetslipUIManager.Interactor
) {
    fun exit() {
        interactor.exit()
    }
}
