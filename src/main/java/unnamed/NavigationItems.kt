/*
 * Maps every Route to a composable that passes the host controller to the content of the lambda
 * holder chosen for that route. Because the when is used as a value it must be exhaustive, so a
 * new Route needs a branch here before the code compiles. Several holders do not share their
 * route's name, so this when is the only link between a route and its screen.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dorvaria.yitu.navigation.*

/**
 * The screen each route shows: Route.X.icon composes the X lambda of navigation/ with the host
 * controller.
 */
val Route.icon: @Composable (NavHostController) -> Unit
    get() = when (this) {
        // Each branch only forwards the controller; nothing here reads the back stack entry or
        // route arguments.
        Route.AboutRoute -> { navController -> AboutLambda.content(navController) }
        Route.AccountSafeRoute -> { navController -> AccountSafeLambda.content(navController) }
        Route.PhotoBoothRoute -> { navController -> PhotoBoothLambda.content(navController) }
        Route.CreationRoute -> { navController -> CreationLambda.content(navController) }
        Route.CreationDetailRoute -> { navController -> CreationDetailLambda.content(navController) }
        // DetailsRoute goes to DetailLambda.
        Route.DetailsRoute -> { navController -> DetailLambda.content(navController) }
        Route.DiaryRoute -> { navController -> DiaryLambda.content(navController) }
        Route.DiaryDetailRoute -> { navController -> DiaryDetailLambda.content(navController) }
        Route.DrawRoute -> { navController -> DrawLambda.content(navController) }
        // The edit-image route goes to ImageProcessLambda, not a holder named after the route.
        Route.EditImageRoute -> { navController -> ImageProcessLambda.content(navController) }
        Route.FrameEditorRoute -> { navController -> FrameEditorLambda.content(navController) }
        Route.HomeRoute -> { navController -> HomeLambda.content(navController) }
        // The album-pick route goes to ExtraScreenLambda.
        Route.ImagePickAlbumRoute -> { navController -> ExtraScreenLambda.content(navController) }
        Route.ImagePickCameraRoute -> { navController -> ImagePickByCameraLambda.content(navController) }
        Route.ImageSelectionRoute -> { navController -> ImageSelectionLambda.content(navController) }
        Route.LightCartoonRoute -> { navController -> LightCartoonLambda.content(navController) }
        Route.LoginRoute -> { navController -> LoginLambda.content(navController) }
        Route.MembershipRoute -> { navController -> MembershipLambda.content(navController) }
        Route.MyScreenRoute -> { navController -> MyScreenLambda.content(navController) }
        Route.PointDetailRoute -> { navController -> PointDetailLambda.content(navController) }
        // PrivacyPolicyRoute uses MineSubpageLambda, while UserAgreementRoute below uses
        // MineLambda.
        Route.PrivacyPolicyRoute -> { navController -> MineSubpageLambda.content(navController) }
        Route.SettingRoute -> { navController -> SettingLambda.content(navController) }
        Route.StyleDetailRoute -> { navController -> StyleDetailLambda.content(navController) }
        Route.TaskCenterRoute -> { navController -> TaskCenterLambda.content(navController) }
        Route.UserAgreementRoute -> { navController -> MineLambda.content(navController) }
        Route.WelcomeRoute -> { navController -> WelcomeLambda.content(navController) }
        Route.WorkCenterRoute -> { navController -> WorkCenterLambda.content(navController) }
    }
