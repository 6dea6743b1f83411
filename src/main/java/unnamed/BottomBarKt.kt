/*
 * Builds a Compose bottom navigation bar from BottomNavItem.ListOf, tied to a NavHostController.
 * Back-stack state is observed, so each navigation recomposes the bar and recomputes which entry
 * matches the current route. Every entry with a non-empty route becomes an equal-width
 * icon-and-label column whose tint shows selection, and a tap goes to navigateToItem.
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

@Composable
fun BottomBar(
    navController: NavHostController,
    visible: Boolean,
    modifier: Modifier = Modifier,
) {
    // Null entries are dropped, and with none left nothing is emitted, not even the background or
    // divider.
    val items = BottomNavItem.ListOf.filterNotNull()
    if (items.isEmpty()) return

    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = navBackStackEntry?.destination?.route

    // Background comes before the navigation-bar inset padding, so the white fill extends behind
    // the system navigation bar while the items sit above it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(WindowInsets.navigationBars.asPaddingValues()),
        contentAlignment = Alignment.TopStart
    ) {
        // Top line: 0.5dp
        Canvas(modifier = Modifier.fillMaxWidth().height(0.5.dp)) {
            drawTopDivider(this)
        }

        // Row items height 49.dp
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(49.dp)
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            items.forEach { item ->
                // Items without a route are not shown
                if (item.route.isNotEmpty()) {
                    // Selection is exact string equality between the current destination's route
                    // and the entry's route, and a null current route selects nothing.
                    val selected = currentRoute == item.route
                    val tint = if (selected)
                        Color(0xFFED9121)
                    else
                        Color(0xFF959595)

                    // weight(1f) splits the row equally among shown entries: a 360dp-wide bar
                    // minus 24dp of horizontal padding gives four entries 84dp each.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Because indication is null, taps show no ripple.
                                navigateToItem(item, navController)
                            }
                            .padding(horizontal = 2.dp, vertical = 4.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Icon(
                            painter = if (selected) item.selectedIcon() else item.unselectedIcon(),
                            contentDescription = item.label(),
                            modifier = Modifier.size(22.dp),
                            tint = tint
                        )
                        Spacer(Modifier.height(3.dp))
                        Text(
                            text = item.label(),
                            color = tint,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Normal,
                            maxLines = 1,
                            lineHeight = 12.sp,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Pops everything above the graph's start destination and saves its state. It does not stack the
 * target again if it is already on top, and restores any state saved for it earlier. An empty
 * route is ignored, as BottomBar also filters.
 */
private fun navigateToItem(item: BottomNavItem, navController: NavHostController) {
    if (item.route.isEmpty()) return
    navController.navigate(item.route) {
        popUpTo(navController.graph.findStartDestination().id) { saveState = true }
        launchSingleTop = true
        restoreState = true
    }
}

/**
 * Stroke width is converted with the receiver's density, e.g. 0.5dp at density 3.0 gives 1.5px.
 * BottomBar passes the receiver itself as scope, so the line spans the Canvas width at y = 0.
 */
private fun DrawScope.drawTopDivider(scope: DrawScope) {
    val strokePx = 0.5.dp.toPx()
    scope.drawLine(
        color = Color(0xFFE5E5E5),
        start = Offset(0f, 0f),
        end = Offset(scope.size.width, 0f),
        strokeWidth = strokePx
    )
}
