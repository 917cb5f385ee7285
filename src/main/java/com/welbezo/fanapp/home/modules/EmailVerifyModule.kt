/*
 * Registers the email verification UI manager as a Koin singleton and the view model that receives
 * it along with rm.
 */
package com.welbezo.fanapp.home.modules

import com.welbezo.fanapp.home.emailverify.EmailVerifyUiManager
import com.welbezo.fanapp.home.emailverify.EmailVerifyViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val emailVerifyModule = module {
	defineEmailVerifyBeans()
}

private fun Module.defineEmailVerifyBeans() {
	single<EmailVerifyUiManager> {
		EmailVerifyUiManager(
			sessionRepository = get(),
			userRepository = get(),
		)
	}
	// rm is resolved by its parameter type, and a missing definition makes creating this view
	// model fail.
	viewModel<EmailVerifyViewModel> {
		EmailVerifyViewModel(
			emailVerifyUiManager = get<EmailVerifyUiManager>(),
			rm = get()
		)
	}
}
