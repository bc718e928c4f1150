/*
 * Builds the app's Room database by hand through its Dagger factories and checks UserDao on two
 * rows of one user. Both rows are saved, the language is changed, and both are read back through
 * mapToDomain; deleteAll then empties the table before the database is closed.
 */
package dao

import app.di.factories.DatabaseFactory
import app.di.factories.DatabaseModule
import app.di.factories.TypeConvertersFactory
import app.user.repository.mapToDomain
import app.user.repository.mapToUserEntity
import com.belriria.student.AppTest
import com.belriria.student.model.core.LanguageRes
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.user.Coupon
import com.belriria.student.model.user.CouponType
import com.belriria.student.model.user.PromotionCode
import com.belriria.student.model.user.User
import com.belriria.student.model.user.empty
import com.google.gson.Gson
import dagger.internal.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The signed-in user kept in the app's Room database: row 100 is current, row 99 a backup. */
@RunWith(RobolectricTestRunner::class)
class UserDaoTest : AppTest() {

    /**
     * The factories get plain Providers instead of a Dagger graph, and the Gson provider feeds the
     * type converters the database is built with.
     */
    private val database = DatabaseFactory(
        DatabaseModule(),
        Provider { RuntimeEnvironment.getApplication() },
        TypeConvertersFactory(DatabaseModule(), Provider { Gson() }),
    ).get()

    private val userDao = database.userDao()

    private val user = User.empty().copy(
        id = 42L,
        token = "token-42",
        fullName = "Ann",
        isPro = true,
        targetLanguage = TargetLanguage(LanguageRes.DE, emptyList(), based = true),
        promotionCode = PromotionCode(Coupon(CouponType.PRO)),
    )

    @Test
    fun theCurrentUserIsStoredWithItsNestedFieldsAndALogoutDeletesEveryRow() = runBlocking {
        // Both rows hold user 42 and differ only in the entity id set here (100 or 99) and in the
        // backup's fullName.
        userDao.saveUser(user.mapToUserEntity().copy(id = 100L))
        userDao.saveUser(user.copy(fullName = "Backup").mapToUserEntity().copy(id = 99L))
        userDao.updateTargetLanguage(LanguageRes.ES.code)

        val stored = userDao.observeUser(100L).first()!!.mapToDomain()
        // The domain id is 42 although the row id is 100, so the entity keeps the user's id apart
        // from its row id.
        assertEquals(42L, stored.id)
        assertEquals("Ann", stored.fullName)
        assertEquals(CouponType.PRO, stored.promotionCode?.coupon?.type)
        // The language update changes the current row only.
        assertEquals(LanguageRes.ES, stored.targetLanguage?.parentLanguageRes)
        assertEquals(LanguageRes.DE, userDao.observeUser(99L).first()!!.mapToDomain().targetLanguage?.parentLanguageRes)

        // observeUser emits null for a missing row, and the two checks below use that to prove
        // both rows are gone.
        userDao.deleteAll()
        assertNull(userDao.observeUser(100L).first())
        assertNull(userDao.observeUser(99L).first())
        database.close()
    }
}
