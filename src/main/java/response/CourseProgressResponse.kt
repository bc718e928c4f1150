package response

import app.user.repository.CourseProgress
import com.google.gson.annotations.SerializedName

/**
 * The user's progress in one course, or null when the user has not started it.
 */
data class CourseProgressResponse(
    @SerializedName("progress")
    val progress: CourseProgress?,
)
