/*
 * Supplies the lesson view model for SingleChoiceFragment, kept in the hosting activity's store
 * rather than the fragment's. get() resolves the fragment and passes it with the provider to the
 * companion function. That function requests LessonSharedViewModel from the activity's
 * ViewModelProvider, and the adapter runs the provider only if that store has none. Other
 * fragments in the activity that request this class the same way receive the same instance.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.internal.Factory
import dagger.internal.Provider
import app.lesson3.LessonSharedViewModel
import app.lesson3.LessonView
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.SingleChoiceFragment

/**
 * The constructor sets the module, fragment and provider that get() reads.
 */
class SingleChoiceSharedViewModel_Factory : Factory<Any> {
	/**
	 * These are nullable only for assignment in the secondary constructor; it sets all three, so
	 * the !! in get() never throws.
	 */
	private var module: SettingsModule2? = null
	private var fragmentProvider: Provider<SingleChoiceFragment>? = null
	private var providerProvider: Provider<out LessonSharedViewModel>? = null

	constructor(
		module: SettingsModule2,
		fragmentProvider: Provider<SingleChoiceFragment>,
		providerProvider: Provider<out LessonSharedViewModel>,
	) {
		this.module = module
		this.fragmentProvider = fragmentProvider
		this.providerProvider = providerProvider
	}
	
	override fun get(): Any {
		return provideSingleChoiceSharedViewModel(
			module!!, fragmentProvider!!.get(), providerProvider!!
		)
	}
	
	companion object {
		/**
		 * requireActivity() throws IllegalStateException when the fragment is detached, so this
		 * must run after attachment.
		 */
		@JvmStatic
		fun provideSingleChoiceSharedViewModel(
			module: SettingsModule2, fragment: SingleChoiceFragment,
			provider: Provider<out LessonSharedViewModel>
		): LessonView {
			// Scoped to the hosting activity so the view model is shared between fragments
			val activity = fragment.requireActivity()
			// The provider is passed instead of an instance, so construction happens only on the
			// activity's first request.
			val viewModel = ViewModelProvider(activity, ViewModelFactoryAdapter(provider as Provider<ViewModel>)).get(LessonSharedViewModel::class.java)
			Preconditions.checkNotNullFromProvides(viewModel)
			return viewModel
		}
	}
}
