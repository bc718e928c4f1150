/*
 * Supplies the lesson view model for the chatbot fragment, scoped to the fragment's activity
 * rather than the fragment. get() resolves the fragment and passes it with the provider to the
 * companion function. That function asks the activity's ViewModelProvider for
 * LessonSharedViewModel, and the adapter calls the provider only when that store holds none. So
 * fragments in one activity that request this class the same way get one instance.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.internal.Factory
import dagger.internal.Provider
import app.lesson3.LessonSharedViewModel
import app.lesson3.LessonView
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment

/**
 * The constructor sets the dependencies that get() reads.
 */
class ChatbotSharedViewModel_Factory : Factory<Any> {
	/**
	 * These are nullable only so the secondary constructor can assign them; it sets all three,
	 * which is why get() can unwrap them with !!.
	 */
	private var module: ChatbotModule? = null
	private var fragmentProvider: Provider<ChatbotFragment>? = null
	private var providerProvider: Provider<out LessonSharedViewModel>? = null

	constructor(
		module: ChatbotModule,
		fragmentProvider: Provider<ChatbotFragment>,
		providerProvider: Provider<out LessonSharedViewModel>,
	) {
		this.module = module
		this.fragmentProvider = fragmentProvider
		this.providerProvider = providerProvider
	}
	
	override fun get(): Any {
		return provideChatbotSharedViewModel(
			module!!, fragmentProvider!!.get(), providerProvider!!
		)
	}
	
	companion object {
		/**
		 * requireActivity() throws IllegalStateException when the fragment isn't attached, so this
		 * must run after attachment.
		 */
		@JvmStatic
		fun provideChatbotSharedViewModel(
			module: ChatbotModule, fragment: ChatbotFragment,
			provider: Provider<out LessonSharedViewModel>
		): LessonView {
			// Scoped to the hosting activity so the view model is shared between fragments
			val activity = fragment.requireActivity()
			// The provider is passed instead of an instance, so a view model is built only on the
			// activity's first request.
			val viewModel = ViewModelProvider(activity, ViewModelFactoryAdapter(provider as Provider<ViewModel>)).get(LessonSharedViewModel::class.java)
			Preconditions.checkNotNullFromProvides(viewModel)
			return viewModel
		}
	}
}
