package co.evrato.sdk.launcherkit

/** Where an [ExperienceView] is in loading its page. */
enum class ExperienceViewState { LOADING, LOADED, ERROR }
