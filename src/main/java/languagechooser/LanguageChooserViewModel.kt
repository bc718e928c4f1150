/*
 * Sets out the chooser's flow for its screen. The screen passes a mode first and the rows then
 * come from listItems. A tapped row reaches onItemSelected and becomes selectedItem.
 * onNextButtonClicked moves on from that selection, while actionEvents carries what the screen is
 * told to do.
 */
package languagechooser

import action.ActionChannel
import app.onboarding.ChooserListItem
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserAction
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserMode
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

/**
 * The language chooser sheet: lists target, technical (course) or source languages by mode, and
 * the next button moves on from the selected one; the source step saves the language pair.
 */
interface LanguageChooserViewModel : ViewModelContract {
    /**
     * The selected language row; null until one is picked, which keeps the next button disabled.
     */
    val selectedItem: StateFlow<ChooserListItem?>

    /**
     * Null until the screen passes its mode.
     */
    val languageChooserMode: StateFlow<LanguageChooserMode?>

    /**
     * True while the chosen language pair is being saved.
     */
    val isUpdateInProgress: StateFlow<Boolean>

    val actionEvents: ActionChannel<LanguageChooserAction>

    val listItems: StateFlow<List<ChooserListItem>>

    fun setLanguageChooserMode(mode: LanguageChooserMode)

    /**
     * LanguageChooserClickHandler calls this for every tapped row, whatever the row's state.
     */
    fun onItemSelected(item: ChooserListItem)

    fun onNextButtonClicked()
}
