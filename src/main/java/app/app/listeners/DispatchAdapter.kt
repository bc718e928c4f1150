/*
 * Adapts one target object to nine callback interfaces, so a single instance can be registered
 * wherever any of them is expected. Each callback casts target to the type its caller needs and
 * forwards the call. Only a and apply branch on kind; every other method ignores it. Each instance
 * must therefore be built with a target whose type matches the callback that will actually fire.
 */
package app.listeners

import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.Toolbar
import androidx.media3.common.Metadata
import ca.n_2
import com.appsflyer.internal.AFb1vSDK
import com.appsflyer.internal.AFf1iSDK
import com.appsflyer.internal.AFf1lSDK
import com.belriria.student.feature.billing.shop.ShopFragment
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerFragment
import com.belriria.student.feature.onboarding.study_plan.StudyPlanFragment
import com.belriria.student.model.learning.expression.Expression
import kotlin.text.Charsets

/**
 * Forwards each callback to [target]; where one callback serves several cases, [kind] picks the case.
 */
class DispatchAdapter(
        val target: Any?,
        val kind: Int,
) :
    v1.l_2.a_2,
    AFf1iSDK,
    e.a_2,
    da.a_2.a_3,
    n_2.a_2,
    t0.d_2,
    s9.g_2,
    Toolbar.OnMenuItemClickListener,
    androidx.fragment.app.f0_2 {

    /**
     * Returns whatever the target's f() yields, with no further processing.
     */
    override fun e(): Any? {
        return (target as ca.c_2).f()
    }

    /**
     * The suppression is needed because the Function1 type arguments cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun a(value: Any?) {
        // Kind 2 passes the ActivityResult to the stored function. Any other kind treats target as
        // a StudyPlanFragment and ignores value entirely.
        when (kind) {
            2 -> {
                val function = target as Function1<ActivityResult, Any?>
                val result = value as ActivityResult
                function.invoke(result)
            }
            else -> {
                val fragment = target as StudyPlanFragment
                fragment.viewModel.onResultReceived()
            }
        }
    }

    override fun apply(value: Any?): Any? {
        return when (kind) {
            // Reads from the cursor's current position to the end. Column 0 is the integer id and
            // column 1 the topic, and each row is reported to store.c as MESSAGE_TOO_OLD. An empty
            // cursor makes no calls, and the result is always null.
            4 -> {
                val store = target as n_2
                val cursor = value as Cursor
                while (cursor.moveToNext()) {
                    val messageId = cursor.getInt(0)
                    val topic = cursor.getString(1)
                    store.c(messageId, y9.c_2.b_2.MESSAGE_TOO_OLD, topic)
                }
                null
            }
            else -> {
                // The encoded event string is logged and then returned as UTF-8 bytes.
                val event = value as ld.w_2
                val encoded = (ld.x_2.b() as uc.d_2).a(event)
                Log.d("EventGDTLogger", "Session Event: $encoded")
                encoded.toByteArray(Charsets.UTF_8)
            }
        }
    }

    /**
     * Delivers the target Metadata to each listener the caller iterates over.
     */
    override fun invoke(listener: Any?) {
        (listener as androidx.media3.common.n_2.b_2).n(target as Metadata)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as ShopFragment
        fragment.viewModel.onMenuItemClicked()
        // Returning true marks every menu click as consumed, whichever item was clicked.
        return true
    }

    override fun g(result: Bundle, requestKey: String?) {
        val fragment = target as FlashCardsPagerFragment
        var expression: Expression? = null
        // On API 33 and up the expression is read through a0_2.b. On older versions it is read
        // from the "expression" key, and the safe cast turns a value of another type into null.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
            expression = androidx.appcompat.app.a0_2.b(result) as Expression?
        else
            expression = result.getParcelable<Parcelable>("expression") as? Expression
        // A missing expression leaves the view model untouched.
        if (expression != null)
            fragment.viewModel.onExpressionResult(expression)
    }

    override fun onRemoteConfigUpdateFinished(videoProxy: AFf1lSDK?) {
        AFb1vSDK.c(target as AFb1vSDK, videoProxy)
    }
}
