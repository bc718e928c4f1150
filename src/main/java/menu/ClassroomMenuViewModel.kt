/*
 * Menu view model of a class: items lists every MenuItem in enum order, and onItemClicked sends
 * the chosen one through the actions channel.
 */
package menu

import action.ActionChannel
import action.ActionChannelFactory
import action.ActionSource
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import com.application.xeropan.R
import errorhandling.BaseViewModel

/**
 * The menu of a class: its entries, and the one the student picked as an action.
 */
class ClassroomMenuViewModel(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
) : BaseViewModel(crashlytics, userRepository), ActionSource<ClassroomMenuViewModel.MenuItem> {

    /**
     * Each entry pairs a title string resource with an icon drawable; adding an entry also adds it
     * to items.
     */
    enum class MenuItem(@StringRes val titleResId: Int, @DrawableRes val iconResId: Int) {
        LEAVE(R.string.classroom_menu_leave, android.R.drawable.ic_menu_close_clear_cancel)
    }

    val items: List<MenuItem> = MenuItem.entries

    override val actions: ActionChannel<MenuItem> = ActionChannelFactory.create(this)

    fun onItemClicked(item: MenuItem) {
        actions.send(item)
    }
}
