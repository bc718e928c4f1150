package com.belriria.student.feature.billing.store_error

/**
 * The sheet's text is fixed: its view model sends it nothing beyond the errors every screen shows.
 */
internal suspend fun StoreErrorFragment.observeStoreErrors() = Unit
