/*
 * Builds the field text from the fragments and registers an ActiveGapIndexSetter, so gap changes
 * in the text update the owner's active gap index.
 */
package dalsalix

import feature.dalsalix.Fragment
import feature.dalsalix.SolvingFieldText
import feature.dalsalix.SolvingFieldTextBuilder

internal class SolvingFieldTextBuilderProvider(
    private val builder: SolvingFieldTextBuilder,
    private val fragments: List<Fragment>,
    private val owner: DalsaLixModelImpl,
) {
    operator fun invoke(): SolvingFieldText {
        return builder
            .build(fragments)
            .also { it.setOnGapChangedListener(ActiveGapIndexSetter(owner)) }
    }
}
