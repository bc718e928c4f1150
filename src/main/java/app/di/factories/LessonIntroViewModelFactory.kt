/*
 * Supplies the lesson's LessonView from the hosting activity's view model store, keyed by
 * LessonSharedViewModel. The intro dialog fragment therefore sees the same instance as any other
 * lookup of that class against the same activity. get() resolves the dialog fragment and calls the
 * static companion function. That function creates an instance through the wrapped provider only
 * when the activity store lacks one.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import app.lesson3.LessonSharedViewModel
import app.lesson3.LessonView
import com.belriria.student.feature.dashboard.learning.lesson.lesson_intro.LessonIntroDialogFragment
import dagger.internal.Factory
import dagger.internal.Provider

public class LessonIntroViewModelFactory : Factory<Any> {
  private lateinit var module: LessonIntroModuleHolder

  private lateinit var fragmentProvider: Provider<LessonIntroDialogFragment>

  /**
   * Declared with out variance, so a provider of any LessonSharedViewModel subtype fits, while the
   * store key stays LessonSharedViewModel.
   */
  private lateinit var providerProvider: Provider<out LessonSharedViewModel>

  constructor(
    module: LessonIntroModuleHolder,
    fragmentProvider: Provider<LessonIntroDialogFragment>,
    providerProvider: Provider<out LessonSharedViewModel>,
  ) {
    this.module = module
    this.fragmentProvider = fragmentProvider
    this.providerProvider = providerProvider
  }

  override fun `get`(): Any = createLessonIntroViewModel(module, fragmentProvider.`get`(),
      providerProvider)

  public companion object {
    @JvmStatic
    public fun createLessonIntroViewModel(module: LessonIntroModuleHolder, fragment:
        LessonIntroDialogFragment, provider: Provider<out LessonSharedViewModel>): LessonView {
      val viewModel: LessonView = ViewModelProvider(fragment.requireActivity(),
          ViewModelFactoryAdapter(provider)).get(LessonSharedViewModel::class.java)
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
