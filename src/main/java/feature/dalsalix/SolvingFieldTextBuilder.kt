package feature.dalsalix

import com.application.xeropan.R

/**
 * Builds the solving field's text from the fragments of a fill-the-gap text.
 */
class SolvingFieldTextBuilder(private val dalsaLixContext: DalsaLixContext) {
    fun build(fragments: List<Fragment>): SolvingFieldText =
        SolvingFieldText(fragments, dalsaLixContext.context.getString(R.string.fill_the_gap_empty_gap))
}
