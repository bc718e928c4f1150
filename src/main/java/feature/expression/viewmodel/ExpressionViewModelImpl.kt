/*
 * Keeps one expression in a state flow and toggles its favourite flag through the repository.
 * setExpression supplies the value, and isFavourite follows it. A click flips the flag locally at
 * once. It then takes the expression the repository emits, or restores the earlier one on error,
 * while an in-progress flag ignores further clicks.
 */
package feature.expression.viewmodel

import androidx.lifecycle.viewModelScope
import com.belriria.student.model.learning.expression.Expression
import app.crashlytics.Crashlytics
import errorhandling.BaseViewModel
import expression.repository.ExpressionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.user.repository.UserRepository

class ExpressionViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private val expressionRepository: ExpressionRepository
) : BaseViewModel(crashlytics, userRepository), ExpressionViewModel {
    /**
     * Once enableTranslationReplacement sets it, it stays true; it is read only when a favourite
     * request is made.
     */
    private var replaceTranslationWithExpression: Boolean = false
    private val _expression = MutableStateFlow<Expression?>(null)
    override val expression: StateFlow<Expression?> = _expression.asStateFlow()
    /**
     * Null expressions are skipped, so this keeps the last known flag and starts at false before
     * any expression is set.
     */
    override val isFavourite: StateFlow<Boolean> = expression
        .mapNotNull { it?.isFavourite }
        .stateIn(viewModelScope, sharingStarted, false)

    private val isRequestInProgress = MutableStateFlow(false)

    override fun onFavouriteButtonClicked() {
        if (isRequestInProgress.value) return

        viewModelScope.launch {
            isRequestInProgress.value = true
            // Suspends until setExpression has provided a non-null expression, so a click before
            // that waits rather than failing.
            val previousState = expression.filterNotNull().first()
            // Toggle immediately; the previous state is restored if the request fails
            _expression.value = previousState.copy(isFavourite = !previousState.isFavourite)

            expressionRepository.favouriteExpression(
                previousState.id,
                replaceTranslationWithExpression
            )
                .processErrors {
                    onError {
                        _expression.value = previousState
                        false
                    }
                }
                .onCompletion { isRequestInProgress.value = false }
                .collect { _expression.value = it }
        }
    }

    override fun enableTranslationReplacement() {
        replaceTranslationWithExpression = true
    }

    override fun setExpression(expression: Expression) {
        _expression.value = expression
    }
}
