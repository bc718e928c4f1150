package tracking

/**
 * The screen tracker injected into every screen; the screens call nothing on it yet.
 */
class AppTracker
