/*
 * Registers with Koin a notification view model and one shared notification UI manager whose
 * fourth argument is the ioDispatcher-qualified binding.
 */
package com.welbezo.fanapp.home.modules

import com.welbezo.fanapp.home.profile.notification.NotificationUIManager
import com.welbezo.fanapp.home.profile.notification.NotificationViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val notificationModule = module {
    declareNotificationBindings(this);
}

private fun declareNotificationBindings(module: Module) = with(module) {

    // Koin resolves definitions on request, so declaring this before the manager works.
    viewModelOf(::NotificationViewModel)

    single<NotificationUIManager> {
        NotificationUIManager(
            get(),
            get(),
            get(),
            get(named("ioDispatcher"))
        )
    }

}
