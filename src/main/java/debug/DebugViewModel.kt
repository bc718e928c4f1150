package debug

import errorhandling.ViewModelContract

/**
 * The debug screen's own view model, shared by its screens; each keeps its state in its own.
 */
interface DebugViewModel : ViewModelContract
