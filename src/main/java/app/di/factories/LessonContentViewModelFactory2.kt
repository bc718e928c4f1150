/*
 * Supplies the LessonView for LessonContentFragment from the hosting activity's view-model store,
 * keyed by LessonSharedViewModel. LessonViewModelFactory and PronunciationViewModelFactory2 look
 * up the same key in their activity. All three therefore return one instance when their screens
 * live in the same activity.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment
import dagger.internal.Factory
import app.lesson3.LessonView
import app.lesson3.LessonSharedViewModel
import dagger.internal.Provider

class LessonContentViewModelFactory2 : Factory<LessonView> {
  private lateinit var fragmentProvider: Provider<LessonContentFragment>

  private lateinit var module: LessonContentModule

  /**
   * The out projection lets the provider return a subtype of LessonSharedViewModel, but whatever
   * it builds is stored under the LessonSharedViewModel class key.
   */
  private lateinit var providerProvider: Provider<out LessonSharedViewModel>

  constructor(
    fragmentProvider: Provider<LessonContentFragment>,
    module: LessonContentModule,
    providerProvider: Provider<out LessonSharedViewModel>,
  ) {
    this.fragmentProvider = fragmentProvider
    this.module = module
    this.providerProvider = providerProvider
  }

  override fun get(): LessonView {
    return provideLessonContentViewModel(module, fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    fun provideLessonContentViewModel(
      module: LessonContentModule,
      fragment: LessonContentFragment,
      provider: Provider<out LessonSharedViewModel>,
    ): LessonView {
      // requireActivity throws IllegalStateException if the fragment is not attached.
      val activity = fragment.requireActivity()
      val viewModel = ViewModelProvider(activity, ViewModelFactoryAdapter(provider)).get(LessonSharedViewModel::class.java)
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
