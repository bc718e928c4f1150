/*
 * Provides the ExpressionListViewModel for an ExpressionListActivity, backed by an implementation
 * kept in that activity's ViewModelStore. get fetches the activity and hands it, with the stored
 * implementation provider, to the static function, which can also be called directly without a
 * factory instance.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListActivity
import dagger.internal.Factory
import dagger.internal.Preconditions
import expressionlist.ExpressionListViewModel
import expressionlist.ExpressionListViewModelImpl
import dagger.internal.Provider

class ExpressionListViewModelFactory : Factory<ExpressionListViewModel> {

    override fun get(): ExpressionListViewModel {
        return provideExpressionListViewModel(
            activityProvider.get(),
            providerProvider
            )
    }

    companion object {

        /**
         * ViewModelProvider returns the ExpressionListViewModelImpl the activity already holds
         * under that class; the adapter and its provider are consulted only when none is stored,
         * so an activity recreated after a configuration change gets the same view model back.
         */
        @JvmStatic
        fun provideExpressionListViewModel(
            activity: ExpressionListActivity,
            provider: Provider<ExpressionListViewModelImpl>
        ): ExpressionListViewModel =
             Preconditions.checkNotNullFromProvides(
                 ViewModelProvider(activity, ViewModelFactoryAdapter(provider))[ExpressionListViewModelImpl::class.java]
             )
    }

    private lateinit var activityProvider: Provider<ExpressionListActivity>
    private lateinit var providerProvider: Provider<ExpressionListViewModelImpl>

    constructor(
        activityProvider: Provider<ExpressionListActivity>,
        providerProvider: Provider<ExpressionListViewModelImpl>,
    ) {
        this.activityProvider = activityProvider
        this.providerProvider = providerProvider
    }
}
