package androidx.activity

import androidx.lifecycle.LifecycleOwner

/**
A [LifecycleOwner] that has an [OnBackPressedDispatcher].
*/
interface OnBackPressedDispatcherOwner : LifecycleOwner {
/**
Returns the [OnBackPressedDispatcher].
*/
fun getOnBackPressedDispatcher(): OnBackPressedDispatcher
}
