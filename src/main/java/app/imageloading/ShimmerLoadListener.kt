/*
 * Stops and removes the shimmer effect of a ShimmerFrameLayout when a Glide drawable request
 * finishes, whether the image arrived or the load failed.
 */
package app.imageloading

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.shimmer.ShimmerFrameLayout

internal class ShimmerLoadListener(val shimmerLayout: ShimmerFrameLayout) :
    RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        shimmerLayout.hideShimmer()
        // Clearing the shimmer after hideShimmer() keeps a finished image from shimmering again.
        shimmerLayout.setShimmer(null)
        shimmerLayout.clearAnimation()
        // Returning false lets Glide go on to set the resource on the target itself.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        shimmerLayout.hideShimmer()
        shimmerLayout.setShimmer(null)
        shimmerLayout.clearAnimation()
        // Returning false lets Glide still show the request's error drawable on the target.
        return false
    }
}
