/*
 * One suspending call that returns when all moving is done.
 */
package um

/**
 * Moves what an earlier version of the app left on the device into the current storage. Runs on
 * every start of the onboarding screen, so a migration that has nothing left to move does nothing.
 */
interface LegacyMigrator {
    suspend fun migrate()
}
