/*
 * Declares the Room database with a single entity, UserEntity, at schema version 1 and without an
 * exported schema. Its nested fields are stored through converters.TypeConverters.
 */
package com.belriria.student.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import dao.UserDao
import entity.UserEntity

/**
 * The app's Room database; it holds the signed-in user. The converters are provided, so the
 * builder must be given a converters.TypeConverters instance.
 */
@Database(entities = [UserEntity::class], version = 1, exportSchema = false)
@androidx.room.TypeConverters(converters.TypeConverters::class)
abstract class BelririaDatabase : RoomDatabase() {

    /**
     * Room generates the body of this accessor.
     */
    abstract fun userDao(): UserDao
}
