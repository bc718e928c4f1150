/*
 * Lets base screens reach any view model's error queues without knowing its concrete type.
 */
package errorhandling

import action.ActionChannel

/**
 * What every screen reads from its view model besides its own state: the error dialogs to show
 * and the error actions to carry out.
 */
interface ViewModelContract {
    val errorDialogs: ErrorDialogs

    val errors: ActionChannel<ErrorAction>
}
