/*
 * Adapts one target object to eleven callback interfaces so the same class can be registered in
 * many places. Each method casts target to the type its case needs and forwards the call. kind
 * selects the case only in apply, invoke and onMenuItemClick; elsewhere it is ignored. The target
 * type given at construction must match the callback that will actually be invoked.
 */
package app.listeners

import android.app.Activity
import android.database.Cursor
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import ca.n_2
import com.application.xeropan.R
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.belriria.student.feature.billing.sales.SalesFragment
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.dashboard.level_chooser.LevelChooserFragment
import com.belriria.student.feature.onboarding.OnboardingActivity
import jo.p_2
import app.listeners.z0_2

/**
 * Forwards each callback to [target]; where one callback serves several cases, [kind] picks the case.
 */
class ListenerAdapter(
        val target: Any?,
        val kind: Int,
) :
    v1.l_2.a_2,
    androidx.media3.exoplayer.source.l_2.a_2,
    v1.g_2,
    r7.l_2.a_2,
    n_2.a_2,
    zc.a_2.a_3,
    Continuation<Any?, Any?>,
    Toolbar.OnMenuItemClickListener,
    e.a_2,
    p0.d_2.c_2,
    NestedScrollView.OnScrollChangeListener {
      /**
       * target is the message. Only when enabled is true does it build x7.a_2 and call d(); an
       * Exception there is dropped, but an Error still propagates.
       */
      override  fun g(enabled: Boolean) {
            val message = target as String
            if (enabled) {
                try {
                    x7.a_2(message).d()
                } catch (e: Exception) {
                    // failures here are ignored
                }
            }
        }

        override fun a(value: Any?) {
            val fragment = target as LevelChooserFragment
            val activityResult = value as ActivityResult
            var recommendedLevel: Int? = null
            // recommendedLevel stays null unless the result is RESULT_OK and the intent has
            // RECOMMENDED_LEVEL. For example, RESULT_CANCELED yields null. The view model is
            // notified in every case.
            if (activityResult.resultCode == Activity.RESULT_OK) {
                val intent = activityResult.data
                if (intent != null && intent.hasExtra("RECOMMENDED_LEVEL")) {
                    // The default 0 is returned only when the extra exists but does not hold an
                    // int.
                    recommendedLevel = activityResult.data?.getIntExtra("RECOMMENDED_LEVEL", 0)
                }
            }

            fragment.viewModel.onRecommendedLevelResult(recommendedLevel)
        }

    override fun accept(value: Any?) {
        h3.k_2.c(target as h3.k_2, value as h3.c_2)
    }

    override fun apply(value: Any?): Any? {
        return when (kind) {
            // Kind 5 delegates to t9.b_2.c. Other kinds walk the cursor like the cursor branch of
            // DispatchAdapter.apply, but mark each row MAX_RETRIES_REACHED, and they return null.
            5 -> t9.b_2.c(target as t9.b_2, value as t9.b_2.a_2)
            else -> {
                val store = target as n_2
                val cursor = value as Cursor
                while (cursor.moveToNext()) {
                    val messageId = cursor.getInt(0)
                    val topic = cursor.getString(1)
                    store.c(messageId, y9.c_2.b_2.MAX_RETRIES_REACHED, topic)
                }
                null
            }
        }
    }

    override fun c(provider: zc.b_2) {
        yb.a_2.a(target as yb.a_2, provider)
    }

    /**
     * This is not an override; it exposes the target's writable database to callers of this class.
     */
    fun d(): Any? {
        return (target as ca.u_2).writableDatabase
    }

    override fun invoke(listener: Any?) {
        // Kind 0 passes the e and l fields of the z0_2 target to c0. Any other kind passes the
        // whole target list to Y.
        when (kind) {
            0 -> {
                val info = target as z0_2
                val playerListener = listener as androidx.media3.common.n_2.b_2
                playerListener.c0(info.e, info.l)
            }
            else -> {
                val list = target as List<*>
                (listener as androidx.media3.common.n_2.b_2).Y(list)
            }
        }
    }

    override fun h(): Boolean {
        val activity = target as OnboardingActivity

       // The result is the current value of isLoading at the time of the call.
       return activity.viewModel.isLoading.value as Boolean
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        val source = target as TaskCompletionSource<Any?>
        // A successful task copies its result into the source, and a failed task copies its
        // exception. A task that is unsuccessful with a null exception, such as a cancelled one,
        // leaves the source unset. The method always returns null.
        if (task.isSuccessful)
            source.setResult(task.result)
        else {
            if (task.exception != null)
                source.setException(task.exception as Exception)
        }
        return null
    }

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        // All five scroll values are forwarded unchanged to the target's q.
        val onScrollChange = target as p_2

        onScrollChange.q(v, scrollX, scrollY, oldScrollX, oldScrollY)
    }
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Kind 10 sends every click to SalesFragment and consumes it. Any other kind handles only
        // lesson_menu_item and returns false for other items, so they stay unconsumed.
        if (kind==10){
        val fragment = target as SalesFragment
        fragment.viewModel.onMenuItemClicked()}

        else {
            val activity = target as LessonActivity
            if (item.itemId != R.id.lesson_menu_item) return false
            activity.viewModel.onDrariRiaItemClicked()
        }
        return true
    }

}
