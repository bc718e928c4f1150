/*
 * Hands out a Glide RequestManager bound to the injected fragment. Image loads started through it
 * follow that fragment's lifecycle, pausing and clearing with it.
 */
package app.di.factories

import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import dagger.internal.Factory
import javax.inject.Provider

class GlideRequestManagerProvider : Factory<RequestManager> {
  private lateinit var fragmentProvider: Provider<Fragment>

  private lateinit var module: DragAndDropModule2

  constructor(fragmentProvider: Provider<Fragment>, module: DragAndDropModule2) {
    this.fragmentProvider = fragmentProvider
    this.module = module
  }

  /**
   * The fragment is looked up on each call, so every get() returns the manager for whichever
   * fragment is currently provided.
   */
  public override fun `get`(): RequestManager =
      provideRequestManager(module, fragmentProvider.`get`())

  public companion object {
    @JvmStatic
    public fun provideRequestManager(module: DragAndDropModule2, fragment: Fragment): RequestManager {
      val requestManager: RequestManager = Glide.with(fragment)
      dagger.internal.Preconditions.checkNotNullFromProvides(requestManager)
      return requestManager
    }
  }
}
