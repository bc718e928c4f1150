package com.belriria.student.model.practice

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A topic that groups expressions, as listed on the practice screen. Parcelable, so a category can
 * travel in an ExpressionListType through navigation arguments.
 */
@Parcelize
data class ExpressionCategory(
    val id: Long,
    val name: String,
    /**
     * Address of the category's icon, or null when the server sent none.
     */
    val icon: String?,
    /**
     * The category's colour as sent by the server (for example "#FFAA00"), or null.
     */
    val color: String?,
    /**
     * How many expressions the category holds.
     */
    val count: Int,
) : Parcelable
