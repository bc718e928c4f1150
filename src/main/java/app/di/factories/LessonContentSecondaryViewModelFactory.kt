package app.di.factories

import androidx.appcompat.app.n0_2
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment
import qn.Factory
import renlenex.RenleNexViewModel
import renlenex.RenleNexViewModelImpl
import vn.Provider

class LessonContentSecondaryViewModelFactory : Factory<RenleNexViewModel> {
  private lateinit var fragmentProvider: Provider<LessonContentFragment>

  private lateinit var module: LessonContentModule

  private lateinit var providerProvider: Provider<RenleNexViewModelImpl>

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
      // Fragment scoped, while the LessonSharedViewModel for the same fragment is scoped to the
      // activity.
      val viewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter2(provider)).get(RenleNexViewModelImpl::class.java)
      n0_2.l(viewModel)
      return viewModel
    }
  }
}
