/*
 * Wraps the RecyclerView extension functions as plain functions of an object, each passing its
 * arguments on unchanged.
 */
package recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The list helpers in object form, for callers that pass the RecyclerView as an argument.
 */
object RecyclerBinder {

    /**
     * Same as [RecyclerView.bind] on recyclerView.
     */
    fun <T : Any> bind(
        recyclerView: RecyclerView,
        scope: CoroutineScope,
        items: Flow<List<T>>,
        adapter: ListAdapter<T, *>,
        hasFixedSize: Boolean = false,
        layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(recyclerView.context),
    ) {
        // The default layout manager is built from the list's context before forwarding, the same
        // default the extension uses.
        recyclerView.bind(scope, items, adapter, hasFixedSize, layoutManager)
    }

    /**
     * Same as [RecyclerView.applyItemDecoration] on recyclerView.
     */
    fun addDecoration(recyclerView: RecyclerView, decoration: RecyclerView.ItemDecoration) {
        // Replaces any earlier decoration of the same class.
        recyclerView.applyItemDecoration(decoration)
    }
}
