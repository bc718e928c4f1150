/*
 * Adapter factory for the memory grid, used as a function of parent and view type; the view type
 * is ignored and every card uses item_memory_card. onBind maps a MemoryCard's content and state
 * onto its binding, and onClick passes the position to the view model.
 */
package memory

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.imageloading.ShimmerLoadListener
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment
import databinding.MemoryCardBinding
import exercise2.CardState
import exercise2.MemoryCard
import recycler.BindingListAdapter

/**
 * Builds the memory cards: a card shows its text, or its picture once loaded, is marked while
 * selected and leaves an empty place once its pair is found; a tap turns it.
 */
class MemoryCardFactory(
    private val fragment: MemoryExerciseFragment,
    recyclerView: RecyclerView,
) : (ViewGroup, Int) -> BindingListAdapter<MemoryCard> {
    /**
     * Text shows only on cards without an image, and the image container only on cards with one;
     * PLACEHOLDER uses INVISIBLE rather than GONE, so the cell keeps its space and the grid does
     * not shift.
     */
    override fun invoke(parent: ViewGroup, viewType: Int): BindingListAdapter<MemoryCard> =
        BindingListAdapter(parent, R.layout.item_memory_card, onBind = { card ->
            val binding = this as MemoryCardBinding
            val image = card.memoryItem.image
            binding.cardText.text = if (image == null) card.memoryItem.text else null
            binding.imageWithShimmer.root.visibility = if (image == null) View.GONE else View.VISIBLE
            if (image != null) {
                // ShimmerLoadListener is given this card's shimmer layout, so the load's events
                // reach it.
                fragment.requestManager.load(image.url)
                    .listener(ShimmerLoadListener(binding.imageWithShimmer.shimmerLayout))
                    .into(binding.imageWithShimmer.image)
            }
            root.isSelected = card.state == CardState.SELECTED
            root.visibility = if (card.state == CardState.PLACEHOLDER) View.INVISIBLE else View.VISIBLE
        }, onClick = { _, position -> fragment.viewModel.selectCardPosition(position) })
}
