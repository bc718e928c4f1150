/*
 * A Gson model of a finished lesson's evaluation that converts itself into the summary screen's
 * LessonResultSummary. Most fields pass straight across. The user goes through entity and then
 * domain mapping, skill types become the summary's skill types, and learned expressions go through
 * ExpressionMapper with false as its second argument. A null user, null skill types or null
 * learned expressions stay null in the summary rather than becoming empty.
 */
package response

import mapper.ExpressionMapper
import app.user.repository.mapToDomain
import app.user.repository.mapToEntity
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummary
import com.google.gson.annotations.SerializedName
import model.UserResponse

/**
 * The evaluation of a finished lesson session, with the user as the server updated them.
 */
data class LessonEvaluationResponse(
    @SerializedName("is_passed")
    val isPassed: Boolean,
    @SerializedName("user")
    val user: UserResponse?,
    @SerializedName("solution_percentage")
    val solutionPercentage: Int?,
    @SerializedName("recommended_level")
    val recommendedLevel: Int?,
    @SerializedName("actual_reached_stars")
    val actualReachedStars: Int?,
    @SerializedName("collected_xp")
    val collectedXp: Int,
    @SerializedName("skill_types")
    val skillTypes: List<SkillType>?,
    @SerializedName("show_in_app_review")
    val showInAppReview: Boolean,
    @SerializedName("learned_expressions")
    val learnedExpressions: List<ExpressionResponse>? = null,
) {
    /**
     * A skill the lesson is counted towards, as a key and a name. Both are copied unchanged into
     * LessonResultSummary.SkillType.
     */
    data class SkillType(
        @SerializedName("key")
        val key: String,
        @SerializedName("name")
        val name: String,
    )

    /**
     * The result as the summary screen shows it; the user goes through the stored row's mapping,
     * so its languages are rebuilt from their codes.
     */
    fun toLessonResult(): LessonResultSummary = LessonResultSummary(
        isPassed = isPassed,
        user = user?.mapToEntity()?.mapToDomain(),
        solutionPercentage = solutionPercentage,
        recommendedLevel = recommendedLevel,
        actualReachedStars = actualReachedStars,
        collectedXP = collectedXp,
        skillTypes = skillTypes?.map { LessonResultSummary.SkillType(it.key, it.name) },
        showInAppReview = showInAppReview,
        learnedExpressions = learnedExpressions?.map { ExpressionMapper.toExpression(it, false) },
    )
}
