package api

/**
 * A service created by ProgressApiFactory; nothing in the app calls it yet, so it has no paths.
 */
interface DynamicBaseUrlApi
