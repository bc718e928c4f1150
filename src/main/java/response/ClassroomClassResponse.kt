package response

import com.belriria.student.model.classroom.ClassroomClass
import com.belriria.student.model.core.LanguageRes
import com.belriria.student.model.core.TargetLanguage
import com.google.gson.annotations.SerializedName

/**
 * A class as the server sends it.
 */
data class ClassroomClassResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("teacher_name")
    val teacherName: String,
    @SerializedName("language_code")
    val languageCode: String,
    @SerializedName("open_assignments")
    val openAssignments: Int?,
    @SerializedName("dkt_info")
    val dktInfo: String?,
) {
    /**
     * The language is rebuilt from its code, without courses; an unknown code gives English.
     */
    fun toDomain(): ClassroomClass = ClassroomClass(
        id = id,
        name = name,
        teacher = ClassroomClass.Teacher(teacherName),
        targetLanguage = TargetLanguage(LanguageRes.findByCode(languageCode), emptyList(), based = true),
        openAssignments = openAssignments,
        dktInfo = dktInfo,
    )
}
