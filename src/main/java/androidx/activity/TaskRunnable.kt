/*
 * Runs one of many unrelated actions chosen by the integer code c, with d as the object that
 * action works on. Each code expects d to be of one exact type, and the cast throws
 * ClassCastException if it is not. Any code without its own branch, including 5 and anything above
 * 17, ends up in the last branch, which casts d to FirebaseMessaging.
 */
package androidx.activity

import action.PendingAction
import android.app.Activity
import androidx.appcompat.widget.n1_2
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.drm.DefaultDrmSession
import androidx.work.CoroutineWorker
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFb1vSDK
import com.appsflyer.internal.AFd1fSDK
import com.appsflyer.internal.AFd1nSDK
import com.appsflyer.internal.AFi1hSDK
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.firebase.messaging.FirebaseMessaging
import compat.ActivityRecreation
import compat.ActivitySupport
import guard.CrashGuard
import guarded.GuardedTask

class l_2(@JvmField val d: Any, @JvmField val c: Int) : Runnable {
override fun run() {
    when (c) {
        0 -> {
            val executor = d as k_2.j_2
            // The pending runnable is run once and then cleared, so a second run of this task does
            // nothing; if it throws, the field keeps its value.
            val pending = executor.d
            if (pending != null) {
                pending.run()
                executor.d = null
            }
        }
        1 -> (d as n1_2).a()
        2 -> {
            val activity = d as Activity
            ActivitySupport.state
            // The activity is recreated here only when it is not finishing and tryRecreate
            // returned false.
            if (!activity.isFinishing && !ActivityRecreation.tryRecreate(activity)) {
                activity.recreate()
            }
        }
        3 -> Fragment.d(d as Fragment)
        4 -> (d as DefaultDrmSession).d(null)
        6 -> PendingAction.perform(d as PendingAction)
        7 -> CoroutineWorker.p(d as CoroutineWorker)
        8 -> androidx.work.impl.background.systemalarm.c_2.b(d as androidx.work.impl.background.systemalarm.c_2)
        9 -> AFLogger.b(d as Function1<*, *>)
        10 -> AFb1vSDK.e(d as AFd1nSDK)
        11 -> AFd1fSDK.a(d as AFd1fSDK)
        12 -> AFi1hSDK.b(d as AFi1hSDK)
        13 -> {
            val task = d as GuardedTask
            GuardedTask.Companion
            // The task is skipped completely while CrashGuard reports this class as crashing, and
            // any Throwable it throws goes to CrashGuard.handle instead of up the thread.
            if (!CrashGuard.isCrashing(GuardedTask::class.java)) {
                try {
                    task.execute()
                } catch (e: Throwable) {
                    CrashGuard.handle(GuardedTask::class.java, e)
                }
            }
        }
        14 -> (d as CarouselLayoutManager).x1()
        15 -> com.google.android.material.search.j_2.b(d as com.google.android.material.search.j_2)
        16 -> (d as com.google.android.material.textfield.d_2).u(true)
        17 -> com.google.android.material.textfield.l_2.v(d as com.google.android.material.textfield.l_2)
        else -> FirebaseMessaging.f(d as FirebaseMessaging)
    }
}
}
