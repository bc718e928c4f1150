/*
 * Room access to the user table, where whole rows are observed or written by id, while single
 * columns are patched in place on row 100 only. Room runs the suspend calls off the main thread
 * and emits the Flow again after writes to the table.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import entity.UserEntity
import kotlinx.coroutines.flow.Flow

/**
 * Reads and writes the stored user. The update queries change only the current user, row 100;
 * the backup in row 99 is left as it is.
 */
@Dao
interface UserDao {

    /**
     * Emits the row with the given id, or null while there is none, and again on every change.
     */
    @Query("SELECT * FROM user WHERE id = :id")
    fun observeUser(id: Long): Flow<UserEntity?>

    /**
     * Writes the row, replacing any row with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(user: UserEntity)

    /**
     * Inserts the row, or updates it when a row with the same id exists.
     */
    @Upsert
    suspend fun saveUser(user: UserEntity)

    /**
     * Removes every row, the backup included.
     */
    @Query("DELETE FROM user")
    suspend fun deleteAll()

    /**
     * If row 100 does not exist, the UPDATE matches no row and the level is not stored, so a full
     * row has to be written first.
     */
    @Query("UPDATE user SET currentLevel = :level WHERE id = 100")
    suspend fun updateLevel(level: Int)

    /**
     * Same fixed row 100; languageCode holds the source language code.
     */
    @Query("UPDATE user SET languageCode = :code WHERE id = 100")
    suspend fun updateSourceLanguage(code: String)

    /**
     * contentLanguageCode holds the target language code.
     */
    @Query("UPDATE user SET contentLanguageCode = :code WHERE id = 100")
    suspend fun updateTargetLanguage(code: String)
}
