/*
 * One-shot listener that adjusts the content padding after layout, because the answers' and
 * buttons' heights are only known once they are laid out.
 */
package imagedescriptor

import android.view.ViewTreeObserver
import com.belriria.student.feature.dashboard.learning.exercise.image_descriptor.ImageDescriptorFragment

/**
 * Grows the content's bottom padding by the answers' height minus the action buttons' height.
 */
class FragmentPaddingLayoutListener(
    private val fragment: ImageDescriptorFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        with(fragment.binding) {
            // Removing the listener first keeps later layout passes from adding the difference
            // again.
            actionButtons.root.viewTreeObserver.removeOnGlobalLayoutListener(this@FragmentPaddingLayoutListener)

            val answersHeight = answers.height
            val actionButtonsHeight = actionButtons.root.height

            // Example: a bottom padding of 16, answers 300 and buttons 100 gives 216; if the
            // buttons are taller than the answers, the padding shrinks.
            content.root.setPadding(
                content.root.paddingLeft,
                content.root.paddingTop,
                content.root.paddingRight,
                content.root.paddingBottom + answersHeight - actionButtonsHeight,
            )
        }
    }

}
