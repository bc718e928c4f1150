package errorhandling

/**
 * What every screen reads from its view model besides its own state: the error dialogs to show.
 */
interface ViewModelContract {
    val errorDialogs: ErrorDialogs
}
