package app.dashboard.learn

import app.levelcontent.LearnItemModel
import app.levelcontent.getViewType

/**
 * Maps a learn item to its view type.
 */
class TimerEventMapper : (LearnItemModel) -> Int {
    /**
     * Delegates entirely to getViewType, so both always agree on view types.
     */
    override fun invoke(item: LearnItemModel) = item.getViewType()
}
