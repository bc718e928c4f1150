package com.belriria.student.feature.dashboard.learning.lesson.lesson_loading

import androidx.fragment.app.Fragment
import com.application.xeropan.R

/**
 * The lesson screen's start: a progress indicator until the lesson is loaded and its first screen
 * takes over.
 */
class LessonLoadingFragment : Fragment(R.layout.fragment_lesson_loading)
