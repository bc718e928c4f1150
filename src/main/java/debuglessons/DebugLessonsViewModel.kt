/*
 * items is a StateFlow, so a collector gets a current list at once; setContentType chooses which
 * entries fill it.
 */
package debuglessons

import app.core.model.Identifiable
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

/**
 * The debug lessons screen: the entries of the content type it was opened with.
 */
interface DebugLessonsViewModel : ViewModelContract {
    val items: StateFlow<List<Identifiable>>

    fun setContentType(contentType: Int)
}
