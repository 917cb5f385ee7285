package util

import android.app.Application
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Crash reporting of the app (Firebase Crashlytics).
 */
object CrashReporting {

    fun install(app: Application) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }
}
