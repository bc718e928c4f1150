/*
 * Shows a true-or-false picture exercise through the shared ImageDescriptorFragment, which reads
 * exerciseId, position and exerciseViewModel from this class.
 */
package com.belriria.student.feature.dashboard.learning.exercise.true_or_false_picture

import androidx.navigation.fragment.navArgs
import com.belriria.student.feature.dashboard.learning.exercise.image_descriptor.ImageDescriptorFragment
import com.belriria.student.model.learning.exercise.TrueOrFalsePictureExercise
import imagedescriptor.ImageDescriptorView
import truefalsepicture.TrueOrFalsePictureArgs

class TrueOrFalsePictureFragment : ImageDescriptorFragment() {

    /**
     * Must be assigned before exerciseViewModel is read, or the lateinit access throws.
     */
    override lateinit var viewModel: ImageDescriptorView<TrueOrFalsePictureExercise>
    private val args by navArgs<TrueOrFalsePictureArgs>()

    override val exerciseId: Long
        get() = args.exerciseId
    /**
     * Position is taken from the lessonId navigation argument.
     */
    override val position: Long
        get() = args.lessonId

    override val exerciseViewModel
        get() = viewModel
}
