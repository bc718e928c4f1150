package response

import availability.LessonAvailabilityStatus
import com.google.gson.annotations.SerializedName

/**
 * The user's expressions in numbers: how many are learnt passively and actively and how many are
 * favourites, whether the passive expressions lesson is open, the vocabulary strength (0 to 1) and
 * the categories.
 */
data class ExpressionStatisticsResponse(
    @SerializedName("passive_count")
    val passiveCount: Int,
    @SerializedName("active_count")
    val activeCount: Int,
    @SerializedName("favourite_count")
    val favouriteCount: Int,
    @SerializedName("availability")
    val availability: LessonAvailabilityStatus,
    @SerializedName("progress")
    val progress: Float,
    @SerializedName("categories")
    val categories: List<Category>,
) {
    /**
     * A category of expressions and how many of the user's expressions it holds.
     */
    data class Category(
        @SerializedName("id")
        val id: Long,
        @SerializedName("name")
        val name: String,
        @SerializedName("icon")
        val icon: String?,
        @SerializedName("color")
        val color: String?,
        @SerializedName("count")
        val count: Int,
    )
}
