/*
 * Describes a bottom-bar tab by route, title, and a selected and an unselected vector icon, which
 * are turned into painters during composition. ListOf holds four tabs in display order, for the
 * Home, Draw, Creation and MyScreen routes.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Brush
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material.icons.outlined.Brush
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.PhotoLibrary
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter

/**
 * One tab of BottomBar: the start destination and the tab destinations that turn the bar on.
 */
class BottomNavItem(
    val route: String,
    private val title: String,
    private val selected: ImageVector,
    private val unselected: ImageVector,
) {
    /**
     * rememberVectorPainter keeps one painter across recompositions, which is why these must be
     * called from composition.
     */
    @Composable
    fun selectedIcon(): Painter = rememberVectorPainter(selected)

    @Composable
    fun unselectedIcon(): Painter = rememberVectorPainter(unselected)

    /**
     * Only returns the stored title.
     */
    @Composable
    fun label(): String = title

    companion object {
        /**
         * The entries are declared nullable, but each of the four built here is non-null.
         */
        val ListOf: List<BottomNavItem?> = listOf(
            BottomNavItem(Route.HomeRoute.path, "首页", Icons.Filled.Home, Icons.Outlined.Home),
            BottomNavItem(Route.DrawRoute.path, "绘画", Icons.Filled.Brush, Icons.Outlined.Brush),
            BottomNavItem(Route.CreationRoute.path, "作品", Icons.Filled.PhotoLibrary, Icons.Outlined.PhotoLibrary),
            BottomNavItem(Route.MyScreenRoute.path, "我的", Icons.Filled.Person, Icons.Outlined.Person),
        )
    }
}
