/*
 * Wraps a single deferred call in a Runnable that holds a target, an argument and a kind code.
 * When run, it casts target and arg to the types that belong to the case picked by kind, then
 * makes one call or a short sequence of calls on them. The instance keeps no other state, and one
 * run handles exactly one case. If the object types passed in do not match the kind code, the
 * casts throw ClassCastException.
 */
package app.listeners

import android.hardware.SensorEvent
import android.util.Pair
import android.view.View
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import graph.callback.p_2
import com.appsflyer.internal.AFi1gSDK
import com.appsflyer.internal.AFi1kSDK
import com.facebook.GraphRequest
import com.belriria.student.feature.dashboard.practice.practice_expressions.PracticeExpressionsFragment
import com.belriria.student.feature.dashboard.practice.practice_expressions.`PracticeExpressionsFragment$b`
import java.util.concurrent.CountDownLatch
import app.listeners.g_2
import app.listeners.y0_2

/**
 * Runs one deferred action on [target] with [arg]; [kind] picks the action.
 */
class DeferredTask(
    val kind: Int,
    val target: Any?,
    val arg: Any?,
) : Runnable {

    /**
     * The suppression covers the ArrayList cast in case 8: only the raw ArrayList type is checked
     * at runtime, and the element types are erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Kinds 0 to 12 each have their own case; any other value, negative ones included, falls
        // to the layout-manager case at the end.
        when (kind) {
            0 -> {
                val listener = target as y0_2.a_2
                // This is android.util.Pair; first is cast as Int?, so a null first element passes
                // through to e0.
                val pair = arg as Pair<*, *>
                y0_2.c(listener.`this$0`).e0(pair.first as Int?, pair.second as androidx.media3.exoplayer.source.i_2.b_2)
            }
            1 -> {
                androidx.media3.exoplayer.audio.c_2.a_2.g(target as androidx.media3.exoplayer.audio.c_2.a_2, arg as g_2)
            }
            2 -> {
                DefaultDrmSessionManager.d_2.b(target as DefaultDrmSessionManager.d_2, arg as androidx.media3.common.h_2)
            }
            3 -> {
                androidx.media3.exoplayer.source.m_2.t(target as androidx.media3.exoplayer.source.m_2, arg as o2.f0_2)
            }
            4 -> {
                val listener = target as AdsMediaSource.b_2
                val mediaPeriodId = arg as androidx.media3.exoplayer.source.i_2.b_2
                // this case always fails
                throw NullPointerException()
            }
            5 -> {
                val source = target as f5.x_2
                val future = arg as g5.c_2
                // When source.c.c is not a g5.a_2.b_2, the future receives the value of
                // source.i.c(); otherwise it is cancelled with the interrupt flag set to true.
                if (source.c.c !is g5.a_2.b_2) {
                    future.l(source.i.c())
                } else {
                    future.cancel(true)
                }
            }
            6 -> {
                AFi1gSDK.a(target as AFi1gSDK, arg as SensorEvent)
            }
            7 -> {
                AFi1kSDK.c(target as AFi1kSDK, arg as Runnable)
            }
            8 -> {
                val callbacks = target as ArrayList<Pair<GraphRequest.b_2, c7.q_2>>
                val requests = arg as p_2
                // Order matters here: every stored pair runs first, each callback getting its own
                // paired value, and only then does each callback from requests.f() receive
                // requests itself.
                for (pair in callbacks) {
                    pair.first.b(pair.second)
                }
                for (callback in requests.f()) {
                    callback.a(requests)
                }
            }
            9 -> {
                val view = target as View
                val listener = arg as e7.d_2
                // The body runs only when w7.a_2.c returns false for e7.d_2; any Throwable raised
                // inside, including Errors, goes to w7.a_2.b instead of propagating.
                if (!w7.a_2.c(e7.d_2::class.java)) {
                    try {
                        // Views that are not EditText are skipped without any call.
                        if (view is EditText) {
                            listener.d(view)
                        }
                    } catch (error: Throwable) {
                        w7.a_2.b(e7.d_2::class.java, error)
                    }
                }
            }
            10 -> {
                // Only the entry's key is used, as the receiver; the entry's value is ignored, and
                // arg is passed on unchanged.
                val entry = target as Map.Entry<*, *>
                val value = arg as wc.a_2
                (entry.key as wc.b_2).a(value)
            }
            11 -> {
                oc.c_2.a(target as oc.c_2, arg as CountDownLatch)
            }
            12 -> {
                val scrollView = target as NestedScrollView
                val fragment = arg as PracticeExpressionsFragment
                // Fragment.viewLifecycleOwner throws IllegalStateException when the fragment has
                // no view, so this case must run while the view exists.
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                kn.b_2.a(scrollView, viewLifecycleOwner, `PracticeExpressionsFragment$b`(fragment))
            }
            else -> {
                // Catch-all case: the layout manager is the receiver and the smooth scroller is
                // its argument.
                val layoutManager = target as LinearLayoutManager
                val smoothScroller = arg as RecyclerView.x_2
                layoutManager.W0(smoothScroller)
            }
        }
    }
}
