/*
 * Drives a list of data-binding rows. Lists are submitted and diffed, each row's holder comes from
 * the factory for its view type and is bound with its item, and an enabled flag is applied to
 * every row's view.
 */
package recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * List adapter for data-binding rows. New lists are diffed with itemCallback; viewTypeOf picks an
 * item's view type (0 for all when left out), and viewHolderFactory builds the row for a view
 * type.
 */
class BindingAdapter<T : Any>(
    itemCallback: DiffUtil.ItemCallback<T>,
    private val viewHolderFactory: (ViewGroup, Int) -> BindingListAdapter<*>,
    private val viewTypeOf: (T) -> Int = { 0 },
) : ListAdapter<T, BindingListAdapter<*>>(itemCallback) {

    /**
     * While false the rows are drawn disabled and ignore taps, e.g. while the lesson is offline.
     */
    private var enabled = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        // Rebinds every row, so each row's isEnabled follows the new flag; with no items, the
        // range is empty.
        notifyItemRangeChanged(0, itemCount)
    }

    // Asked per position; the value reaches viewHolderFactory through onCreateViewHolder.
    override fun getItemViewType(position: Int): Int = viewTypeOf(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingListAdapter<*> =
        viewHolderFactory(parent, viewType)

    /**
     * The factory must build, for each view type, a holder of this adapter's item type; any
     * other holder throws ClassCastException when it binds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BindingListAdapter<*>, position: Int) {
        // Set on every bind, because a recycled holder keeps the enabled state of its last item.
        holder.itemView.isEnabled = enabled
        (holder as BindingListAdapter<T>).bind(getItem(position))
    }
}
