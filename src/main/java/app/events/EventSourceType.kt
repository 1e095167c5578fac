package app.events

enum class EventSourceType {
  MOBILE_APP_INSTALL,
  CUSTOM,
  OTHER;
  
  companion object {
    // Maps a raw value to its source type; unrecognised values become OTHER.
    fun fromValue(rawValue: String): EventSourceType {
      // Matching is exact and case-sensitive; "CUSTOM" itself maps to OTHER.
      return when (rawValue) {
        "MOBILE_APP_INSTALL" -> MOBILE_APP_INSTALL
        "CUSTOM_APP_EVENTS" -> CUSTOM
        else -> OTHER
      }
    }
  }
}
