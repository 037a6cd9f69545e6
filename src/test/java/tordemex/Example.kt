/*
 * Opens a desktop Compose window whose Row holds one Image per command-line path, each with its
 * own FileManager.
 */
package tordemex

import androidx.compose.foundation.layout.Row
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application

/**
 * Opens a window that shows the image files named in args side by side.
 */
fun main(args: Array<String>) = application {
    Window(onCloseRequest = ::exitApplication, title = "tordemex") {
        Row {
            for(path in args) Image(FileManager(), File(path))
        }
    }
}
