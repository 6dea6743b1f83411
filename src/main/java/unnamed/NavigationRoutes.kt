/*
 * Supplies one composable per NavigationHost destination, each an extension on that destination's
 * AnimatedContentScope. Seventeen of them build a destination object from the bar callback and the
 * controller, and the private Show composes it with this scope and the current back stack entry.
 * The other ten report a fixed bottom-bar flag and then compose Route.icon for their route, which
 * picks the screen lambda in NavigationItems.
 */
package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * The destinations of NavigationHost. A route with a Destination class composes it; the others set
 * the bottom bar (shown only on home) and compose their route's screen the same way.
 */
@Composable
fun AnimatedContentScope.WelcomeRoute(navController: NavHostController, onNavigateUp: () -> Unit,
    onBottomBarVisibilityChanged: (Boolean) -> Unit) = Show(WelcomeDestination(onBottomBarVisibilityChanged, navController))

/**
 * Home is the only Route-based destination passing true. Trace: Show(true, Route.HomeRoute, ...)
 * first calls the bar callback with true, then Route.HomeRoute.icon composes
 * HomeLambda.content(navController).
 */
@Composable
fun AnimatedContentScope.HomeRoute(navController: NavHostController, onNavigateUp: () -> Unit,
    onBottomBarVisibilityChanged: (Boolean) -> Unit) = Show(true, Route.HomeRoute, navController, onBottomBarVisibilityChanged)

/**
 * Destination-based routes pass the bar callback into the destination's constructor instead of
 * calling it here, so any bar change comes from that class. The object is constructed again on
 * each recomposition, since nothing remembers it.
 */
@Composable
fun AnimatedContentScope.LightCartoonRoute(navController: NavHostController, onNavigateUp: () -> Unit,
    onBottomBarVisibilityChanged: (Boolean) -> Unit) = Show(LightCartoonDestination(onBottomBarVisibilityChanged, navController))

@Composable
fun AnimatedContentScope.DrawScreenRoute(navController: NavHostController, onNavigateUp: () -> Unit,
    onBottomBarVisibilityChanged: (Boolean) -> Unit) = Show(DrawDestination(onBottomBarVisibilityChanged, navController))

@Composable
fun AnimatedContentScope.MyScreenRoute(navController: NavHostController, onNavigateUp: () -> Unit,
    onBottomBarVisibilityChanged: (Boolean) -> Unit) = Show(MyScreenDestination(onBottomBarVisibilityChanged, navController))

@Composable
fun AnimatedContentScope.CreateRoute(navController: NavHostController, onNavigateUp: () -> Unit,
    onBottomBarVisibilityChanged: (Boolean) -> Unit) = Show(CreationDestination(onBottomBarVisibilityChanged, navController))

@Composable
fun AnimatedContentScope.CreationDetailRoute(navController: NavHostController, onNavigateUp: () -> Unit,
    onBottomBarVisibilityChanged: (Boolean) -> Unit) = Show(CreationDetailDestination(onBottomBarVisibilityChanged, navController))

@Composable
fun AnimatedContentScope.StyleDetailRoute(navController: NavHostController, onNavigateUp: () -> Unit,
    onBottomBarVisibilityChanged: (Boolean) -> Unit) = Show(StyleDetailDestination(onBottomBarVisibilityChanged, navController))

@Composable
fun AnimatedContentScope.AboutRoute(navController: NavHostController, onNavigateUp: () -> Unit,
    onBottomBarVisibilityChanged: (Boolean) -> Unit) = Show(AboutDestination(onBottomBarVisibilityChanged, navController))

/**
 * UserAgreementDestination is composed here; the MineLambda branch of Route.icon is not on this
 * path.
 */
@Composable
fun AnimatedContentScope.UserAgreementRoute(navController: NavHostController, onNavigateUp: () -> Unit,
    onBottomBarVisibilityChanged: (Boolean) -> Unit) = Show(UserAgreementDestination(onBottomBarVisibilityChanged, navController))

/**
 * This path never reaches Route.icon, so NavigationItems' mapping of PrivacyPolicyRoute to
 * MineSubpageLambda is not what composes this destination.
 */
@Composable
fun AnimatedContentScope.PrivacyPolicyRoute(navController: NavHostController, onNavigateUp: () -> Unit,
    onBottomBarVisibilityChanged: (Boolean) -> Unit) = Show(PrivacyPolicyDestination(onBottomBarVisibilityChanged, navController))

@Composable
fun AnimatedContentScope.ImagePickAlbumRoute(navController: NavHostController, onNavigateUp: () -> Unit,
    onBottomBarVisibilityChanged: (Boolean) -> Unit) = Show(ImagePickAlbumDestination(onBottomBarVisibilityChanged, navController))

@Composable
fun AnimatedContentScope.ImagePickCameraRoute(navController: NavHostController, onNavigateUp: () -> Unit,
    onBottomBarVisibilityChanged: (Boolean) -> Unit) = Show(ImagePickCameraDestination(onBottomBarVisibilityChanged, navController))

@Composable
fun AnimatedContentScope.DetailsScreenRoute(navController: NavHostController, onNavigateUp: () -> Unit,
    onBottomBarVisibilityChanged: (Boolean) -> Unit) = Show(DetailsDestination(onBottomBarVisibilityChanged, navController))

@Composable
fun AnimatedContentScope.LoginScreenRoute(navController: NavHostController, onNavigateUp: () -> Unit,
    onBottomBarVisibilityChanged: (Boolean) -> Unit) = Show(LoginDestination(onBottomBarVisibilityChanged, navController))

