/*
 * Assigns each dependency straight into the matching field of a SalesFragment, one field per
 * function; the object keeps no state, and @JvmStatic lets Java call them as static methods. A
 * field stays unset until its function runs, so these must be called before the fragment reads
 * them.
 */
package com.belriria.student.feature.billing.sales

import app.settings.AppSettingsRepository
import billing.sales.impl.SalesViewModel
import com.bumptech.glide.RequestManager
import tracking.AppTracker

/**
 * Sets the sales screen's injected members.
 */
object SalesFragment_MembersInjector {
    @JvmStatic
    fun injectAppSettings(instance: SalesFragment, appSettings: AppSettingsRepository) {
        instance.appSettings = appSettings
    }

    @JvmStatic
    fun injectAppTracker(instance: SalesFragment, appTracker: AppTracker) {
        instance.appTracker = appTracker
    }

    @JvmStatic
    fun injectSalesViewModel(instance: SalesFragment, viewModel: SalesViewModel) {
        instance.salesViewModel = viewModel
    }

    @JvmStatic
    fun injectRequestManager(instance: SalesFragment, requestManager: RequestManager) {
        instance.requestManager = requestManager
    }
}
