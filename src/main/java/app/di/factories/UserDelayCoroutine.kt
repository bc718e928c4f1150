/*
 * Returns the first value observeUser(100L) emits, or null if the flow completes without one.
 */
package app.di.factories

import dao.UserDao
import kotlinx.coroutines.flow.firstOrNull

public suspend fun invokeUserDelay(userDao: UserDao): Any? =
    userDao.observeUser(100L).firstOrNull()
