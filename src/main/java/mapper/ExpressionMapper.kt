package mapper

import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.exercise.Image
import com.belriria.student.model.learning.expression.Expression
import response.ExpressionResponse

/**
 * Turns expressions as the server sends them into the app's expressions.
 */
object ExpressionMapper {

    /**
     * [replaceTranslationWithExpression] is what an exercise asks for when it shows the expression
     * where its translation would stand; an [Expression] holds the expression's own text only, so
     * the text is the same either way.
     */
    fun toExpression(dto: ExpressionResponse, replaceTranslationWithExpression: Boolean): Expression = Expression(
        id = dto.id,
        expression = dto.expression,
        audio = Audio(dto.audioUrl),
        shortAudio = dto.shortAudioUrl?.let { Audio(it) },
        image = dto.imageUrl?.let { Image(it) },
        srMode = dto.srMode,
        isFavourite = dto.isFavourite,
    )
}
