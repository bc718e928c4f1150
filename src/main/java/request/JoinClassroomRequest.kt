package request

import com.google.gson.annotations.SerializedName

/**
 * A request to join the class a class code names; the invitation token comes from an invitation
 * link and is needed only for classes that invite.
 */
data class JoinClassroomRequest(
    @SerializedName("user_id")
    val userId: Long,
    @SerializedName("class_code")
    val classCode: String,
    @SerializedName("full_name")
    val fullName: String?,
    @SerializedName("invitation_token")
    val invitationToken: String?,
)
