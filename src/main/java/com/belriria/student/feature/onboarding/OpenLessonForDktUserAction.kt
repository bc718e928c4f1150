/*
 * Opens a lesson during onboarding by combining the lesson with its category progress and, for
 * users who have finished onboarding, the matching classroom class. The lesson and progress flows
 * feed a pair stream. Each pair is expanded into a triple after reading the current user. Errors
 * go through processErrors, whose recovery clears the redirect and calls doOnLoggedIn. Each triple
 * builds LessonArguments, logs two onboarding analytics events and posts one of two actions,
 * chosen by whether a classroom was found.
 */
package com.belriria.student.feature.onboarding

import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.classroom.ClassroomClass
import com.belriria.student.model.learning.lesson.Lesson
import gk.LessonProgress
import analytics.AnalyticsEvent
import kotlinx.coroutines.flow.*
import sh.LessonSource

suspend fun OnboardingViewModelImpl.openLessonForDktUser(
    lessonId: Long,
    categoryId: Long,
    onboardingOrderId: Long,
) {

    val lessonFlow = lessonRepository.getLesson(lessonId, null, null, null, null, true)
    val classroomFlow = classroomRepository.getLessonProgress(categoryId)

    // combine emits only after both flows have produced a value, then re-emits whenever either
    // updates. flatMapLatest cancels the class lookup for the previous pair, so only the newest
    // pair reaches the collector.
    val launchLessonFlow =
        combine(
            lessonFlow,
            classroomFlow,
        ) { lesson: Lesson, progress: LessonProgress ->
            return@combine Pair(lesson, progress)
        }.flatMapLatest {
            flow {
                val lessonResource = it.first
                val classroomResource = it.second

                val currentUser = userRepository.getCurrentUser()


                // The class is only looked up once the user has finished onboarding
                val classroomFlow = if (currentUser.isOnboardingFinished) {
                    classroomRepository.getClassroomClass(
                        classroomResource.classId,
                        onboardingOrderId,
                    )
                } else {
                    // Emitting a single null keeps the chain alive for users still in onboarding,
                    // so the collector still receives a triple and posts HideTranslation.
                    flowOf<ClassroomClass?>(null)
                }


                emitAll(
                    classroomFlow.map { classroom ->
                        Triple(
                            first = lessonResource,
                            second = classroomResource,
                            third = classroom,
                        )
                    }
                )
            }
        }

    // On failure the recovery clears the redirect action and continues with doOnLoggedIn; the
    // block's result is false. collectLatest drops unfinished work for an older triple when a
    // newer one arrives.
    processErrors(launchLessonFlow) {
        recover {
            setDktRedirectAction(null)
            doOnLoggedIn()
            false
        }
    }.collectLatest {
        val lesson = it.first
        val classroom = it.third

        val arguments = LessonArguments(
            lessonId,
            lesson.type,
            it.second.isForApp
        )

        analytics.logEvents(
            arrayOf(
                AnalyticsEvent.LessonStarted(
                    arguments.lessonId,
                    arguments.lessonType,
                    LessonSource.ONBOARDING,
                    false
                ),
                AnalyticsEvent.LessonOpened(
                    arguments.lessonId,
                    arguments.lessonType,
                    LessonSource.ONBOARDING,
                    false
                )
            ),
            false
        )

        if (classroom != null) {
            actions.post(
                AppModule.RequestMicrophonePermission(arguments, classroom)
            )
        } else {
            actions.post(
                AppModule.HideTranslation(arguments)
            )
        }
    }
}
