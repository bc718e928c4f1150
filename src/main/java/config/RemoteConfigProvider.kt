package config

/**
 * The remote configuration injected into the onboarding, onboarding item and debug screens; the
 * screens call nothing on it yet.
 */
class RemoteConfigProvider
