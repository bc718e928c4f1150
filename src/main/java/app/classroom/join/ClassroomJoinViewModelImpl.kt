/*
 * Drives a classroom-join screen: inputs land in MutableStateFlows, which are combined into
 * derived StateFlows the view observes, and navigation goes out through the actions channel. A
 * six-character code triggers a lookup, and its result gates the join button together with the
 * name check and the terms/privacy check. Joining may first save the trimmed name, then calls the
 * repository with the stored code and invitation token, and sends Close for each result. Derived
 * flows live in viewModelScope under the inherited sharingStarted policy.
 */
package app.classroom.join

import action.ActionChannel
import action.ActionChannelFactory
import androidx.lifecycle.viewModelScope
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import classroom.ClassroomJoinResult
import com.belriria.student.app.classroom.repository.ClassroomRepository
import com.belriria.student.feature.classroom.join.ClassroomJoinParams
import errorhandling.BaseViewModel
import events.EventBus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

class ClassroomJoinViewModelImpl(
	crashlytics: Crashlytics,
	userRepository: UserRepository,
	private val classroomRepository: ClassroomRepository,
	private val classroomPPUrl: String,
	private val classroomTaCUrl: String,
	val eventBus: EventBus
) : BaseViewModel(crashlytics, userRepository),
	ClassroomJoinView {

	override val actions: ActionChannel<ClassroomJoinAction> = ActionChannelFactory.create(this)

	private val _screenSetupMode = MutableStateFlow(SetupMode.DEFAULT)
	private val screenSetupMode: StateFlow<SetupMode> = _screenSetupMode.asStateFlow()

	/**
	 * Holds the code and token used on join; onClassCodeChanged and showMessage overwrite the
	 * code, and only showMessage sets the token.
	 */
	private val joinParams = MutableStateFlow(ClassroomJoinParams(classCode = "", invitationToken = null))

	private val _classroomClassResult = MutableStateFlow<ClassroomJoinResult?>(null)
	private val classroomClassResult: StateFlow<ClassroomJoinResult?> =
		_classroomClassResult.asStateFlow()

	private val _isJoinInProgress = MutableStateFlow(false)
	private val isJoinInProgress: StateFlow<Boolean> = _isJoinInProgress.asStateFlow()

	/**
	 * Stays false until the first non-null user arrives, then follows that user's change-name
	 * flag.
	 */
	private val showNameInput: StateFlow<Boolean> =
		userRepository.observeUser(100L)
			.filterNotNull()
			.distinctUntilChanged()
			.mapLatest { user ->
				user.isNeedToShowChangeNameScreen
			}
			.stateIn(viewModelScope, sharingStarted, false)

	private val name = MutableStateFlow("")

	/**
	 * True when no name is required, or the typed name is non-blank; with the name input shown, "
	 * " gives false.
	 */
	private val isNameProvided: StateFlow<Boolean> =
		combine(showNameInput, name) { showName, name ->
			!showName || name.isNotBlank()
		}.stateIn(viewModelScope, sharingStarted, false)

	// Shown only to users who are not DKT members
	private val showTaCAndPp =
		userRepository.observeUser(100L)
			.mapNotNull { user -> user?.let { !it.isDktMember } }
			.stateIn(viewModelScope, sharingStarted, false)

	private val _termsAndConditionState = MutableStateFlow(false)
	private val termsAndConditionState: StateFlow<Boolean> =
		_termsAndConditionState.asStateFlow()
	override fun observeCodeValid(): StateFlow<Boolean> = termsAndConditionState

	private val _privacyPolicyState = MutableStateFlow(false)
	private val privacyPolicyState: StateFlow<Boolean> = _privacyPolicyState.asStateFlow()
	override fun observeCodeFieldEnabled(): StateFlow<Boolean> = privacyPolicyState

	/**
	 * && binds tighter than ||, so when the terms are shown both toggles must be on.
	 */
	private val isTocAndPpAccepted =
		combine(
			showTaCAndPp,
			termsAndConditionState,
			privacyPolicyState
		) { showTaCAndPp, termsAndConditionState, privacyPolicyState ->
			!showTaCAndPp || privacyPolicyState && termsAndConditionState
		}.stateIn(viewModelScope, sharingStarted, false)

	override fun observeJoinEnabled(): StateFlow<Boolean> = showTaCAndPp

	/**
	 * Enabled only after a lookup found a class and both other checks pass; a null or other lookup
	 * result keeps it off.
	 */
	private val isJoinButtonEnabled =
		combine(
			classroomClassResult,
			isNameProvided,
			isTocAndPpAccepted
		) { classroomResult, isNameProvided, isTocAndPpAccepted ->
			classroomResult is ClassroomJoinResult.ClassroomClassFound && isNameProvided && isTocAndPpAccepted
		}.stateIn(viewModelScope, sharingStarted, false)
	override fun observeFinished(): StateFlow<Boolean> = isJoinButtonEnabled

	/**
	 * Combine waits for both filtered inputs, so this stays null until the screen is prefilled
	 * from a deep link and a class has been found.
	 */
	private val classroomClassDescription =
		combine(
			screenSetupMode.filter { it == SetupMode.PREFILLED_WITH_DEEPLINK },
			classroomClassResult
				.filterIsInstance<ClassroomJoinResult.ClassroomClassFound>()
		) { _, classroomResult ->
			ClassroomClassDescription(
				className = classroomResult.classroom.name,
				teacherName = classroomResult.classroom.teacher.name
			)
		}.stateIn(viewModelScope, sharingStarted, null)

	override fun observeSetupMode(): StateFlow<SetupMode> = screenSetupMode

	override fun observeLoading(): StateFlow<Boolean> = isJoinInProgress

	override fun observeClassroomResult(): StateFlow<ClassroomJoinResult?> = classroomClassResult

	override fun observeClassroomDescription(): StateFlow<ClassroomClassDescription?> =
		classroomClassDescription

	override fun observeSubmitting(): StateFlow<Boolean> = showNameInput

	override fun onJoinButtonClicked() {
		// Prevents duplicate clicks for joining a class
		if (isJoinInProgress.value) return
		viewModelScope.launch {
			_isJoinInProgress.value = true
			// With the name input shown, the user comes from updateFullName; otherwise it is a
			// single-item flow of the current user.
			val classroomUserFlow =
				if (showNameInput.first()) {
					userRepository.updateFullName(name.first().trim())
				} else {
					flowOf(userRepository.getCurrentUser())
				}
			classroomUserFlow
				.flatMapLatest { user ->
					val joinParams = joinParams.first()
					classroomRepository.joinClassroom(
						user,
						joinParams.classCode!!,
						user.fullName,
						joinParams.invitationToken
					)
				}
				.processErrors {
					// On error, the teacher name is attached as an extra when the last lookup
					// found a class, and a retry that reruns this whole handler is registered.
					val classroomResult = classroomClassResult.value
					val classroomTeacherName = classroomResult?.let { classroomResult as? ClassroomJoinResult.ClassroomClassFound }?.classroom?.teacher?.name

					val extraBuilder = buildMap {
						classroomTeacherName?.let { put("CLASSROOM_TEACHER_NAME", it) }
					}
					addExtras(extraBuilder)

					retry("onJoinButtonClicked") {
						onJoinButtonClicked()
					}
				}
				.onCompletion { _isJoinInProgress.value = false }
				.collect { viewModelScope.launch { navigateAfterJoin() } }
		}
	}

	private var classroomLookupJob: Job? = null

	private suspend fun loadClassroom(classCode: String) {
		_classroomClassResult.value = classroomRepository.getClassroomClass(classCode)
	}

	private suspend fun navigateAfterJoin() {
		actions.send(ClassroomJoinAction.Close)
	}

	override fun onClassCodeChanged(code: String) {
		val upperClassCode = code.uppercase()
		this@ClassroomJoinViewModelImpl.joinParams.value =
			this@ClassroomJoinViewModelImpl.joinParams.value.copy(
				classCode = upperClassCode
			)
		// Cancelling the pending lookup keeps a result for an earlier code from overwriting the
		// current one; "abc12" becomes "ABC12" and clears the result, while "abc123" looks up
		// "ABC123".
		classroomLookupJob?.cancel()
		if (upperClassCode.length == 6) {
			// Only a complete code is looked up
			classroomLookupJob = viewModelScope.launch { loadClassroom(classCode = upperClassCode) }
		} else {
			_classroomClassResult.value = null
		}
	}

	/**
	 * Sends Close directly without running the join.
	 */
	override fun onJoinClicked() {
		actions.send(ClassroomJoinAction.Close)
	}

	/**
	 * Opens the privacy policy URL.
	 */
	override fun onBackClicked() {
		actions.send(
			ClassroomJoinAction.NavigateToWebView(
				classroomPPUrl
			)
		)
	}

	/**
	 * Stores the typed name that isNameProvided checks.
	 */
	override fun showWebView(userName: String) {
		this@ClassroomJoinViewModelImpl.name.value = userName
	}

	/**
	 * Opens the terms URL.
	 */
	override fun clearError() {
		actions.send(
			ClassroomJoinAction.NavigateToWebView(
				classroomTaCUrl
			)
		)
	}

	override fun showLoading() {
		// Flips the terms flag, exposed through observeCodeValid.
		_termsAndConditionState.update { it.not() }
	}

	/**
	 * Unlike onClassCodeChanged, the code is not uppercased, and a code of another length leaves
	 * the previous lookup result in place.
	 */
	override fun showMessage(classroomCode: String, invitationToken: String?) {
		joinParams.value = joinParams.value.copy(
			classCode = classroomCode,
			invitationToken = invitationToken
		)
		if (classroomCode.length == 6) {
			// Only a complete code is looked up
			classroomLookupJob?.cancel()
			classroomLookupJob = viewModelScope.launch { loadClassroom(classCode = classroomCode) }
		}
		// This mode lets the description flow start emitting.
		_screenSetupMode.value = SetupMode.PREFILLED_WITH_DEEPLINK
	}

	override fun hideKeyboard() {
		// Flips the privacy flag, exposed through observeCodeFieldEnabled.
		_privacyPolicyState.update { it.not() }
	}
}
