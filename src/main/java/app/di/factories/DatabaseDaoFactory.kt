/*
 * Supplies the UserDao by calling userDao() on the database from its provider at each get(). A
 * null DAO fails with Dagger's null-provides NullPointerException.
 */
package app.di.factories

import com.belriria.student.persistence.BelririaDatabase
import dao.UserDao

class DatabaseDaoFactory(private val module: DatabaseModule, databaseProvider: dagger.internal.Provider<BelririaDatabase>): dagger.internal.Factory<UserDao> {
    private val databaseProvider: javax.inject.Provider<BelririaDatabase> = databaseProvider

    override fun get(): UserDao {
        val database = databaseProvider.get()
        val dao = database.userDao()
        dagger.internal.Preconditions.checkNotNullFromProvides(dao)
        return dao
    }
}
