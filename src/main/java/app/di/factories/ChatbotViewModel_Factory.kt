/*
 * Provides the speech input view model for the chatbot fragment, scoped to that fragment. get()
 * wraps the injected factory in ViewModelFactoryAdapter and asks the fragment's ViewModelProvider
 * for UserInputViewModelImpl, so later calls for one fragment reuse the stored instance.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.internal.Provider
import dagger.internal.Factory
import app.textinput.SpeechInputViewModel
import app.textinput.UserInputViewModelImplFactory as UserInputViewModelFactory
import app.textinput.UserInputViewModelImpl
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment

class ChatbotViewModel_Factory(
	private val module: ChatbotModule,
	private val fragmentProvider: Provider<ChatbotFragment>,
	private val providerProvider: UserInputViewModelFactory
) : Factory<SpeechInputViewModel> {
	
	override fun get(): SpeechInputViewModel {
		val fragment = fragmentProvider.get()
		// The cast requires the injected factory to implement Provider at runtime; its generic
		// argument is not checked.
		val factory = ViewModelFactoryAdapter(providerProvider as Provider<ViewModel>)
		val result = ViewModelProvider(fragment, factory)
			.get(UserInputViewModelImpl::class.java)
		Preconditions.checkNotNullFromProvides(result)
		return result
	}
}
