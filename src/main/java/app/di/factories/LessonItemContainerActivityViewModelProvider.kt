/*
 * Gives the lesson item container fragment the LessonSharedViewModel held by its host activity,
 * typed as LessonView. get() resolves the fragment. ViewModelProvider on the activity's store then
 * returns the existing instance or builds one from the wrapped provider, so sibling fragments in
 * that activity share one state.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.lesson3.LessonSharedViewModel
import app.lesson3.LessonView
import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment
import dagger.internal.Factory
import dagger.internal.Provider

class LessonItemContainerActivityViewModelProvider : Factory<LessonView> {
  private lateinit var fragmentProvider: Provider<LessonItemContainerFragment>

  private lateinit var providerProvider: Provider<out LessonSharedViewModel>

  private lateinit var module: LessonItemContainerModule

  constructor(
    fragmentProvider: Provider<LessonItemContainerFragment>,
    providerProvider: Provider<out LessonSharedViewModel>,
    module: LessonItemContainerModule,
  ) {
    this.fragmentProvider = fragmentProvider
    this.providerProvider = providerProvider
    this.module = module
  }

  public override fun `get`(): LessonView =
      provideActivityViewModel(module, fragmentProvider.`get`(), providerProvider)

  public companion object {
    @JvmStatic
    public fun provideActivityViewModel(
      module: LessonItemContainerModule,
      fragment: LessonItemContainerFragment,
      provider: Provider<out LessonSharedViewModel>,
    ): LessonView {
      // Fails with IllegalStateException when called before the fragment is attached to an
      // activity.
      val viewModel: LessonView =
          ViewModelProvider(fragment.requireActivity(), ViewModelFactoryAdapter(provider))
              .get(LessonSharedViewModel::class.java)
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
