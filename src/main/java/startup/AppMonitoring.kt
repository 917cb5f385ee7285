package startup

import android.app.Application
import com.google.firebase.perf.FirebasePerformance

/**
 * Performance monitoring of the app (Firebase Performance).
 */
object AppMonitoring {

    fun start(app: Application) {
        FirebasePerformance.getInstance().isPerformanceCollectionEnabled = true
    }
}
