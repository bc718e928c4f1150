/*
 * Supplies the LessonView for LessonActivity from the activity's own view-model store, keyed by
 * LessonSharedViewModel. Fragments in this activity that look up the same key through
 * requireActivity receive this same instance, as LessonContentViewModelFactory2 and
 * PronunciationViewModelFactory2 do.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import dagger.internal.Factory
import app.lesson3.LessonView
import app.lesson3.LessonSharedViewModel
import dagger.internal.Provider

class LessonViewModelFactory : Factory<LessonView> {
  private lateinit var activityProvider: Provider<LessonActivity>

  private lateinit var providerProvider: Provider<out LessonSharedViewModel>

  constructor(
    activityProvider: Provider<LessonActivity>,
    providerProvider: Provider<out LessonSharedViewModel>,
  ) {
    this.activityProvider = activityProvider
    this.providerProvider = providerProvider
  }

  override fun get(): LessonView {
    return provideLessonViewModel(activityProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    fun provideLessonViewModel(activity: LessonActivity, provider: Provider<out LessonSharedViewModel>):
        LessonView {
      // The provider runs only when the activity's store holds no LessonSharedViewModel yet; later
      // calls return the stored one.
      val viewModel = ViewModelProvider(activity, ViewModelFactoryAdapter(provider)).get(LessonSharedViewModel::class.java)
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
