package tordemex

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Empty content: invoking it inside a Box draws nothing.
 */
val ImageKt: @Composable BoxScope.() -> Unit = {}
