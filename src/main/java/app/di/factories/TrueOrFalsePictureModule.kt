/*
 * Offers the true-or-false picture fragment as a plain Fragment.
 */
package app.di.factories

import androidx.fragment.app.Fragment
import com.belriria.student.feature.dashboard.learning.exercise.true_or_false_picture.TrueOrFalsePictureFragment

/**
 * Types the module argument of the true-or-false picture factories and gives the image loader its
 * fragment.
 */
class TrueOrFalsePictureModule {
    /**
     * Hands back the same instance, so whatever consumes the Fragment binding is tied to this
     * exercise fragment.
     */
    fun provideFragment(fragment: TrueOrFalsePictureFragment): Fragment = fragment
}
