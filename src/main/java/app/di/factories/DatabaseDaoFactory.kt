package app.di.factories

import com.belriria.student.persistence.BelririaDatabase
import dao.UserDao

/**
 * Exposes the user DAO from the injected database.
 */
class DatabaseDaoFactory(private val module: DatabaseModule, databaseProvider: qn.d_2<BelririaDatabase>): qn.b_2<UserDao> {
    private val databaseProvider: vn.a_2<BelririaDatabase> = databaseProvider

    override fun get(): UserDao {
        val database = databaseProvider.get()
        // The DAO comes from the same database instance the provider supplies.
        val dao = database.userDao()
        androidx.appcompat.app.n0_2.l(dao)
        return dao
    }
}
