package app.di.factories

import androidx.appcompat.app.n0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.core.DependencyProvider
import app.di.core.Factory
import app.di.inject.Provider
import app.textinput.UserInputViewModelFactory
import app.textinput.UserInputViewModelImpl
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment

/**
 * The module is unused. The input factory is cast to a view model provider and called once per
 * fragment.
 */
class ChatbotViewModel_Factory(
	private val module: ChatbotModule,
	private val fragmentProvider: DependencyProvider<ChatbotFragment>,
	private val providerProvider: UserInputViewModelFactory
) : Factory<Any> {
	
	override fun get(): Any {
		val fragment = fragmentProvider.get()
		val factory = ViewModelFactoryAdapter2(providerProvider as Provider<ViewModel>)
		// Fragment-scoped: a repeated get() on the same fragment returns the cached input view
		// model.
		val result = ViewModelProvider(fragment, factory)
			.get(UserInputViewModelImpl::class.java)
		n0_2.l(result)
		return result
	}
}
