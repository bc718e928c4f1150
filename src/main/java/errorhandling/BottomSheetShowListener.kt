/*
 * When the dialog shows, finds the Material sheet container and sets its behavior to fully open.
 */
package errorhandling

import android.content.DialogInterface
import android.widget.FrameLayout
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Opens the sheet fully when it is shown, dragging as far as the fragment is cancelable.
 */
class BottomSheetShowListener(
    private val dialog: BottomSheetDialog,
    private val fragment: BaseBottomSheetDialogFragment,
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        // Without the standard sheet container, as in a custom dialog layout, the sheet is left as
        // it is.
        val sheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        BottomSheetBehavior.from(sheet).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            // Skipping the collapsed state means a downward drag hides the sheet instead of
            // stopping half open.
            skipCollapsed = true
            isDraggable = fragment.isCancelable
        }
    }
}
