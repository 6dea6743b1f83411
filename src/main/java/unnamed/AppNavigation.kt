/*
 * Builds the app's single navigation graph: one NavHost on the caller's controller that starts at
 * the "home" route and holds one composable destination per screen. Screens move between
 * destinations by calling navigate on the same controller, so each route string below has to match
 * what those calls build. Five destinations declare typed arguments that the library parses out of
 * the matched route. Every destination names its own enter and exit helper from the bottom of the
 * file, and every helper returns the same 200 ms fade, so all screens animate the same way
 * whichever helper they use.
 */
package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/**
 * Holds every screen of the app in one graph on the given controller. Each destination receives the
 * controller, navigateUp bound to it, plus the bottom-bar visibility callback. The callback is
 * passed through unchanged, so each screen decides whether the bar shows; this function keeps no
 * visibility state.
 */
@Composable
fun NavigationHost(
    navController: NavHostController,
    onBottomBarVisibilityChanged: (Boolean) -> Unit,
) {
    // These host-level lambdas are defaults. A lambda given on a destination takes precedence over
    // them, and every destination below supplies its own pair, so these two apply only to a
    // destination added without one.
    NavHost(
        navController = navController,
        startDestination = "home",
        enterTransition = { fadeInEnter() },
        exitTransition = { fadeOutExit() },
    ) {
        // The Welcome destination is the only user of its two helpers. Despite their distinct
        // names they produce the same 200 ms fade as every other pair.
        composable(
            route = Route.WelcomeRoute.path,
            enterTransition = { fadeInEnterVicenary() },
            exitTransition = { fadeOutExitQuinvicenary() },
        ) {
            // The bound reference calls navigateUp on this same controller. Going up from a screen
            // and navigating forward through navController therefore act on one back stack.
            WelcomeRoute(
                navController = navController,
                onNavigateUp = navController::navigateUp,
                onBottomBarVisibilityChanged = onBottomBarVisibilityChanged,
            )
        }

        // This literal must stay identical to startDestination above; renaming one without the
        // other leaves the graph with no start destination that matches.
        composable(
            route = "home",
            enterTransition = { fadeInEnterNavHost() },
            exitTransition = { fadeOutExitNavHost() },
        ) {
            // Home shares the NavHost-named fade helpers with "my_screen" and the About
            // destination, so editing that pair changes all three.
            HomeRoute(
                navController = navController,
                onNavigateUp = navController::navigateUp,
                onBottomBarVisibilityChanged = onBottomBarVisibilityChanged,
            )
        }

        // The Scope-named helpers are shared by this destination, ImagePickAlbum, Setting and
        // EditImage.
        composable(
            route = Route.LightCartoonRoute.path,
            enterTransition = { fadeInEnterScope() },
            exitTransition = { fadeOutExitScope() },
        ) {
            LightCartoonRoute(
                navController = navController,
                onNavigateUp = navController::navigateUp,
                onBottomBarVisibilityChanged = onBottomBarVisibilityChanged,
            )
        }

        // "draw", "my_screen", "creation" and "home" are plain string routes rather than Route
        // entries. Navigating to them needs exactly the same spelling.
        composable(
            route = "draw",
            enterTransition = { fadeInEnterComposable() },
            exitTransition = { fadeOutExitComposable() },
        ) {
            // The Composable-named helpers are used here and by StyleDetail, Login and
            // AccountSafe, so changing them affects four screens.
            DrawScreenRoute(
                navController = navController,
                onNavigateUp = navController::navigateUp,
                onBottomBarVisibilityChanged = onBottomBarVisibilityChanged,
            )
        }

        // Like "home", this route is a raw string, so any navigate call must spell "my_screen"
        // exactly, including the underscore.
        composable(
            route = "my_screen",
            enterTransition = { fadeInEnterNavHost() },
            exitTransition = { fadeOutExitNavHost() },
        ) {
            MyScreenRoute(
                navController = navController,
                onNavigateUp = navController::navigateUp,
                onBottomBarVisibilityChanged = onBottomBarVisibilityChanged,
            )
        }

        // The screen is passed through the named content parameter instead of a trailing lambda;
        // the destination behaves the same as the others.
        composable(
            route = "creation",
            enterTransition = { fadeInEnterQuaternary() },
            exitTransition = { fadeOutExitQuaternary() },
            content = {
                CreateRoute(
                    navController = navController,
                    onNavigateUp = navController::navigateUp,
                    onBottomBarVisibilityChanged = onBottomBarVisibilityChanged,
                )
            }
        )

        // The argument name has to match the placeholder in the route pattern for the value to be
        // filled from the navigated path. The route composable is not handed the argument here;
        // like every other destination it gets only the controller and the two callbacks.
        composable(
            route = Route.CreationDetailRoute.path,
            arguments = listOf(
                navArgument(
                    name = "taskId"
                ) {
                    // A StringType argument with no default and no nullable flag is required. A
                    // route that leaves the taskId segment out does not match this destination.
                    type = NavType.StringType
                }
            ),
            enterTransition = { fadeInEnterQuinary() },
            exitTransition = { fadeOutExitQuinary() },
        ) {
            CreationDetailRoute(
                navController = navController,
                onNavigateUp = navController::navigateUp,
                onBottomBarVisibilityChanged = onBottomBarVisibilityChanged,
            )
        }

        // styleId is read as a String. As with the other typed arguments, its name must match the
        // placeholder in the Route.StyleDetailRoute path.
        composable(
            route = Route.StyleDetailRoute.path,
            arguments = listOf(
                navArgument(
                    name = "styleId"
                ) {
                    type = NavType.StringType
                }
            ),
            enterTransition = { fadeInEnterComposable() },
            exitTransition = { fadeOutExitComposable() },
        ) {
            // StyleDetail reuses the Composable-named fade, the same pair as "draw", Login and
            // AccountSafe.
            StyleDetailRoute(
                navController = navController,
                onNavigateUp = navController::navigateUp,
                onBottomBarVisibilityChanged = onBottomBarVisibilityChanged,
            )
        }

        composable(
            route = Route.AboutRoute.path,
            enterTransition = { fadeInEnterNavHost() },
            exitTransition = { fadeOutExitNavHost() },
        ) {
            // About shares the NavHost-named helpers with "home" and "my_screen".
            AboutRoute(
                navController = navController,
                onNavigateUp = navController::navigateUp,
                onBottomBarVisibilityChanged = onBottomBarVisibilityChanged,
            )
        }

        composable(
            route = Route.UserAgreementRoute.path,
            enterTransition = { fadeInEnterPrimary() },
            exitTransition = { fadeOutExitPrimary() },
        ) {
            // The Primary-named helpers serve UserAgreement, PointDetail and Membership.
            UserAgreementRoute(
                navController = navController,
                onNavigateUp = navController::navigateUp,
                onBottomBarVisibilityChanged = onBottomBarVisibilityChanged,
            )
        }

        composable(
            route = Route.PrivacyPolicyRoute.path,
            enterTransition = { fadeInEnterSecondary() },
            exitTransition = { fadeOutExitSecondary() },
        ) {
            // The Secondary-named helpers serve PrivacyPolicy, Details and WorkCenter.
            PrivacyPolicyRoute(
                navController = navController,
                onNavigateUp = navController::navigateUp,
                onBottomBarVisibilityChanged = onBottomBarVisibilityChanged,
            )
        }

        composable(
            route = Route.ImagePickAlbumRoute.path,
            enterTransition = { fadeInEnterScope() },
            exitTransition = { fadeOutExitScope() },
        ) {
            // ImagePickAlbum uses the Scope-named pair, the same one as LightCartoon, Setting and
            // EditImage.
            ImagePickAlbumRoute(
                navController = navController,
                onNavigateUp = navController::navigateUp,
                onBottomBarVisibilityChanged = onBottomBarVisibilityChanged,
            )
        }

        composable(
            route = Route.ImagePickCameraRoute.path,
            enterTransition = { fadeInEnterTertiary() },
            exitTransition = { fadeOutExitTertiary() },
        ) {
            // The Tertiary-named helpers serve ImagePickCamera, TaskCenter, Diary and FrameEditor.
            ImagePickCameraRoute(
                navController = navController,
                onNavigateUp = navController::navigateUp,
                onBottomBarVisibilityChanged = onBottomBarVisibilityChanged,
            )
        }

        // imageId is the only integer argument in the graph. The navigated value must parse as an
        // Int, so "42" matches and "abc" does not, and a caller must put a plain integer into the
        // path.
        composable(
            route = Route.DetailsRoute.path,
            arguments = listOf(
                navArgument(
                    name = "imageId"
                ) {
                    type = NavType.IntType
                }
            ),
            enterTransition = { fadeInEnterSecondary() },
            exitTransition = { fadeOutExitSecondary() },
        ) {
            // The Details screen receives only the controller and the two callbacks. The parsed
            // imageId stays with the navigation back stack entry and is not passed here.
            DetailsScreenRoute(
                navController = navController,
                onNavigateUp = navController::navigateUp,
                onBottomBarVisibilityChanged = onBottomBarVisibilityChanged,
            )
        }

        // Login and AccountSafe use identical transition helpers and receive identical parameters.
        // They differ only in their route and in the screen they show.
        composable(
            route = Route.LoginRoute.path,
            enterTransition = { fadeInEnterComposable() },
            exitTransition = { fadeOutExitComposable() },
        ) {
            LoginScreenRoute(
                navController = navController,
                onNavigateUp = navController::navigateUp,
                onBottomBarVisibilityChanged = onBottomBarVisibilityChanged,
            )
        }

        composable(
            route = Route.AccountSafeRoute.path,
            enterTransition = { fadeInEnterComposable() },
            exitTransition = { fadeOutExitComposable() },
        ) {
            AccountSafeRoute(
                navController = navController,
                onNavigateUp = navController::navigateUp,
                onBottomBarVisibilityChanged = onBottomBarVisibilityChanged,
            )
        }

        composable(
            route = Route.SettingRoute.path,
            enterTransition = { fadeInEnterScope() },
            exitTransition = { fadeOutExitScope() },
        ) {
            SettingRoute(
                navController = navController,
                onNavigateUp = navController::navigateUp,
                onBottomBarVisibilityChanged = onBottomBarVisibilityChanged,
            )
        }

        // No type is set for uri, so the library infers StringType from the String default. The
        // default is used whenever the navigated route does not supply uri.
        composable(
            route = Route.EditImageRoute.path,
            arguments = listOf(
                navArgument(
                    name = "uri"
                ) {
                    // A URI value containing '/' or '?' would break matching against the route
                    // pattern unless it is encoded before it is put into the route.
                    defaultValue = "test.png"
                }
            ),
            enterTransition = { fadeInEnterScope() },
            exitTransition = { fadeOutExitScope() },
        ) {
            EditImageRoute(
                navController = navController,
                onNavigateUp = navController::navigateUp,
                onBottomBarVisibilityChanged = onBottomBarVisibilityChanged,
            )
        }

        composable(
            route = Route.WorkCenterRoute.path,
            enterTransition = { fadeInEnterSecondary() },
            exitTransition = { fadeOutExitSecondary() },
        ) {
            // WorkCenter and TaskCenter sit side by side but use different helper pairs, Secondary
            // and Tertiary; both pairs return the same fade.
            WorkCenterRoute(
                navController = navController,
                onNavigateUp = navController::navigateUp,
                onBottomBarVisibilityChanged = onBottomBarVisibilityChanged,
            )
        }

        composable(
            route = Route.TaskCenterRoute.path,
            enterTransition = { fadeInEnterTertiary() },
            exitTransition = { fadeOutExitTertiary() },
        ) {
            TaskCenterRoute(
                navController = navController,
                onNavigateUp = navController::navigateUp,
                onBottomBarVisibilityChanged = onBottomBarVisibilityChanged,
            )
        }

        composable(
            route = Route.PointDetailRoute.path,
            enterTransition = { fadeInEnterPrimary() },
            exitTransition = { fadeOutExitPrimary() },
        ) {
            // PointDetail declares no arguments. Any value it needs must come from somewhere other
            // than this route.
            PointDetailRoute(
                navController = navController,
                onNavigateUp = navController::navigateUp,
                onBottomBarVisibilityChanged = onBottomBarVisibilityChanged,
            )
        }

        composable(
            route = Route.MembershipRoute.path,
            enterTransition = { fadeInEnterPrimary() },
            exitTransition = { fadeOutExitPrimary() },
        ) {
            // Membership is the third user of the Primary-named pair.
            MembershipRoute(
                navController = navController,
                onNavigateUp = navController::navigateUp,
                onBottomBarVisibilityChanged = onBottomBarVisibilityChanged,
            )
        }

        composable(
            route = Route.DiaryRoute.path,
            enterTransition = { fadeInEnterTertiary() },
            exitTransition = { fadeOutExitTertiary() },
        ) {
            // Diary is listed apart from DiaryDetail. Each has its own route, so leaving the
            // detail screen with navigateUp returns to whatever entry sits below it on the stack.
            DiaryScreenRoute(
                navController = navController,
                onNavigateUp = navController::navigateUp,
                onBottomBarVisibilityChanged = onBottomBarVisibilityChanged,
            )
        }

        // diaryId is read as a String and must match the placeholder name in the
        // Route.DiaryDetailRoute path.
        composable(
            route = Route.DiaryDetailRoute.path,
            arguments = listOf(
                navArgument(
                    name = "diaryId"
                ) {
                    // Like taskId and styleId, diaryId is required: it has no default and is not
                    // nullable.
                    type = NavType.StringType
                }
            ),
            enterTransition = { fadeInEnterQuinary() },
            exitTransition = { fadeOutExitQuinary() },
        ) {
            DiaryDetailScreenRoute(
                navController = navController,
                onNavigateUp = navController::navigateUp,
                onBottomBarVisibilityChanged = onBottomBarVisibilityChanged,
            )
        }

        composable(
            route = Route.ImageSelectionRoute.path,
            enterTransition = { fadeInEnterQuaternary() },
            exitTransition = { fadeOutExitQuaternary() },
        ) {
            // ImageSelection shares the Quaternary-named helpers with "creation".
            ImageSelectionScreenRoute(
                navController = navController,
                onNavigateUp = navController::navigateUp,
                onBottomBarVisibilityChanged = onBottomBarVisibilityChanged,
            )
        }

        composable(
            route = Route.FrameEditorRoute.path,
            enterTransition = { fadeInEnterTertiary() },
            exitTransition = { fadeOutExitTertiary() },
        ) {
            // FrameEditor is the fourth user of the Tertiary-named pair.
            FrameEditorScreenRoute(
                navController = navController,
                onNavigateUp = navController::navigateUp,
                onBottomBarVisibilityChanged = onBottomBarVisibilityChanged,
            )
        }

        composable(
            route = Route.PhotoBoothRoute.path,
            enterTransition = { fadeInEnterSenary() },
            exitTransition = { fadeOutExitSenary() },
        ) {
            // PhotoBooth is the only user of the Senary-named helpers.
            PhotoBoothScreenRoute(
                navController = navController,
                onNavigateUp = navController::navigateUp,
                onBottomBarVisibilityChanged = onBottomBarVisibilityChanged,
            )
        }

    }
}

