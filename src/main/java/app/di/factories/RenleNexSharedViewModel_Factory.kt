/*
 * Supplies the lesson view model for RenleNexFragment, shared at the level of the hosting
 * activity. get() resolves the fragment and passes it with the provider to the companion function.
 * That function asks the activity's ViewModelProvider for LessonSharedViewModel. Because the store
 * and the class key match the chatbot and single choice factories, fragments fetching it this way
 * in one activity share the same instance.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.internal.Factory
import dagger.internal.Provider
import app.lesson3.LessonSharedViewModel
import app.lesson3.LessonView
import com.belriria.student.feature.dashboard.learning.lesson.lesson_transcript.RenleNexFragment

/**
 * The constructor sets the three dependencies that get() reads.
 */
class RenleNexSharedViewModel_Factory : Factory<Any> {
	/**
	 * These are nullable only for assignment in the secondary constructor, which sets all three
	 * before get() unwraps them.
	 */
	private var module: ExtraProvidersModule? = null
	private var fragmentProvider: Provider<RenleNexFragment>? = null
	private var providerProvider: Provider<out LessonSharedViewModel>? = null

	constructor(
		module: ExtraProvidersModule,
		fragmentProvider: Provider<RenleNexFragment>,
		providerProvider: Provider<out LessonSharedViewModel>,
	) {
		this.module = module
		this.fragmentProvider = fragmentProvider
		this.providerProvider = providerProvider
	}
	
	override fun get(): Any {
		return provideRenleNexSharedViewModel(
			module!!, fragmentProvider!!.get(), providerProvider!!
		)
	}
	
	companion object {
		/**
		 * requireActivity() throws IllegalStateException if the fragment isn't attached, so call
		 * this only after attachment.
		 */
		@JvmStatic
		fun provideRenleNexSharedViewModel(
			module: ExtraProvidersModule, fragment: RenleNexFragment,
			provider: Provider<out LessonSharedViewModel>
		): LessonView {
			// Scoped to the hosting activity so the view model is shared between fragments
			val viewModel = ViewModelProvider(fragment.requireActivity(), ViewModelFactoryAdapter(provider as Provider<ViewModel>)).get(
				LessonSharedViewModel::class.java
			)
			Preconditions.checkNotNullFromProvides(viewModel)
			return viewModel
		}
	}
}
