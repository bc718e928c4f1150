/*
 * Supplies the LessonView for PronunciationFragment from the hosting activity's store, under the
 * LessonSharedViewModel key. LessonViewModelFactory and LessonContentViewModelFactory2 make the
 * same lookup. Inside one activity, all of them return the same instance.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment
import dagger.internal.Factory
import app.lesson3.LessonView
import app.lesson3.LessonSharedViewModel
import dagger.internal.Provider

class PronunciationViewModelFactory2 : Factory<LessonView> {
  private lateinit var fragmentProvider: Provider<PronunciationFragment>

  private lateinit var module: PronunciationModule

  /**
   * The out projection lets the provider return a subtype, but the instance is stored under the
   * LessonSharedViewModel key regardless.
   */
  private lateinit var providerProvider: Provider<out LessonSharedViewModel>

  constructor(
    fragmentProvider: Provider<PronunciationFragment>,
    module: PronunciationModule,
    providerProvider: Provider<out LessonSharedViewModel>,
  ) {
    this.fragmentProvider = fragmentProvider
    this.module = module
    this.providerProvider = providerProvider
  }

  override fun get(): LessonView {
    return providePronunciationViewModel(module, fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    fun providePronunciationViewModel(
      module: PronunciationModule,
      fragment: PronunciationFragment,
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
