/*
 * Paints a white ground, then grey 8 dp squares on every other cell, shifting by one cell each row
 * to form the checkerboard.
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Grey and white checkerboard drawn behind images that may be transparent. */
@Composable
fun CheckerboardBackground(modifier: Modifier = Modifier) {
    Canvas(modifier = modifier) {
        val cell = 8.dp.toPx()
        drawRect(Color.White)
        var y = 0
        while (y * cell < size.height) {
            // Odd rows start at column 1, so row 0 greys columns 0, 2, 4 and row 1 greys 1, 3, 5.
            var x = y % 2
            while (x * cell < size.width) {
                drawRect(Color(0xFFE0E0E0), Offset(x * cell, y * cell), Size(cell, cell))
                x += 2
            }
            y++
        }
    }
}
