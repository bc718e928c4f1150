/*
 * Insets are written into outRect from the child's adapter position, spanCount and spacing alone,
 * never from item sizes.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps of spacing pixels between items, with none on the outer edges.
 *
 * A spanCount of 2 or more lays the gaps out as a grid of that many columns (items of span 1); a
 * spanCount of 1 puts them between the rows of a list, or between the columns when its linear
 * layout manager is horizontal; 0 or less means no fixed columns (for example a flexbox), so each
 * item gets half the spacing on every side.
 */
class SpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int = 8,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A child without an adapter position, such as one being removed, keeps outRect as it was
        // passed in.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        when {
            spanCount <= 0 -> {
                // Integer halving: spacing 8 gives 4 per side, so neighbours sit 8 apart.
                val half = spacing / 2
                outRect.set(half, half, half, half)
            }

            spanCount == 1 -> {
                // Only position 0 gets no gap before it.
                val gap = if (position > 0) spacing else 0
                val manager = parent.layoutManager
                if (manager is LinearLayoutManager && manager.orientation == RecyclerView.HORIZONTAL) {
                    outRect.left = gap
                } else {
                    outRect.top = gap
                }
            }

            else -> {
                // Each column gives up the same total width, so the columns stay equally wide.
                val column = position % spanCount
                // Example with spanCount 4 and spacing 8: the columns get left/right 0/6, 2/4, 4/2
                // and 6/0. Each inner gap is then 8, and every column gives up 6.
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                // With spanCount 4, positions 0 to 3 get top 0 and position 4 gets spacing.
                outRect.top = if (position >= spanCount) spacing else 0
            }
        }
    }
}
