/*
 * A DiffUtil item callback that any list adapter can share, deciding identity by id when both
 * items carry one.
 */
package adapter

import androidx.recyclerview.widget.DiffUtil
import app.core.model.HasLongId

/**
 * Diff rules that fit most lists: items with an id (HasLongId) are the same item when class and id
 * match, other items when they are equal; contents match when the items are equal.
 */
class ItemTypeRegistry<T : Any> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        val oldId = (oldItem as? HasLongId)?.id
        val newId = (newItem as? HasLongId)?.id
        // Both ids must be present; if only one item has an id, equality decides. The class check
        // keeps two types that share an id, say 5, from being taken as one item.
        return if (oldId != null && newId != null) {
            oldItem.javaClass == newItem.javaClass && oldId == newId
        } else {
            oldItem == newItem
        }
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
