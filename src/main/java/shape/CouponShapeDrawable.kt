/*
 * Shape classes for the coupon background: a plain MaterialShapeDrawable subclass, and an edge
 * treatment that cuts a notch into an edge.
 */
package shape

import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapePath

/**
 * The coupon's background: a shape drawable whose model NorriRioFragment sets.
 */
class CouponShapeDrawable : MaterialShapeDrawable()

/**
 * An edge with a half-round notch of [radius] cut into its middle, as on a ticket.
 */
class CouponEdgeTreatment(private val radius: Float) : EdgeTreatment() {
    /**
     * Example: with radius 10, interpolation 1, length 100 and center 50, this draws a line to 40,
     * a half circle of radius 10 to 60, then a line to 100. With interpolation 0 the edge stays
     * straight.
     */
    override fun getEdgePath(length: Float, center: Float, interpolation: Float, shapePath: ShapePath) {
        val notch = radius * interpolation
        shapePath.lineTo(center - notch, 0f)
        shapePath.addArc(center - notch, -notch, center + notch, notch, 180f, -180f)
        shapePath.lineTo(length, 0f)
    }
}
