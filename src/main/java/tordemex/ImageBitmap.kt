/*
 * Reads a file's bytes and decodes them with Skia into a Compose ImageBitmap.
 */
package tordemex

import androidx.compose.ui.graphics.toComposeImageBitmap
import org.jetbrains.skia.Image

fun ByteArray.toImageBitmap() = Image.makeFromEncoded(this).toComposeImageBitmap()

suspend fun FileReader.toImageBitmap(file: File) = readBytes(file).toImageBitmap()
