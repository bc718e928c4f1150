/*
 * Offers the profile fragment as a plain Fragment.
 */
package app.di.factories

import androidx.fragment.app.Fragment
import com.belriria.student.feature.dashboard.profile.ProfileFragment

/**
 * Dagger module of the profile screen: the fragment its image loading is tied to.
 */
class ProfileModule {
    /**
     * Returns the very instance it receives, widened to Fragment.
     */
    fun provideFragment(fragment: ProfileFragment): Fragment = fragment
}
