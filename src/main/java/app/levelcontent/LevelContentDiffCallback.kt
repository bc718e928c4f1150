/*
 * Tells DiffUtil whether two LearnItemModel entries are the same row and whether that row must be
 * rebound. Identity needs both the id and the concrete class to match, and contents are compared
 * with equals, one subtype at a time.
 */
package app.levelcontent

import androidx.recyclerview.widget.DiffUtil

object LevelContentDiffCallback : DiffUtil.ItemCallback<LearnItemModel>() {
    override fun areItemsTheSame(oldItem: LearnItemModel, newItem: LearnItemModel): Boolean {
        // A LessonItem and a LessonGroupItem that both have id 5 count as different rows.
        return oldItem.id == newItem.id && oldItem::class.java == newItem::class.java
    }

    override fun areContentsTheSame(oldItem: LearnItemModel, newItem: LearnItemModel): Boolean {
        // Checking the class first means each branch below only ever meets two items of the same
        // subtype.
        if (oldItem::class.java != newItem::class.java) {
            return false
        }

        // Any subtype without a branch here reaches the else branch and throws
        // IllegalStateException during diffing.
        return when {
            oldItem is LearnItemModel.ContentHeaderItem && newItem is LearnItemModel.ContentHeaderItem -> {
                oldItem == newItem
            }
            oldItem is LearnItemModel.LessonGroupItem && newItem is LearnItemModel.LessonGroupItem -> {
                oldItem == newItem
            }
            oldItem is LearnItemModel.LessonItem && newItem is LearnItemModel.LessonItem -> {
                oldItem == newItem
            }
            oldItem is LearnItemModel.NextLevelItem && newItem is LearnItemModel.NextLevelItem -> {
                // Next-level rows always count as unchanged, so a change in their data never
                // triggers a rebind.
                true
            }
            oldItem is LearnItemModel.LevelDropdownItem && newItem is LearnItemModel.LevelDropdownItem -> {
                oldItem == newItem
            }
            oldItem is LearnItemModel.ConversationGroupItem && newItem is LearnItemModel.ConversationGroupItem -> {
                oldItem == newItem
            }
            oldItem is LearnItemModel.EmptyLessonItem && newItem is LearnItemModel.EmptyLessonItem -> {
                oldItem == newItem
            }
            else -> error("Please add new item types as well!")
        }
    }
}
