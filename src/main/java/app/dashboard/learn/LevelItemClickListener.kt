package app.dashboard.learn

import android.view.View
import com.belriria.student.feature.dashboard.learn.LearnFragment

/**
 * Passes the stored position to the fragment's view model when clicked.
 */
class LevelItemClickListener(
    private val fragment: LearnFragment,
    private val position: Int
) : View.OnClickListener {
    /**
     * The position is fixed when this listener is built, so a listener reused after the list
     * changes scrolls to the old section.
     */
    override fun onClick(v: View?) {
        fragment.viewModel.scrollToSection(position)
    }
}
