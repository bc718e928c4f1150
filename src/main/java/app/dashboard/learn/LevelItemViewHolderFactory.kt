/*
 * Builds one bound list item for a view type: the layout comes from the view type, locked lesson
 * items start an icon animation when bound, and clicks go to the view model's onItemClick. Header
 * bindings also get their root clipped to its outline before the item is returned.
 */
package app.dashboard.learn

import recycler.BindingListAdapter
import android.view.ViewGroup
import animation.AnimationRequest
import com.belriria.student.feature.dashboard.learn.LearnFragment
import databinding.LevelIconBinding
import app.binding.ItemLevelContentHeaderBinding as LevelItemBinding
import app.levelcontent.LearnItemModel
import app.levelcontent.getLayoutResForViewType

/**
 * Creates the bound item for a view type. Locked lesson items animate their
 * icon container; item clicks are passed to the view model.
 */
class LevelItemViewHolderFactory(
    private val fragment: LearnFragment,
) {

    operator fun invoke(parent: ViewGroup, viewType: Int): BindingListAdapter<LearnItemModel> {
        // onBind runs with the item's binding as its receiver, which the locked-lesson branch
        // below depends on.
        val adapter = BindingListAdapter<LearnItemModel>(
            parent = parent,
            layoutId = getLayoutResForViewType(viewType),
            onBind = { item ->
                if (item is LearnItemModel.LessonItem && item.isLocked) {
                    // The cast assumes locked lesson items use a layout whose binding is
                    // LevelIconBinding; any other binding throws ClassCastException at bind time.
                    // onLessonTypeSelected runs only when the runner calls cancelAction.
                    fragment.animationRunner.animate(
                        (this as LevelIconBinding).iconContainer, AnimationRequest(
                            cancelAction = {
                                fragment.viewModel.onLessonTypeSelected(item)
                            }
                        )
                    )
                }
            },
            onClick = { item, _ ->
                fragment.viewModel.onItemClick(item)
            }
        )

        (adapter.binding as? LevelItemBinding)?.root?.clipToOutline = true

        return adapter
    }

}
