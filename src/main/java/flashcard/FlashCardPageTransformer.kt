/*
 * ViewPager2 page transformer that shifts each page along the pager's current orientation.
 */
package flashcard

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Moves each page towards the one shown, so the neighbouring cards show [pageOffset] wide at its
 * sides, [pageMargin] apart from it.
 */
class FlashCardPageTransformer(
    private val pageOffset: Int,
    private val pageMargin: Int,
    private val pager: ViewPager2,
) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // position is the page's distance from the current page. With pageOffset 20 and pageMargin
        // 10, the next page (position 1.0) moves by -50 px.
        val offset = position * -(2 * pageOffset + pageMargin)
        if (pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) page.translationX = offset else page.translationY = offset
    }
}
