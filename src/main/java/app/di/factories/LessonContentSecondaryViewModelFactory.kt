/*
 * Supplies the RenleNexViewModel for LessonContentFragment, keyed by RenleNexViewModelImpl in that
 * fragment's view-model store. get() resolves the fragment, and ViewModelProvider either returns
 * the stored instance or builds one from the provider.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment
import dagger.internal.Factory
import renlenex.RenleNexViewModel
import renlenex.RenleNexViewModelImpl
import dagger.internal.Provider

class LessonContentSecondaryViewModelFactory : Factory<RenleNexViewModel> {
  private lateinit var fragmentProvider: Provider<LessonContentFragment>

  private lateinit var module: LessonContentModule

  private lateinit var providerProvider: Provider<RenleNexViewModelImpl>

  constructor(
    fragmentProvider: Provider<LessonContentFragment>,
    module: LessonContentModule,
    providerProvider: Provider<RenleNexViewModelImpl>,
  ) {
    this.fragmentProvider = fragmentProvider
    this.module = module
    this.providerProvider = providerProvider
  }

  override fun get(): RenleNexViewModel {
    return provideLessonContentSecondaryViewModel(module, fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    fun provideLessonContentSecondaryViewModel(
      module: LessonContentModule,
      fragment: LessonContentFragment,
      provider: Provider<RenleNexViewModelImpl>,
    ): RenleNexViewModel {
      // This is fragment scope, so the instance is not shared with the activity-scoped LessonView
      // that LessonContentViewModelFactory2 supplies for the same fragment. It is cleared together
      // with the fragment's store.
      val viewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider)).get(RenleNexViewModelImpl::class.java)
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
