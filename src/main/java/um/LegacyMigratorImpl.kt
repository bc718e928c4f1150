/*
 * Implements the migrator with a call that returns at once, touching nothing.
 */
package um

/**
 * Moves data an earlier version of the app stored in its old places. Nothing in this code base
 * names such data, so there is nothing to move.
 */
class LegacyMigratorImpl : LegacyMigrator {
    override suspend fun migrate() = Unit
}
