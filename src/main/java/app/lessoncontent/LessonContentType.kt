/*
 * Lists the kinds of lesson content, each read by Gson from the lowercase JSON name in its
 * SerializedName.
 */
package app.lessoncontent

import com.google.gson.annotations.SerializedName

/**
 * The kind of a lesson's content; a grammar text is its own transcript and gets no header.
 */
enum class LessonContentType {
    @SerializedName("grammar") GRAMMAR,
    @SerializedName("reading") READING,
    @SerializedName("audio") AUDIO,
    @SerializedName("video") VIDEO,
}
