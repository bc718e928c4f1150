/*
 * Describes which expressions a list shows: one category, active, passive or favourite ones.
 * Because the type is sealed and Parcelable, any case can travel in navigation arguments.
 */
package com.belriria.student.feature.dashboard.practice.expression_list.parent

import android.os.Parcelable
import com.belriria.student.model.practice.ExpressionCategory
import kotlinx.parcelize.Parcelize

sealed class ExpressionListType : Parcelable {
    @Parcelize
    data class Category(val category: ExpressionCategory) : ExpressionListType()
    @Parcelize
    data object Active : ExpressionListType()
    @Parcelize
    data object Passive : ExpressionListType()
    @Parcelize
    data object Favourite : ExpressionListType()
}
