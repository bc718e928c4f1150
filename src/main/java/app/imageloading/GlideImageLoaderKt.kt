package app.imageloading

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.imageview.ShapeableImageView
import drawable.ImageLoadingErrorDrawable
import ir.b2_2

/**
 * Runs the action with the collector and the cause, so a new failure from the action still carries
 * that cause as suppressed.
 */
suspend fun useSuspending(
    collector: b2_2,
    action: suspend (b2_2, Throwable?) -> Unit,
    cause: Throwable?
) {
    try {
        action(collector, cause)
    } catch (e: Throwable) {
        // Keep the given cause attached to the failure raised by the action
        if (cause != null && cause !== e) {
            e.addSuppressed(cause)
        }
        throw e
    }
}

fun loadImage(
    layout: ShimmerFrameLayout,
    requestManager: RequestManager,
    view: ShapeableImageView,
    imageUrl: String,
    placeholder: Int,
    requestOptions: RequestOptions
) {
    // Created for each call, so every load has its own error drawable.
    val errorDrawable = ImageLoadingErrorDrawable(view.context)
    val listener = ShimmerLoadListener(layout)

    // requestOptions are applied after the placeholder, so they can override it.
    requestManager
        .asDrawable()
        .load(imageUrl)
        .g(f6.k_2.c)
        .S(placeholder)
        .apply(requestOptions)
        .i(errorDrawable)
        .n0(listener)
        .into(view)
}
