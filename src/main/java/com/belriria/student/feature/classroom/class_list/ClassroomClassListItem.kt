/*
 * Row models of the class list; being sealed, every subtype must get a view type in the fragment's
 * mapping.
 */
package com.belriria.student.feature.classroom.class_list

import classroom.ClassroomStatus
import com.belriria.student.model.core.TargetLanguage

/**
 * Rows of the class list: shimmer placeholders while the classes load, then the footer and a row
 * per class.
 */
sealed class ClassroomClassListItem {
    /**
     * Different ids make several placeholders different values, although they carry nothing else.
     */
    data class LoadingItem(val id: Long) : ClassroomClassListItem()

    /**
     * The row under the classes, offering to join another class.
     */
    object Footer : ClassroomClassListItem()

    /**
     * A class: its name, its teacher as the description, and its open assignments.
     */
    data class ClassroomItem(
        val id: String,
        val name: String,
        val description: String,
        val targetLanguage: TargetLanguage,
        val classroomStatus: ClassroomStatus,
        val dktInfo: String?
    ) : ClassroomClassListItem()
}
