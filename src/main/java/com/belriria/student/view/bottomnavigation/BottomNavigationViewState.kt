/*
 * The two layouts the bottom navigation switches between, depending on whether the Classroom tab
 * is present.
 */
package com.belriria.student.view.bottomnavigation

/**
 * Whether the bottom navigation currently shows the Classroom tab.
 */
enum class BottomNavigationViewState {
    WITH_CLASSROOM,
    WITHOUT_CLASSROOM
}
