/*
 * Supplies the lesson's shared view model to the drag-and-drop fragment, scoped to its host
 * activity rather than to the fragment. The activity owns the store, so every fragment of that
 * activity that asks for LessonSharedViewModel gets the same instance. That instance outlives this
 * fragment.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.lesson3.LessonSharedViewModel
import app.lesson3.LessonView
import com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropFragment
import dagger.internal.Factory
import dagger.internal.Provider

class DragAndDropViewModelProvider : Factory<LessonView> {
  private lateinit var fragmentProvider: Provider<DragAndDropFragment>

  /**
   * Declared out-projected, so a provider of any LessonSharedViewModel subtype is accepted.
   */
  private lateinit var providerProvider: Provider<out LessonSharedViewModel>

  private lateinit var module: DragAndDropModule

  constructor(
    fragmentProvider: Provider<DragAndDropFragment>,
    providerProvider: Provider<out LessonSharedViewModel>,
    module: DragAndDropModule,
  ) {
    this.fragmentProvider = fragmentProvider
    this.providerProvider = providerProvider
    this.module = module
  }

  public override fun `get`(): LessonView =
      provideViewModel(module, fragmentProvider.`get`(), providerProvider)

  public companion object {
    @JvmStatic
    public fun provideViewModel(
      module: DragAndDropModule,
      fragment: DragAndDropFragment,
      provider: Provider<out LessonSharedViewModel>,
    ): LessonView {
      // requireActivity() throws IllegalStateException if the fragment is not yet attached.
      val viewModel: LessonView =
          ViewModelProvider(fragment.requireActivity(), ViewModelFactoryAdapter(provider))
              .get(LessonSharedViewModel::class.java)
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
