package responses

import com.google.gson.annotations.SerializedName

/**
 * The user settings the server keeps, as name and value pairs.
 */
data class SettingsResponse(
    @SerializedName("items")
    val items: List<Item>,
) {
    /**
     * One setting; the name is the setting's shared key.
     */
    data class Item(
        @SerializedName("name")
        val name: String,
        @SerializedName("value")
        val value: Boolean,
    )
}
