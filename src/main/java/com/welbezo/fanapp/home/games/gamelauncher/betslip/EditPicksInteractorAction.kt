/*
 * Lets the interactor's editPicks be passed around as a bound callback.
 */
package com.welbezo.fanapp.home.games.gamelauncher.betslip

internal class EditPicksInteractorAction(
    private val interactor: BetslipUIManager.Interactor
) {
    fun editPicks() {
        interactor.editPicks()
    }
}
