/*
 * Drives a classroom class list screen: fetch requests from startup, onStart and classroom-change
 * events are pushed into a shared flow and debounced with a 400 ms timeout, and each debounced
 * request loads the current user's classes from the repository. The loaded classes and a
 * first-load flag are combined into the list items the screen shows. Clicks on a class and retries
 * are turned into actions sent through the action channel.
 */
package com.belriria.student.feature.classroom.class_list

import androidx.lifecycle.viewModelScope
import action.ActionChannel
import action.ActionChannelFactory
import app.crashlytics.Crashlytics
import app.debounce.DebounceStrategy
import app.debounce.debounce
import app.di.DateTimeProvider
import events.EventBus
import app.eventbus.EventNavigationTarget
import app.user.repository.UserRepository
import classroom.ClassroomStatus
import com.belriria.student.app.classroom.repository.ClassroomRepository
import com.belriria.student.model.classroom.ClassroomClass
import errorhandling.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ClassroomClassListViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private val classroomRepository: ClassroomRepository,
    private val eventBus: EventBus,
    dateTimeProvider: DateTimeProvider
) : BaseViewModel(crashlytics, userRepository), ClassroomClassListViewModel {
    val actions: ActionChannel<ClassroomClassListAction> = ActionChannelFactory.create(this)

    /**
     * The single extra buffer slot lets an emission be held while the debounce collector is still
     * busy with an earlier one.
     */
    private val fetchClassroomClassesActions = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
    )

    private val _isFirstLoading = MutableStateFlow<Boolean>(true)

    private val _classroomClasses = MutableStateFlow<List<ClassroomClass>>(listOf())
    override val classroomClassListItems = _classroomClasses
        .combine(_isFirstLoading) { classrooms, isFirstLoading ->
            if (isFirstLoading) {
                // These two placeholders stay until the first load emits, and since the flag is
                // never set back to true, later reloads keep showing the previous classes instead.
                listOf(
                    ClassroomClassListItem.LoadingItem(-1L),
                    ClassroomClassListItem.LoadingItem(-2L),
                )
            } else {
                // The footer is only shown once the classes have been loaded
                classrooms.map {
                    ClassroomClassListItem.ClassroomItem(
                        id = it.id,
                        name = it.name,
                        description = it.teacher.name,
                        targetLanguage = it.targetLanguage,
                        classroomStatus = ClassroomStatus.OpenAssignments((it.openAssignments ?: 0)),
                        dktInfo = it.dktInfo
                    )
                } + listOf(ClassroomClassListItem.Footer)
            }
        }
        .stateIn(
            viewModelScope,
            sharingStarted,
            emptyList(),
        )

    init {
        viewModelScope.launch {
            debounce(
                eventFlow = fetchClassroomClassesActions,
                timeoutMillis = 400L,
                debounceStrategy = DebounceStrategy.Default,
                dateTimeProvider = dateTimeProvider,
            ).collect {
                loadClassrooms()
            }
        }
        // The debounce collector is launched first, so this initial request has a collector ready
        // to receive it.
        sendFetchClassroomClassesAction()

        viewModelScope.launch {
            eventBus.subscribe<EventNavigationTarget.ClassroomsChanged> {
                // Any classroom-change event triggers a reload, and it goes through the same
                // debounce as every other request.
                sendFetchClassroomClassesAction()
            }
        }
    }

    override fun onClassItemClicked(listItem: ClassroomClassListItem.ClassroomItem) {
        viewModelScope.launch {
            // The list item carries only display fields, so the full class is looked up by id in
            // the current value; if no class has that id, nothing is sent.
            _classroomClasses.first()
                .find { it.id == listItem.id }
                ?.let {
                    actions.send(ClassroomClassListAction.OpenClassroom(it))
                }
        }
    }

    override fun onRetry() {
        // This only sends the Retry action and does not request a fetch here.
        actions.send(ClassroomClassListAction.Retry)
    }

    override fun getActionEvents(): ActionChannel<ClassroomClassListAction> = actions

    fun sendFetchClassroomClassesAction() {
        viewModelScope.launch {
            fetchClassroomClassesActions.emit(Unit)
        }
    }

    override fun onStart() {
        sendFetchClassroomClassesAction()
    }

    /**
     * The user's classes replace the list; a failed load offers a retry.
     */
    private suspend fun loadClassrooms() {
        classroomRepository.getClassrooms(userRepository.getCurrentUser().id)
            .processErrors { retry("loadClassrooms") { onRetry() } }
            .collect { classrooms ->
                _classroomClasses.value = classrooms
                // The flag is cleared only when a result is collected, so a first load that fails
                // leaves the loading placeholders in place.
                _isFirstLoading.value = false
            }
    }
}
