/*
 * Wires a RecyclerView to a flow of lists and adds item decorations without duplicating them.
 */
package recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Sets the layout manager and adapter, then submits every list items emits to the adapter for as
 * long as scope is active. hasFixedSize is passed to setHasFixedSize.
 */
fun <T : Any> RecyclerView.bind(
    scope: CoroutineScope,
    items: Flow<List<T>>,
    adapter: ListAdapter<T, *>,
    hasFixedSize: Boolean = false,
    layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context),
) {
    this.layoutManager = layoutManager
    setHasFixedSize(hasFixedSize)
    // The layout manager is set before the adapter, and the adapter is set before any list is
    // submitted.
    this.adapter = adapter
    // Each call launches another collector, and only the scope's cancellation stops it.
    scope.launch {
        items.collect { adapter.submitList(it) }
    }
}

/**
 * Adds the decoration after removing any earlier one of the same class, so a second call replaces
 * the spacing instead of doubling it.
 */
fun RecyclerView.applyItemDecoration(decoration: RecyclerView.ItemDecoration) {
    // Walks from the last index down, so a removal never shifts an index still to be checked. With
    // decorations A, B and A2, where A2 has A's class, index 2 goes first and then index 0.
    for (index in itemDecorationCount - 1 downTo 0) {
        if (getItemDecorationAt(index).javaClass == decoration.javaClass) {
            removeItemDecorationAt(index)
        }
    }
    addItemDecoration(decoration)
}
