/*
 * Runs one of several deferred actions on a single target, picked by an integer kind, so one
 * Runnable class can stand in for many callbacks. run() casts target to the type its branch
 * expects and calls that type's method; a target of another type fails the cast with
 * ClassCastException.
 */
package app.startup

import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.airbnb.lottie.j0_2
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFd1fSDK
import com.appsflyer.internal.AFg1mSDK
import app.listeners.SafeCallback
import database.QueryDispatcher
import ui.ViewHelper
import results.ResultHolder

/**
 * Pairs a target with a kind fixed at construction; both are read only in run(), so one instance
 * always repeats the same action.
 */
class ActionRunner(
    val target: Any,
    val kind: Int,   // selects which action run() performs
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val initializer = target as androidx.emoji2.text.f_2.b_2
                initializer.c()
            }

            1 -> {
                val callback = target as SafeCallback
                callback.call()
            }

            2 -> {
                val request = target as DefaultDrmSessionManager.d_2
                DefaultDrmSessionManager.d_2.a(request)
            }

            3 -> {
                androidx.media3.exoplayer.source.m_2.u(
                    target as androidx.media3.exoplayer.source.m_2
                )
            }

            4 -> {
                androidx.room.f_2.a(target as androidx.room.f_2)
            }

            5 -> {
                (target as QueryDispatcher).javaClass
                throw NullPointerException()
            }

            6 -> {
                androidx.work.impl.background.systemalarm.c_2.c(
                    target as androidx.work.impl.background.systemalarm.c_2
                )
            }

            7 -> {
                ConstraintTrackingWorker.q(
                    target as ConstraintTrackingWorker
                )
            }

            8 -> {
                j0_2.a(target as j0_2)
            }

            9 -> {
                AFLogger.c(target as Array<AFg1mSDK>)
            }

            10 -> {
                val handler = target as AFd1fSDK
                AFd1fSDK.c(handler)
            }

            11 -> {
                ViewHelper.process(target as ViewHelper)
            }

            // The listener built from bar is attached before start() so it is registered in time
            // for the animation's start callback.
            13 -> {
                val bar = target as com.google.android.material.search.j_2
                val animator = bar.l(true)
                animator.addListener(com.google.android.material.search.f_2(bar))
                animator.start()
            }

            else -> {
                // Reached by every kind without its own branch, such as 12, 14 or any negative
                // value, so those kinds need a ResultHolder target.
                val holder = target as ResultHolder
                ResultHolder.deliver(holder)
            }
        }
    }
}
