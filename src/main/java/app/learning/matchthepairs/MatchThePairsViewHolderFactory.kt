package app.learning.matchthepairs

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import recycler.BindingListAdapter
import app.binding.MatchThePairsItemBinding
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.exercise.match_the_pairs.MatchThePairsFragment

class MatchThePairsViewHolderFactory(
    private val fragment: MatchThePairsFragment
) : (ViewGroup, Int) -> Any {

    override fun invoke(parent: ViewGroup, viewType: Int): Any {
        val holder = BindingListAdapter<MatchThePairsItemBinding>(parent, R.layout.match_the_pairs_item)
        (holder.binding as? MatchThePairsItemBinding)?.let { binding ->
            binding.item.setOnClickListener {
                // Read the position at click time, not at bind time, because items can move after
                // the holder is bound.
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // A stale position beyond the current list yields null and the click is
                    // ignored.
                    fragment.viewModel.pairedItems.value.getOrNull(position)?.let { item ->
                        fragment.viewModel.selectPair(item.id)
                    }
                }
            }
        }
        return holder
    }
}
