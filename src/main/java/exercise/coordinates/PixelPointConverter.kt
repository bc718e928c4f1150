/*
 * Converts between view pixels and a fixed 560-point exercise space, scaling each axis on its own.
 */
package exercise.coordinates

class PixelPointConverter(val widthInPixels: Int, private val heightInPixels: Int) {

    // Both axes of the exercise coordinate space span 560 points.
    private val horizontalPointsPerPixels: Float =
        560f / widthInPixels.toFloat()
    /**
     * For a height of 1120 pixels this ratio is 0.5, so 300 pixels become 150 points.
     */
    private val verticalPointsPerPixels: Float =
        560f / heightInPixels.toFloat()

    /**
     * toInt truncates, so a round trip can lose precision. At a ratio of 0.5, 3 pixels become 1
     * point, which maps back to 2 pixels.
     */
    fun horizontalPixelsToPoints(xInPixel: Float) =
        (xInPixel * horizontalPointsPerPixels).toInt()

    fun horizontalPointsToPixels(xInPoint: Int) =
        xInPoint.toFloat() / horizontalPointsPerPixels

    fun verticalPixelsToPoints(yInPixel: Float) =
        (yInPixel * verticalPointsPerPixels).toInt()

    fun verticalPointsToPixels(yInPoint: Int) =
        yInPoint.toFloat() / verticalPointsPerPixels
}
