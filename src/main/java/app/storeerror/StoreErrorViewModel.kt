package app.storeerror

import errorhandling.ViewModelContract

/**
 * The store error sheet, shown when the store cannot be reached; it reports its errors through
 * ViewModelContract.
 */
interface StoreErrorViewModel : ViewModelContract
