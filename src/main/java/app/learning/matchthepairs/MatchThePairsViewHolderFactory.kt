/*
 * Builds the row holders for the pairing list and wires each row's tap to the view model, so that
 * the tapped row becomes the current step. The next chosen answer is then paired with that row.
 */
package app.learning.matchthepairs

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import recycler.BindingListAdapter
import app.binding.MatchThePairsItemBinding
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.exercise.match_the_pairs.MatchThePairsFragment

class MatchThePairsViewHolderFactory(
    private val fragment: MatchThePairsFragment
) : (ViewGroup, Int) -> BindingListAdapter<MatchThePairsItem> {

    override fun invoke(parent: ViewGroup, viewType: Int): BindingListAdapter<MatchThePairsItem> {
        val holder = BindingListAdapter<MatchThePairsItem>(parent, R.layout.match_the_pairs_item)
        (holder.binding as? MatchThePairsItemBinding)?.let { binding ->
            binding.item.setOnClickListener {
                // The position is read when the tap happens rather than when the holder is built,
                // because holders are reused for other rows. NO_POSITION shows up while a row is
                // being removed or laid out, and such taps are dropped.
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // The tapped row becomes the one the next answer goes to.
                    fragment.viewModel.setCurrentStep(position)
                }
            }
        }
        return holder
    }
}
