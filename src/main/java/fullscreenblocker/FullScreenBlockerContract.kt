package fullscreenblocker

import errorhandling.ViewModelContract

/**
 * Contract of the full-screen blocker: the screen that stands in front of the app until the user
 * acts, as on a required update. Its screens are destinations of its own graph.
 */
interface FullScreenBlockerContract : ViewModelContract
