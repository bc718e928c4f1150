package response

import availability.LessonAvailabilityStatus
import com.google.gson.annotations.SerializedName

/**
 * One page of an expression list; next_cursor names the next page and is null on the last one.
 * category is set on a category's list; availability tells whether the lesson made of the list's
 * expressions may be opened.
 */
data class ExpressionPageResponse(
    @SerializedName("expressions")
    val expressions: List<ExpressionResponse>,
    @SerializedName("next_cursor")
    val nextCursor: Int?,
    @SerializedName("category")
    val category: ExpressionStatisticsResponse.Category?,
    @SerializedName("availability")
    val availability: LessonAvailabilityStatus?,
)
