package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.debug.lessons.DebugLessonsFragment
import com.belriria.student.feature.debug.lessons.DebugLessonsViewModelImpl
import debuglessons.DebugLessonsViewModel

class DebugLessonsViewModelProvider : qn.b_2<DebugLessonsViewModel> {
    private var fragmentProvider: vn.a_2<DebugLessonsFragment>? = null
    private var providerProvider: vn.a_2<DebugLessonsViewModelImpl>? = null

    /**
     * Both provider fields must be set before get() is called; a null field fails here with a
     * NullPointerException.
     */
    override fun get(): DebugLessonsViewModel =
            provideDebugLessonsViewModel(fragmentProvider!!.get(), providerProvider!!)

    public companion object {
        @JvmStatic
        public fun provideDebugLessonsViewModel(fragment: DebugLessonsFragment,
                provider: vn.a_2<DebugLessonsViewModelImpl>): DebugLessonsViewModel {
            // Scoped to the fragment, so the fragment and its children get one shared instance
            // until the fragment is destroyed. The provider is only used when no instance exists
            // yet.
            val viewModel: DebugLessonsViewModel =
                    ViewModelProvider(fragment, FragmentViewModelFactory(provider))
                            .get(DebugLessonsViewModelImpl::class.java)
            androidx.appcompat.app.n0_2.l(viewModel)
            return viewModel
        }
    }
}
