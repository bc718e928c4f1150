/*
 * Inflates a data-binding layout into a RecyclerView holder and binds items to it. The holder
 * remembers its last item, so the click listener set once in init can report the item now shown.
 */
package recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * View holder for one list row, inflated from a data-binding layout. Binding an item sets the
 * layout's `item` variable, then runs onBind with the binding as receiver. With onClick set, a tap
 * on the row passes the bound item and its current adapter position.
 */
class BindingListAdapter<T : Any> private constructor(
    val binding: ViewDataBinding,
    private val onBind: (ViewDataBinding.(T) -> Unit)?,
    private val onClick: ((T, Int) -> Unit)?,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind, so a tap before then does nothing.
     */
    private var item: T? = null

    constructor(
        parent: ViewGroup,
        layoutId: Int,
        onBind: (ViewDataBinding.(T) -> Unit)? = null,
        onClick: ((T, Int) -> Unit)? = null,
    ) : this(inflate(parent, layoutId), onBind, onClick)

    init {
        // Without onClick no listener is set, and this holder does not make the row clickable.
        if (onClick != null) {
            binding.root.setOnClickListener {
                // The position is read at tap time, so a row that moved reports where it is now.
                val position = bindingAdapterPosition
                val current = item
                // NO_POSITION arrives while the row is being removed or before it is laid out, and
                // such taps are dropped.
                if (position != RecyclerView.NO_POSITION && current != null) {
                    onClick(current, position)
                }
            }
        }
    }

    /**
     * Shows the item: pending bindings run at once, so the row is right on its first frame.
     */
    fun bind(item: T) {
        this.item = item
        // The item variable is set before onBind, so onBind sees the layout already bound and can
        // override it.
        binding.setVariable(ITEM_VARIABLE_ID, item)
        onBind?.invoke(binding, item)
        binding.executePendingBindings()
    }

    companion object {
        /**
         * The data-binding id (BR.item) of the `item` variable that the item layouts declare.
         */
        const val ITEM_VARIABLE_ID = 26

        /**
         * Inflated without attaching, because RecyclerView attaches rows itself. A layout without
         * data binding makes inflate return null, and this throws IllegalStateException.
         */
        private fun inflate(parent: ViewGroup, layoutId: Int): ViewDataBinding =
            checkNotNull(
                DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), layoutId, parent, false)
            ) { "Layout $layoutId is not a data-binding layout" }
    }
}
