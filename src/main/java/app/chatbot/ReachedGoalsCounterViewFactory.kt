/*
 * Builds each text view that a ViewSwitcher shows for the reached goals counter, styled with a
 * medium font, a grey color and a size taken from resources. It needs the fragment to be attached,
 * because requireContext throws otherwise.
 */
package app.chatbot

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment

class ReachedGoalsCounterViewFactory(
    private val fragment: ChatbotFragment
) : ViewSwitcher.ViewFactory {
    override fun makeView(): View {
        return TextView(fragment.requireContext()).apply {
            // A null font falls back to the default family, and the view's current style is kept,
            // or NORMAL if it has none.
            typeface = ResourcesCompat.getFont(context, R.font.roboto_medium).let {
                Typeface.create(it, typeface?.style ?: Typeface.NORMAL)
            }
            setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.grey_600))
            // getDimension returns pixels, so the size is passed with the pixel unit to avoid
            // applying density again.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.reached_goals_counter_size))
        }
    }
}
