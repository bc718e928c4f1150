/*
 * Supplies the lesson item container's own view model, scoped to the fragment rather than the
 * activity and typed as LessonItemContainerViewModelContract. get() resolves the fragment.
 * ViewModelProvider then returns the LessonItemContainerViewModel already in that fragment's
 * store, or creates one through the wrapped provider. The instance survives configuration changes
 * but not the fragment's removal.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.flashcards.LessonItemContainerViewModel
import app.flashcards.LessonItemContainerViewModelContract
import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment
import dagger.internal.Factory
import dagger.internal.Provider

class LessonItemContainerViewModelProvider : Factory<LessonItemContainerViewModelContract> {
  private lateinit var fragmentProvider: Provider<LessonItemContainerFragment>

  /**
   * Invoked only while the fragment's store holds no LessonItemContainerViewModel; later requests
   * reuse the stored one.
   */
  private lateinit var providerProvider: Provider<LessonItemContainerViewModel>

  private lateinit var module: LessonItemContainerModule

  constructor(
    fragmentProvider: Provider<LessonItemContainerFragment>,
    providerProvider: Provider<LessonItemContainerViewModel>,
    module: LessonItemContainerModule,
  ) {
    this.fragmentProvider = fragmentProvider
    this.providerProvider = providerProvider
    this.module = module
  }

  public override fun `get`(): LessonItemContainerViewModelContract =
      provideViewModel(module, fragmentProvider.`get`(), providerProvider)

  public companion object {
    @JvmStatic
    public fun provideViewModel(
      module: LessonItemContainerModule,
      fragment: LessonItemContainerFragment,
      provider: Provider<LessonItemContainerViewModel>,
    ): LessonItemContainerViewModelContract {
      val viewModel: LessonItemContainerViewModelContract =
          ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))
              .get(LessonItemContainerViewModel::class.java)
      // A null from the lookup throws NullPointerException here.
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
