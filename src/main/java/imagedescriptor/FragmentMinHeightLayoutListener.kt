/*
 * One-shot layout listener that fixes the fragment's container to the root view's measured height
 * once layout has run.
 */
package imagedescriptor

import android.view.ViewTreeObserver
import com.belriria.student.feature.dashboard.learning.exercise.image_descriptor.ImageDescriptorFragment

/**
 * Set current layout height as min and max height of the container.
 */
class FragmentMinHeightLayoutListener(
    private val fragment: ImageDescriptorFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        with(fragment.binding) {
        // Unregistering first means the height is captured once, so later layout passes never
        // resize the container.
        root.viewTreeObserver.removeOnGlobalLayoutListener(this@FragmentMinHeightLayoutListener)
            val height = root.measuredHeight
            container.setMinHeight(height)
            container.setMaxHeight(height)
        }

    }
}