/**
 * tween(200) runs for 200 ms with no delay and the default easing. fadeIn starts from alpha 0 by
 * default and ends fully opaque.
 */
private fun AnimatedContentTransitionScope<*>.fadeInEnter(): EnterTransition = fadeIn(tween(200))

/**
 * fadeOut goes from the current alpha to 0 over the same 200 ms. Entering and leaving screens
 * therefore cross-fade over equal spans.
 */
private fun AnimatedContentTransitionScope<*>.fadeOutExit(): ExitTransition = fadeOut(tween(200))

/**
 * Each helper is an extension on AnimatedContentTransitionScope, so it can only be called inside
 * the transition lambdas, where that scope is the receiver.
 */
private fun AnimatedContentTransitionScope<*>.fadeInEnterComposable(): EnterTransition =
    fadeIn(tween(200))

private fun AnimatedContentTransitionScope<*>.fadeOutExitComposable(): ExitTransition =
    fadeOut(tween(200))

/**
 * These two helpers run for the "home", "my_screen" and About destinations.
 */
private fun AnimatedContentTransitionScope<*>.fadeInEnterNavHost(): EnterTransition =
    fadeIn(tween(200))

private fun AnimatedContentTransitionScope<*>.fadeOutExitNavHost(): ExitTransition =
    fadeOut(tween(200))

