package api

/**
 * The store's service, created by LessonApiFactory; nothing in the app calls it yet, so it has no paths.
 */
interface PlayStoreApi
