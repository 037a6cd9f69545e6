/*
 * Tests the image helpers against a 20×10 PNG, red in columns 0–9 and blue in 10–19, by rendering
 * offscreen scenes into Skia bitmaps and comparing single pixel colors.
 */
package tordemex

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.runBlocking
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.Paint
import org.jetbrains.skia.Rect
import org.jetbrains.skia.Surface
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFails

/**
 * These are opaque ARGB colors; toInt wraps values above Int.MAX_VALUE to negative ints.
 */
const val RED = 0xFFFF0000.toInt()
const val BLUE = 0xFF0000FF.toInt()

class ImageTest {
    /** A new PNG file: red left half, blue right half. */
    private val png = File.createTempFile("image", ".png").apply {
        deleteOnExit()
        val surface = Surface.makeRasterN32Premul(20, 10)
        // clear paints all 20×10 pixels red, then the rect from x=10 to x=20 paints the right half
        // blue.
        surface.canvas.clear(RED).drawRect(Rect(10f, 0f, 20f, 10f), Paint().apply { color = BLUE })
        writeBytes(surface.makeImageSnapshot().encodeToData()!!.bytes)
    }

    // Copying the rendered frame into a Bitmap enables getColor(x, y) lookups.
    private fun ImageComposeScene.pixels() = Bitmap.makeFromImage(render())

    private fun pixels(width: Int, content: @Composable () -> Unit) =
        ImageComposeScene(width, 10, content = content).run { pixels().also { close() } }

    @Test
    fun toImageBitmapDecodesImagesOnly() = runBlocking<Unit> {
        val bitmap = FileManager().toImageBitmap(png)
        assertEquals(IntSize(20, 10), IntSize(bitmap.width, bitmap.height))
        // Bytes that are not an image must make decoding throw.
        assertFails { "no image".toByteArray().toImageBitmap() }
    }

    @Test
    fun toBitmapPainterDrawsWholeOrPart() = runBlocking<Unit> {
        assertEquals(Size(20f, 10f), FileManager().toBitmapPainter(png).intrinsicSize)
        val right = FileManager().toBitmapPainter(png, IntOffset(10, 0), IntSize(10, 10))
        assertEquals(Size(10f, 10f), right.intrinsicSize)
        // With no size given, the result is still 10×10, the span from the offset to the image's
        // edge: 20−10 by 10−0.
        assertEquals(Size(10f, 10f), FileManager().toBitmapPainter(png, IntOffset(10, 0)).intrinsicSize)
        // Column 0 of the part being blue shows it starts at source column 10.
        assertEquals(BLUE, pixels(10) { Image(right, null) }.getColor(0, 5))
    }

    @Test
    fun imageShowsFileOnceLoaded() = ImageComposeScene(20, 10) { Image(FileManager(), png) }.run {
        // Rendering repeats for up to ten seconds until the right half turns blue, because the
        // image only appears after it has loaded.
        val until = System.currentTimeMillis() + 10_000
        var shown = pixels()
        while(shown.getColor(15, 5) != BLUE && System.currentTimeMillis() < until) shown = pixels()
        close()
        assertEquals(RED, shown.getColor(5, 5))
        assertEquals(BLUE, shown.getColor(15, 5))
    }

    @Test
    fun imageKtDrawsNothing() {
        // A color of 0 is fully transparent, so ImageKt as Box content drew nothing at (5,5).
        assertEquals(0, pixels(20) { Box(content = ImageKt) }.getColor(5, 5))
    }
}