/**
 * Changing this pair changes LightCartoon, ImagePickAlbum, Setting and EditImage together.
 */
private fun AnimatedContentTransitionScope<*>.fadeInEnterScope(): EnterTransition =
    fadeIn(tween(200))

private fun AnimatedContentTransitionScope<*>.fadeOutExitScope(): ExitTransition =
    fadeOut(tween(200))

/**
 * This pair applies to UserAgreement, PointDetail and Membership.
 */
private fun AnimatedContentTransitionScope<*>.fadeInEnterPrimary(): EnterTransition =
    fadeIn(tween(200))

private fun AnimatedContentTransitionScope<*>.fadeOutExitPrimary(): ExitTransition =
    fadeOut(tween(200))

/**
 * This pair applies to PrivacyPolicy, Details and WorkCenter.
 */
private fun AnimatedContentTransitionScope<*>.fadeInEnterSecondary(): EnterTransition =
    fadeIn(tween(200))

private fun AnimatedContentTransitionScope<*>.fadeOutExitSecondary(): ExitTransition =
    fadeOut(tween(200))

/**
 * This pair applies to ImagePickCamera, TaskCenter, Diary and FrameEditor.
 */
private fun AnimatedContentTransitionScope<*>.fadeInEnterTertiary(): EnterTransition =
    fadeIn(tween(200))

