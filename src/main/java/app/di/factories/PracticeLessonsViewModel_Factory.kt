/*
 * Supplies the view model for PracticeLessonsFragment, scoped to that fragment. get() resolves the
 * fragment and passes it with the provider to the companion function. That function asks the
 * fragment's ViewModelProvider for PracticeLessonsViewModel and returns it as PracticeLessonsView.
 * The provider runs only when the fragment's store lacks one, so repeated calls for one fragment
 * return the same object.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.internal.Factory
import dagger.internal.Provider
import app.practice.lessons.PracticeLessonsView
import app.practice.lessons.PracticeLessonsViewModel
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsFragment

/**
 * The constructor sets the module, fragment and provider that get() reads.
 */
class PracticeLessonsViewModel_Factory : Factory<Any> {
	/**
	 * These are nullable only for assignment in the secondary constructor; it sets all three, so
	 * the !! in get() never throws.
	 */
	private var module: PracticeModule? = null
	private var fragmentProvider: Provider<PracticeLessonsFragment>? = null
	private var providerProvider: Provider<PracticeLessonsViewModel>? = null

	constructor(
		module: PracticeModule,
		fragmentProvider: Provider<PracticeLessonsFragment>,
		providerProvider: Provider<PracticeLessonsViewModel>,
	) {
		this.module = module
		this.fragmentProvider = fragmentProvider
		this.providerProvider = providerProvider
	}
	
	override fun get(): Any {
		return providePracticeLessonsViewModel(
			module!!, fragmentProvider!!.get(), providerProvider!!
		)
	}
	
	companion object {
		@JvmStatic
		fun providePracticeLessonsViewModel(
			module: PracticeModule, fragment: PracticeLessonsFragment,
			provider: Provider<PracticeLessonsViewModel>
		): PracticeLessonsView {
			val viewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider as Provider<ViewModel>)).get(
				PracticeLessonsViewModel::class.java
			)
			Preconditions.checkNotNullFromProvides(viewModel)
			return viewModel
		}
	}
}
