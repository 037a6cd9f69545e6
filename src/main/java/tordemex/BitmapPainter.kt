package tordemex

import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * Suspends while the file is read and decoded; the painter draws srcSize pixels starting at
 * srcOffset.
 */
suspend fun FileReader.toBitmapPainter(file: File, srcOffset: IntOffset = IntOffset.Zero,
                                       srcSize: IntSize? = null,
                                       filterQuality: FilterQuality = FilterQuality.Low): BitmapPainter {
    val bitmap = toImageBitmap(file)

    // A null srcSize takes the rest from srcOffset, e.g. a 640x480 file at (40, 0) gives IntSize(600, 480).
    val size = srcSize ?: IntSize(bitmap.width - srcOffset.x, bitmap.height - srcOffset.y)

    return BitmapPainter(bitmap, srcOffset, size, filterQuality)
}
