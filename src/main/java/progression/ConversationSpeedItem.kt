/*
 * The level list as the content API sends it, read by Gson under the serialized name given on each
 * field.
 */
package progression

import com.belriria.student.model.user.LevelNameDetails
import com.google.gson.annotations.SerializedName

/**
 * The levels of the user's course as the level chooser lists them, from the content API.
 */
data class ConversationSpeedItem(
    @SerializedName("items")
    val items: List<Level>,
) {
    /**
     * Gson fills these fields by reflection, without Kotlin's null checks. A field absent from the
     * JSON therefore arrives as null even where its type is non-null.
     */
    data class Level(
        @SerializedName("level")
        val level: Int,
        @SerializedName("title")
        val title: String,
        @SerializedName("subtitle")
        val subtitle: String?,
        /**
         * False for a level the course has no content in; it cannot be picked.
         */
        @SerializedName("is_enabled")
        val isEnabled: Boolean,
        /**
         * The level's short name, as "B1", shown before the title where the level is changed.
         */
        @SerializedName("level_name_details")
        val levelNameDetails: String,
        /**
         * The level as the course names it; a level picked for the practice tab is handed on as
         * this.
         */
        @SerializedName("name_details")
        val resource: LevelNameDetails,
    )
}
