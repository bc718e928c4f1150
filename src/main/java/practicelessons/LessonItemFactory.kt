/*
 * Builds the row holders of a practice lessons list, one holder per view type, in the shape that
 * BindingAdapter's viewHolderFactory takes.
 */
package practicelessons

import android.view.ViewGroup
import app.levelcontent.LearnItemModel
import app.levelcontent.getLayoutResForViewType
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsFragment
import recycler.BindingListAdapter

/**
 * Creates the bound row of a practice lessons page for a view type; a tap on a row goes to the
 * page's view model.
 */
class LessonItemFactory(
    private val fragment: PracticeLessonsFragment,
) : (ViewGroup, Int) -> BindingListAdapter<*> {

    /**
     * The layout is looked up from the view type on each call. The fragment's viewModel is read
     * when a row is tapped, not when the row is built. The tap's position is passed in but not
     * used.
     */
    override fun invoke(parent: ViewGroup, viewType: Int): BindingListAdapter<*> =
        BindingListAdapter<LearnItemModel>(
            parent = parent,
            layoutId = getLayoutResForViewType(viewType),
            onClick = { item, _ -> fragment.viewModel.onItemClicked(item) },
        )
}
