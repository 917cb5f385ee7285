/*
 * Registers authentication beans with Koin: two UI managers as app-wide singletons, a view model
 * built from them, and a master key alias repository backed by a data store source.
 */
package com.welbezo.fanapp.home.modules

import com.welbezo.fanapp.datastore.secure.MasterKeyAliasDataSource
import com.welbezo.fanapp.datastore.secure.MasterKeyAliasDataStore
import com.welbezo.fanapp.datastore.secure.MasterKeyAliasRepository
import com.welbezo.fanapp.datastore.secure.MasterKeyAliasRepositoryImpl
import com.welbezo.fanapp.home.auth.AuthOptionsUIManager
import com.welbezo.fanapp.home.auth.AuthUiManager
import com.welbezo.fanapp.home.auth.AuthViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val authModule = module {
	defineAuthBeans()
}

private fun Module.defineAuthBeans() {

	// The dispatcher is looked up by the "ioDispatcher" qualifier, and creating this singleton
	// fails if no definition carries that name.
	single<AuthUiManager> {
		AuthUiManager(
			rm = get(),
			urlParser = get(),
			sessionRepository = get(),
			ioDispatcher = get(named("ioDispatcher"))
		)
	}

	single<AuthOptionsUIManager> {
		AuthOptionsUIManager(
			resourceManager = get()
		)
	}

	// A new instance is made for each view model owner, but both managers passed in are shared
	// singletons whose state outlives any one screen.
	viewModel<AuthViewModel> {
		AuthViewModel(
			authModuleUiManager = get<AuthOptionsUIManager>(),
			authUiManager = get<AuthUiManager>()
		)
	}

	single<MasterKeyAliasRepository> {
		MasterKeyAliasRepositoryImpl(
			dataSource = get(),
			uuidGenerator = get()
		) }

	single<MasterKeyAliasDataSource> {
		MasterKeyAliasDataStore(get())
	}
}
