/*
 * Shows one experience view full screen, built by the launcher from the intent extras. onCreate
 * reads the required core identifier first, then the configuration, then an optional request URL,
 * because building the view needs all three. The activity becomes the view's listener, and the
 * dismiss button finishes it.
 */
package co.evrato.sdk.launcherkit

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.evrato.sdk.core.Core
import co.evrato.sdk.launcherkit.databinding.ActivityExperienceBinding
import java.net.URL

/**
 * Hosts one experience view full screen, set up from intent extras, and acts as that
 * view's listener.
 */
class ExperienceActivity : AppCompatActivity(), ExperienceViewListener {

  private lateinit var binding: ActivityExperienceBinding
  private lateinit var core: Core
  private lateinit var launcher: Launcher
  private lateinit var configuration: ExperienceConfiguration
  private var request: URL? = null

  companion object {
    const val ExperienceActivityCoreIdentifierExtra = "experience_activity_core_identifier_extra"
    const val ExperienceActivityConfigExtra = "experience_activity_project_config_extra"
    const val ExperienceActivityRequestExtra = "experience_activity_request_extra"
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityExperienceBinding.inflate(layoutInflater)
    setContentView(binding.root)

    intent
      .getStringExtra(ExperienceActivityCoreIdentifierExtra)
      ?.also {
        core = Core.core(it)
        launcher = Launcher.from(core)
      }
      ?: throw RuntimeException("EvratoSDK Core was not set for ExperienceActivity")

    // A missing extra falls back to the default configuration. The provider lambdas are not
    // parcelled, so they arrive null.
    configuration = intent.getParcelableExtra(ExperienceActivityConfigExtra) ?: ExperienceConfiguration()

    val requestExtra = intent.getStringExtra(ExperienceActivityRequestExtra)
    // An absent or blank extra gives null. Any other text that is not a valid URL makes the URL
    // constructor throw.
    request = if (requestExtra.isNullOrBlank()) {
      null
    } else {
      URL(requestExtra)
    }

    val experienceView = launcher.getExperience(this, configuration, request).also {
      it.listener = this
    }

    binding.dismiss.setOnClickListener {
      finish()
    }

    binding.container.addView(experienceView)
  }
}
