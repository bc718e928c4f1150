/*
 * Checks PixelPointConverter's scale on a 1120×280 image. 560 points span each axis, so a
 * horizontal point is 2 pixels and a vertical point is half a pixel, and each conversion is
 * checked in both directions.
 */
package exercise.coordinates

import com.belriria.student.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The picture finder maps a tap on the image to the exercise's 560-point space and back. */
@RunWith(RobolectricTestRunner::class)
class PixelPointConverterTest : AppTest() {

    @Test
    fun mapsPixelsToThe560PointSpaceOnEachAxisAndBack() {
        val converter = PixelPointConverter(widthInPixels = 1120, heightInPixels = 280)

        assertEquals(300, converter.horizontalPixelsToPoints(600f))
        // 200 pixels / 280 × 560 = 400 points.
        assertEquals(400, converter.verticalPixelsToPoints(200f))
        // Truncates toward zero: 3 pixels are 1.5 points horizontally.
        assertEquals(1, converter.horizontalPixelsToPoints(3f))
        assertEquals(600f, converter.horizontalPointsToPixels(300), 0.001f)
        assertEquals(200f, converter.verticalPointsToPixels(400), 0.001f)
    }
}
