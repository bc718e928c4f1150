package backend

/**
 * A service created by BackendApiFactory; nothing in the app calls it yet, so it has no paths.
 */
interface BackendApi
