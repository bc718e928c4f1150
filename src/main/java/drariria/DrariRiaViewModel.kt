/*
 * The sheet hands over the lesson with setLessonData, renders menuItems and forwards row taps to
 * onItemClicked. Switch toggles come in through SettingsSwitchListener, and results go back as
 * DrariRiaAction.
 */
package drariria

import action.ActionSource
import app.settings.items.SettingsItem
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

/**
 * The lesson menu sheet's view model: the rows to show for the lesson, and what a tapped row or a
 * toggled switch asks the screen to do, sent on actions.
 */
interface DrariRiaViewModel : ViewModelContract, ActionSource<DrariRiaAction>, SettingsSwitchListener {

    val menuItems: StateFlow<List<SettingsItem>>

    /**
     * Gives the menu the lesson it was opened from; a null chatbot means a non-chatbot lesson.
     */
    fun setLessonData(lessonId: Long, chatbot: Chatbot?)

    fun onItemClicked(settingsListItem: SettingsItem)
}
