/*
 * Gives each practice lesson row the view type that its getViewType extension returns.
 */
package practicelessons

import app.levelcontent.LearnItemModel
import app.levelcontent.getViewType

/**
 * Maps a row of a practice lessons page to its view type, as the learn tab's rows are mapped.
 */
object LessonItemBindings : (LearnItemModel) -> Int {
    override fun invoke(item: LearnItemModel): Int = item.getViewType()
}
