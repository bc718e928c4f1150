/*
 * Holds an API error code and the server message that Gson reads from the "message" field.
 */
package com.belriria.student.network.error

import java.io.IOException

import com.google.gson.annotations.SerializedName

data class BelririaApiError(
    val code: Int,
    @SerializedName("message") private val originalMessage: String
) : IOException(originalMessage) {
    /**
     * Turns each literal backslash-n pair into a real line break.
     */
    override val message: String
        get() = originalMessage.replace("\\n", "\n")
}
