/*
 * Runs a suspending action so that its failure carries the given cause as suppressed, and loads an
 * image into an ImageView through Glide with a placeholder, caller options, an error drawable and
 * a listener that stops this shimmer layout once the load ends.
 */
package app.imageloading

import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.facebook.shimmer.ShimmerFrameLayout
import drawable.ImageLoadingErrorDrawable
import kotlinx.coroutines.flow.FlowCollector

suspend fun useSuspending(
    collector: FlowCollector<*>,
    action: suspend (FlowCollector<*>, Throwable?) -> Unit,
    cause: Throwable?
) {
    try {
        action(collector, cause)
    } catch (e: Throwable) {
        // Keep the given cause attached to the failure raised by the action
        if (cause != null && cause !== e) {
            // The identity check matters because addSuppressed throws IllegalArgumentException
            // when an exception is asked to suppress itself.
            e.addSuppressed(cause)
        }
        throw e
    }
}

fun ShimmerFrameLayout.loadImage(
    requestManager: RequestManager,
    view: ImageView,
    imageUrl: String?,
    placeholder: Int,
    requestOptions: RequestOptions
) {
    val errorDrawable = ImageLoadingErrorDrawable(view.context)
    val listener = ShimmerLoadListener(this)

    requestManager
        .asDrawable()
        .load(imageUrl)
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .placeholder(placeholder)
        .apply(requestOptions)
        .error(errorDrawable)
        .listener(listener)
        .into(view)
}
