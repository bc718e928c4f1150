/*
 * Reuses ImageDescriptorFragment for a what-is-on-the-picture exercise, supplying ids from
 * WhatIsOnThePictureFragmentArgs and a view model typed for WhatIsOnThePictureExercise.
 */
package com.belriria.student.feature.dashboard.learning.exercise.what_is_on_the_picture

import androidx.navigation.fragment.navArgs
import com.belriria.student.feature.dashboard.learning.exercise.image_descriptor.ImageDescriptorFragment
import com.belriria.student.model.learning.exercise.WhatIsOnThePictureExercise
import imagedescriptor.ImageDescriptorView
import app.exercise.args.WhatIsOnThePictureFragmentArgs

class WhatIsOnThePictureFragment : ImageDescriptorFragment() {

    /**
     * exerciseViewModel returns this field, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: ImageDescriptorView<WhatIsOnThePictureExercise>
    private val args by navArgs<WhatIsOnThePictureFragmentArgs>()

    override val exerciseId: Long
        get() = args.exerciseId
    /**
     * The lesson id argument serves as the position.
     */
    override val position: Long
        get() = args.lessonId

    override val exerciseViewModel
        get() = viewModel
}
