/*
 * Renders a Markdown string with Markwon into a platform TextView hosted in Compose, scrolling
 * vertically.
 */
package unnamed

import android.widget.TextView
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import io.noties.markwon.Markwon

// Markdown 文本（Markwon 渲染到 TextView）
@Composable
fun MarkdownContents(markdown: String, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Keyed on context, so Markwon is built once per context rather than on each recomposition.
    val markwon = remember(context) { Markwon.create(context) }
    // The factory makes the TextView once; update renders the markdown into that same view again
    // on recomposition.
    AndroidView(
        factory = { TextView(it) },
        modifier = modifier.verticalScroll(rememberScrollState()),
        update = { markwon.setMarkdown(it, markdown) }
    )
}
