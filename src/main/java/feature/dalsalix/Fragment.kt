package feature.dalsalix

/**
 * One piece of a fill-the-gap text: plain text, or a gap.
 */
sealed class Fragment

data class Text(val text: String) : Fragment()

/**
 * A gap, by its place among the text's gaps, counted from 0.
 */
data class Gap(val index: Int) : Fragment()
