/*
 * Wires the what-is-on-the-picture screen in two ways: typealiases give existing types the names
 * its subcomponent and injector use, and two providers resolve the expression and exercise view
 * models. Both view models live in the fragment's own ViewModelStore under different class keys,
 * so each exists once per fragment.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.exercise.what_is_on_the_picture.WhatIsOnThePictureFragment
import com.belriria.student.model.learning.exercise.WhatIsOnThePictureExercise
import dagger.internal.Preconditions
import feature.expression.viewmodel.ExpressionViewModel
import feature.expression.viewmodel.ExpressionViewModelImpl
import imagedescriptor.ImageDescriptorView
import imagedescriptor.ImageDescriptorViewModelImpl
import dagger.internal.Provider

/**
 * The what-is-on-the-picture module: the subcomponent factory creates it as
 * EmptyWhatIsOnThePictureModule, and its injector calls the audio player and shared view model
 * factories by these names.
 */
typealias WhatIsOnThePictureModule = EmptyWhatIsOnThePictureModule

/**
 * Alias only: this name refers to WhatIsOnThePictureViewModel_Factory and adds no behavior.
 */
typealias WhatIsOnThePictureAudioPlayerViewModelFactory = WhatIsOnThePictureViewModel_Factory

/**
 * Likewise an alias, of WhatIsOnThePictureActivityViewModelFactory, under the shared view model
 * name.
 */
typealias WhatIsOnThePictureSharedViewModelFactory = WhatIsOnThePictureActivityViewModelFactory

/**
 * The expression view model of the what-is-on-the-picture fragment, kept in the fragment's store.
 */
class WhatIsOnThePictureExpressionViewModelFactory(
    private val module: WhatIsOnThePictureModule,
    private val fragmentProvider: Provider<WhatIsOnThePictureFragment>,
    private val providerProvider: Provider<ExpressionViewModelImpl>,
) : dagger.internal.Factory<ExpressionViewModel> {
    /**
     * The fragment is fetched again on each get(); this ExpressionViewModelImpl stays separate
     * from the expression screen's instance, because each fragment has its own store.
     */
    override fun get(): ExpressionViewModel = Preconditions.checkNotNullFromProvides(
        ViewModelProvider(fragmentProvider.get(), ViewModelFactoryAdapter(providerProvider))[ExpressionViewModelImpl::class.java]
    )
}

/**
 * The exercise view model of the what-is-on-the-picture fragment, kept in the fragment's store.
 */
object WhatIsOnThePictureExerciseViewModelFactory {
    /**
     * The store is keyed by the raw ImageDescriptorViewModelImpl class, so the exercise type
     * argument is not checked at runtime; the cast only restores the generic type, hence the
     * suppression.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun provideWhatIsOnThePictureExerciseViewModel(
        module: WhatIsOnThePictureModule,
        fragment: WhatIsOnThePictureFragment,
        provider: Provider<ImageDescriptorViewModelImpl<WhatIsOnThePictureExercise>>,
    ): ImageDescriptorView<WhatIsOnThePictureExercise> = Preconditions.checkNotNullFromProvides(
        ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))[ImageDescriptorViewModelImpl::class.java] as ImageDescriptorView<WhatIsOnThePictureExercise>
    )
}
