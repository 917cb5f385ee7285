/*
 * Registers the betslip UI manager as a Koin singleton and a betslip view model that receives it.
 */
package com.welbezo.fanapp.home.modules

import com.welbezo.fanapp.home.games.gamelauncher.betslip.BetslipUIManager
import com.welbezo.fanapp.home.games.gamelauncher.betslip.BetslipViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val betslipModule = module {
	defineBetslipBeans()
}

private fun Module.defineBetslipBeans() {
	single<BetslipUIManager> {
		BetslipUIManager(
			dataRepository = get(),
			betslipRepository = get(),
			ioDispatcher = get(named("ioDispatcher"))
		)
	}

	// Every betslip view model instance gets this same manager, so whatever it holds stays shared
	// across them.
	viewModel<BetslipViewModel> { BetslipViewModel(get<BetslipUIManager>())}

}