@Composable
fun AnimatedContentScope.AccountSafeRoute(navController: NavHostController, onNavigateUp: () -> Unit,
    onBottomBarVisibilityChanged: (Boolean) -> Unit) = Show(AccountSafeDestination(onBottomBarVisibilityChanged, navController))

@Composable
fun AnimatedContentScope.SettingRoute(navController: NavHostController, onNavigateUp: () -> Unit,
    onBottomBarVisibilityChanged: (Boolean) -> Unit) = Show(SettingDestination(onBottomBarVisibilityChanged, navController))

/**
 * EditImageDestination is composed here; Route.icon's EditImageRoute branch, which uses
 * ImageProcessLambda, is not used on this path.
 */
@Composable
fun AnimatedContentScope.EditImageRoute(navController: NavHostController, onNavigateUp: () -> Unit,
    onBottomBarVisibilityChanged: (Boolean) -> Unit) = Show(EditImageDestination(onBottomBarVisibilityChanged, navController))

/**
 * The nine Route-based routes from here on report false to the bar callback before composing their
 * screen.
 */
@Composable
fun AnimatedContentScope.WorkCenterRoute(navController: NavHostController, onNavigateUp: () -> Unit,
    onBottomBarVisibilityChanged: (Boolean) -> Unit) = Show(false, Route.WorkCenterRoute, navController, onBottomBarVisibilityChanged)

/**
 * TaskCenterRoute composes Route.TaskCenterRoute, mapped to TaskCenterLambda.
 */
@Composable
fun AnimatedContentScope.TaskCenterRoute(navController: NavHostController, onNavigateUp: () -> Unit,
    onBottomBarVisibilityChanged: (Boolean) -> Unit) = Show(false, Route.TaskCenterRoute, navController, onBottomBarVisibilityChanged)

/**
 * PointDetailRoute composes Route.PointDetailRoute, mapped to PointDetailLambda.
 */
@Composable
fun AnimatedContentScope.PointDetailRoute(navController: NavHostController, onNavigateUp: () -> Unit,
    onBottomBarVisibilityChanged: (Boolean) -> Unit) = Show(false, Route.PointDetailRoute, navController, onBottomBarVisibilityChanged)

/**
 * MembershipRoute composes Route.MembershipRoute, mapped to MembershipLambda.
 */
@Composable
fun AnimatedContentScope.MembershipRoute(navController: NavHostController, onNavigateUp: () -> Unit,
    onBottomBarVisibilityChanged: (Boolean) -> Unit) = Show(false, Route.MembershipRoute, navController, onBottomBarVisibilityChanged)

/**
 * The function is DiaryScreenRoute but the Route case is DiaryRoute, which NavigationItems maps to
 * DiaryLambda.
 */
@Composable
fun AnimatedContentScope.DiaryScreenRoute(navController: NavHostController, onNavigateUp: () -> Unit,
    onBottomBarVisibilityChanged: (Boolean) -> Unit) = Show(false, Route.DiaryRoute, navController, onBottomBarVisibilityChanged)

/**
 * DiaryDetailScreenRoute composes Route.DiaryDetailRoute, mapped to DiaryDetailLambda.
 */
@Composable
fun AnimatedContentScope.DiaryDetailScreenRoute(navController: NavHostController, onNavigateUp: () -> Unit,
    onBottomBarVisibilityChanged: (Boolean) -> Unit) = Show(false, Route.DiaryDetailRoute, navController, onBottomBarVisibilityChanged)

/**
 * ImageSelectionScreenRoute composes Route.ImageSelectionRoute, mapped to ImageSelectionLambda.
 */
@Composable
fun AnimatedContentScope.ImageSelectionScreenRoute(navController: NavHostController, onNavigateUp: () -> Unit,
    onBottomBarVisibilityChanged: (Boolean) -> Unit) = Show(false, Route.ImageSelectionRoute, navController, onBottomBarVisibilityChanged)

/**
 * FrameEditorScreenRoute composes Route.FrameEditorRoute, mapped to FrameEditorLambda.
 */
@Composable
fun AnimatedContentScope.FrameEditorScreenRoute(navController: NavHostController, onNavigateUp: () -> Unit,
    onBottomBarVisibilityChanged: (Boolean) -> Unit) = Show(false, Route.FrameEditorRoute, navController, onBottomBarVisibilityChanged)

/**
 * PhotoBoothScreenRoute composes Route.PhotoBoothRoute, mapped to PhotoBoothLambda.
 */
@Composable
fun AnimatedContentScope.PhotoBoothScreenRoute(navController: NavHostController, onNavigateUp: () -> Unit,
    onBottomBarVisibilityChanged: (Boolean) -> Unit) = Show(false, Route.PhotoBoothRoute, navController, onBottomBarVisibilityChanged)

// Inside a NavHost destination the view-model store owner is that destination's back stack entry.
@Composable
private fun AnimatedContentScope.Show(destination: ContentBlock) =
    destination(this, LocalViewModelStoreOwner.current as NavBackStackEntry)

/**
 * Shared by the ten Route-based destinations; unlike the destination-object overload it needs no
 * animated scope or back stack entry.
 */
@Composable
private fun Show(barVisible: Boolean, route: Route, navController: NavHostController, onBottomBarVisibilityChanged: (Boolean) -> Unit) {
    // Runs during composition, so the callback receives the same flag again each time this
    // destination recomposes, and before the screen's own content is composed.
    onBottomBarVisibilityChanged(barVisible)
    // Route.icon selects the screen lambda in NavigationItems; the screen gets only the
    // controller, not the back stack entry.
    route.icon(navController)
}
