/*
 * Lists the app's navigation destinations as a sealed set of objects, each holding one path
 * string. Some paths are templates: a segment in braces, as in creation_detail/{taskId}, is an
 * argument, and a part after "?" holds optional query arguments.
 */
package unnamed

/**
 * Navigation destinations. Each subclass is a singleton carrying its path; the screen it shows is
 * its icon (NavigationItems.kt).
 */
sealed class Route(val path: String) {
    object AboutRoute : Route("about")
    object AccountSafeRoute : Route("account_safe")
    object PhotoBoothRoute : Route("photo_booth")
    object CreationRoute : Route("creation")

    /**
     * To open it, the caller puts the id in the placeholder: for a task id of 42 the path is
     * creation_detail/42.
     */
    object CreationDetailRoute : Route("creation_detail/{taskId}")

    object DetailsRoute : Route("details/{imageId}")
    object DiaryRoute : Route("diary")

    object DiaryDetailRoute : Route("diary_detail/{diaryId}")
    object DrawRoute : Route("draw")

    /**
     * The uri comes as a query argument, so edit_image alone also matches this pattern.
     */
    object EditImageRoute : Route("edit_image?uri={uri}")

    /**
     * Has two independent query arguments, so a caller may pass imageUri, imageUrl, or both.
     */
    object FrameEditorRoute : Route("frame_editor?imageUri={imageUri}&imageUrl={imageUrl}")
    object HomeRoute : Route("home")
    object ImagePickAlbumRoute : Route("image_pick_album")
    object ImagePickCameraRoute : Route("image_pick_camera")
    object ImageSelectionRoute : Route("image_selection")
    object LightCartoonRoute : Route("light_cartoon")
    object LoginRoute : Route("login")
    object MembershipRoute : Route("membership")
    object MyScreenRoute : Route("my_screen")
    object PointDetailRoute : Route("point_detail")
    object PrivacyPolicyRoute : Route("privacy_policy")
    object SettingRoute : Route("setting")

    object StyleDetailRoute : Route("style_detail/{styleId}")
    object TaskCenterRoute : Route("task_center")
    object UserAgreementRoute : Route("user_agreement")
    object WelcomeRoute : Route("welcome")
    object WorkCenterRoute : Route("work_center")
}
