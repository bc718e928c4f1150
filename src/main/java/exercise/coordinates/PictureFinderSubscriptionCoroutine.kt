/*
 * Links a picture finder fragment to its view model's exercise flow, loading each emitted
 * exercise's image into the fragment.
 */
package exercise.coordinates

import com.belriria.student.feature.dashboard.learning.exercise.picture_finder.PictureFinderFragment
import com.belriria.student.model.learning.exercise.PictureFinderExercise
import kotlinx.coroutines.flow.FlowCollector

object PictureFinderSubscriptionCoroutine {
    /**
     * Suspends until the exercise flow completes or the calling coroutine is cancelled.
     */
    suspend fun PictureFinderFragment.run() {
        viewModel.exercise.collect(PictureFinderExerciseCollector(this))
    }

    class PictureFinderExerciseCollector(private val fragment: PictureFinderFragment) : FlowCollector<PictureFinderExercise?> {
        override suspend fun emit(value: PictureFinderExercise?) {
            // Null exercises, or exercises without an image, are ignored.
            value?.image?.let {
                with(fragment) {
                    loadImage(it.url)
                }
            }
        }
    }
}
