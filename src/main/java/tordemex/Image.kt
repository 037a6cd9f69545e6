/*
 * Shows an image read through a FileManager, with a loader composable in its place until the bytes
 * are read and decoded. The decoded bitmap lives in remembered state keyed by the file and is
 * filled by a LaunchedEffect coroutine; the write triggers recomposition, which swaps the loader
 * Box for the Foundation Image.
 */
package tordemex

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.Center
import androidx.compose.ui.Alignment.Companion.TopStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope.Companion.DefaultFilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.ContentScale.Companion.Fit
import androidx.compose.ui.unit.dp

val ImageKt: @Composable BoxScope.() -> Unit = {}

/**
 * Composable that asynchronously loads and displays an image from the file system.
 * @param loader Composable to show while the image is loading.
 */
@Composable
fun Image(
    manager: FileManager,
    file: File,
    loader: @Composable BoxScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.size(30.dp),
            strokeWidth = 3.dp
        )
    },

    modifier: Modifier = Modifier,
    contentDescription: String? = manager.info(file).name(),
    alignment: Alignment = Center,
    contentScale: ContentScale = Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DefaultFilterQuality,
) {
    // Keyed by file, so switching files drops the old bitmap back to null and the loader shows
    // again until the new one arrives.
    var bitmap: ImageBitmap? by remember(file) { mutableStateOf<ImageBitmap?>(null) }
    // If file changes before decoding ends, this coroutine is cancelled and a new one starts.
    LaunchedEffect(file) {
        bitmap = manager.toImageBitmap(file)
    }

    // Null means loading has not finished, so the loader is placed at the top start of a Box that
    // carries the caller's modifier.
    if(bitmap == null) Box(modifier, TopStart) {
        loader()
    }
    else Image(
        bitmap = bitmap!!,
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
        filterQuality = filterQuality
    )
}