private fun AnimatedContentTransitionScope<*>.fadeOutExitTertiary(): ExitTransition =
    fadeOut(tween(200))

/**
 * Only "creation" and ImageSelection use this pair.
 */
private fun AnimatedContentTransitionScope<*>.fadeInEnterQuaternary(): EnterTransition =
fadeIn(tween(200))

private fun AnimatedContentTransitionScope<*>.fadeOutExitQuaternary(): ExitTransition =
fadeOut(tween(200))

/**
 * Only CreationDetail and DiaryDetail, the two destinations with String id arguments under these
 * names, use this pair.
 */
private fun AnimatedContentTransitionScope<*>.fadeInEnterQuinary(): EnterTransition =
fadeIn(tween(200))

private fun AnimatedContentTransitionScope<*>.fadeOutExitQuinary(): ExitTransition =
fadeOut(tween(200))

/**
 * PhotoBooth alone depends on this pair, so it can be changed without touching any other screen.
 */
private fun AnimatedContentTransitionScope<*>.fadeInEnterSenary(): EnterTransition =
fadeIn(tween(200))

private fun AnimatedContentTransitionScope<*>.fadeOutExitSenary(): ExitTransition =
fadeOut(tween(200))

/**
 * Used only by the Welcome destination, paired with the exit helper below despite the differing
 * names.
 */
private fun AnimatedContentTransitionScope<*>.fadeInEnterVicenary(): EnterTransition = fadeIn(tween(200))

/**
 * Still the same 200 ms fade-out. The tween argument is only wrapped onto its own line and its
 * value is unchanged.
 */
private fun AnimatedContentTransitionScope<*>.fadeOutExitQuinvicenary(): ExitTransition = fadeOut(
    tween(200)
)
