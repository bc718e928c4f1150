/*
 * Lets Room store the user's nested objects as JSON text, each in a single column. Every type has
 * a to-JSON method and a from-JSON method, which Room pairs by type. Only the promotion code
 * converters accept null, so every other column needs a value in both directions.
 */
package converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.belriria.student.model.user.LevelNameDetails
import com.belriria.student.model.user.PromotionCode
import com.belriria.student.model.user.SubscriptionState
import com.belriria.student.model.user.UserLevel
import com.google.gson.Gson

/**
 * Stores the user's nested objects as JSON. The instance is handed to the database builder, so
 * it uses the app's Gson.
 */
@ProvidedTypeConverter
class TypeConverters(private val gson: Gson) {

    /**
     * Room calls this when it writes a LevelNameDetails column, and calls jsonToLevelNameDetails
     * when it reads one back.
     */
    @TypeConverter
    fun levelNameDetailsToJson(value: LevelNameDetails): String = gson.toJson(value)

    @TypeConverter
    fun jsonToLevelNameDetails(json: String): LevelNameDetails =
        gson.fromJson(json, LevelNameDetails::class.java)

    @TypeConverter
    fun userLevelToJson(value: UserLevel): String = gson.toJson(value)

    @TypeConverter
    fun jsonToUserLevel(json: String): UserLevel = gson.fromJson(json, UserLevel::class.java)

    /**
     * A missing promotion code is stored as null, not as JSON.
     */
    @TypeConverter
    fun promotionCodeToJson(value: PromotionCode?): String? = value?.let { gson.toJson(it) }

    /**
     * A null column reads back as a null promotion code, mirroring promotionCodeToJson.
     */
    @TypeConverter
    fun jsonToPromotionCode(json: String?): PromotionCode? =
        json?.let { gson.fromJson(it, PromotionCode::class.java) }

    @TypeConverter
    fun subscriptionStateToJson(value: SubscriptionState): String = gson.toJson(value)

    @TypeConverter
    fun jsonToSubscriptionState(json: String): SubscriptionState =
        gson.fromJson(json, SubscriptionState::class.java)
}
