package feature.dalsalix

import dalsalix.DalsaLixModel
import dalsalix.DalsaLixModelImpl
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the model of a fill-the-gap text. In the source text each gap is marked with [GAP_MARK].
 */
class DalsaLixModelFactory(private val dalsaLixContext: DalsaLixContext) {
    fun create(scope: CoroutineScope, sourceText: String, autoSelectFirst: Boolean): DalsaLixModel {
        val pieces = sourceText.split(GAP_MARK)
        val fragments = pieces.flatMapIndexed { index, text ->
            listOfNotNull(Text(text).takeIf { text.isNotEmpty() }, Gap(index).takeIf { index < pieces.lastIndex })
        }
        return DalsaLixModelImpl(SolvingFieldTextBuilder(dalsaLixContext), scope, autoSelectFirst, fragments)
    }

    companion object {
        const val GAP_MARK = "___"
    }
}
