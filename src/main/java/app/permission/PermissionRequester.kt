/*
 * Declares how screens check for and ask for a runtime permission.
 */
package app.permission

import android.app.Activity
import permission.PermissionState
import kotlin.coroutines.CoroutineContext

/**
 * Checks and asks for the runtime permission a screen needs to listen to the learner.
 */
interface PermissionRequester {
    /**
     * Where the microphone permission stands now, without asking.
     */
    fun checkPermission(): PermissionState

    /**
     * Asks for the permission unless it is granted, and suspends until the learner answers.
     */
    suspend fun request(activity: Activity, coroutineContext: CoroutineContext, permission: String): PermissionState
}

/**
 * Both kinds of denial give true, so callers need not tell them apart; GRANTED gives false.
 */
fun PermissionState.isDenied(): Boolean = this == PermissionState.DENIED || this == PermissionState.DENIED_PERMANENTLY
