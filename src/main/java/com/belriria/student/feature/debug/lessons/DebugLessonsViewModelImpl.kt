/*
 * Keeps the debug lessons list in a StateFlow that starts empty. setContentType replaces the list
 * whole: every DebugLesson entry for content type 1, and an empty list otherwise.
 */
package com.belriria.student.feature.debug.lessons

import app.core.model.Flavor
import app.core.model.Identifiable
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import com.belriria.student.model.core.DebugLesson
import debuglessons.DebugLessonsViewModel
import errorhandling.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DebugLessonsViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private val flavor: Flavor,
) : BaseViewModel(crashlytics, userRepository), DebugLessonsViewModel {

    /**
     * Written only inside this class; collectors get the read-only view below.
     */
    private val _items = MutableStateFlow<List<Identifiable>>(emptyList())
    override val items: StateFlow<List<Identifiable>> = _items.asStateFlow()

    /**
     * Content type 1, the one the debug home opens, lists the debug lessons; the tree asks for
     * no other.
     */
    override fun setContentType(contentType: Int) {
        // For example, 1 yields DebugLesson.entries in declaration order, while 0, which a missing
        // argument gives, yields an empty list.
        _items.value = if (contentType == DEBUG_LESSONS) DebugLesson.entries else emptyList()
    }

    private companion object {
        const val DEBUG_LESSONS = 1
    }
}
