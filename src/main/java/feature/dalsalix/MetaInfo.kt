package feature.dalsalix

/**
 * Sizes the fill-the-gap screen hands its layout so the answer sheet fits the text above it:
 * blockY is half the screen's height, blockHeight the height of the text block, and
 * initialDragStartPoint the sheet's resting peek height, all in pixels. All zero until the first
 * layout pass.
 */
data class MetaInfo(
    val initialDragStartPoint: Int,
    val blockY: Int,
    val blockHeight: Int,
) {
    /**
     * The sheet opens fully when the text takes at most half the screen, so it never hides a gap.
     */
    fun isExpanded(): Boolean = blockHeight in 1..blockY

    fun peekHeight(): Int = initialDragStartPoint

    fun isHideable(): Boolean = false

    /**
     * Room left under the text so its last line scrolls clear of the collapsed sheet.
     */
    fun contentBottomPadding(): Int = if (isExpanded()) 0 else initialDragStartPoint
}
