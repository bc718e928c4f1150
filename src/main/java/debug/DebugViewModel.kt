package debug

import errorhandling.ViewModelContract

/**
 * View model of the debug activity. It only hosts the debug screens; each screen has its own
 * view model for what it shows.
 */
interface DebugViewModel : ViewModelContract
