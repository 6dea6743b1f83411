package unnamed;

import com.dorvaria.yitu.navigation.ComposableSingletons$NavigationItemsKt;

/**
 * Navigation destinations. Each subclass is a singleton carrying its path and icon composable.
 * getPath is final, while getIcon may be overridden.
 */
public abstract class Route {
   public final ComposableFunction3 icon;
   public final String path;

   /**
    * The path identifies the destination, so each route needs a distinct string.
    */
   public Route(String path, ComposableFunction3 icon) {
      this.path = path;
      this.icon = icon;
   }

   /**
    * The marker argument is ignored and only path and icon are kept, so every subclass can pass
    * null.
    */
   public Route(String path, ComposableFunction3 icon, sg marker) {
      this(path, icon);
   }

   public ComposableFunction3 getIcon() {
      return this.icon;
   }

   public final String getPath() {
      return this.path;
   }

   public static final class AboutRoute extends Route {
      /**
       * Built during class initialization, which also reads
       * ComposableSingletons$NavigationItemsKt.instance, so the first use of any route loads that
       * holder too.
       */
      public static final Route.AboutRoute INSTANCE = new Route.AboutRoute();

      public AboutRoute() {
         super("about", ComposableSingletons$NavigationItemsKt.instance.getAboutLambda(), null);
      }
   }

   public static final class AccountSafeRoute extends Route {
      public static final Route.AccountSafeRoute INSTANCE = new Route.AccountSafeRoute();

      public AccountSafeRoute() {
         super("account_safe", ComposableSingletons$NavigationItemsKt.instance.getAccountSafeLambda(), null);
      }
   }

   public static final class PhotoBoothRoute extends Route {
      public static final Route.PhotoBoothRoute INSTANCE = new Route.PhotoBoothRoute();

      public PhotoBoothRoute() {
         super("photo_booth", ComposableSingletons$NavigationItemsKt.instance.getPhotoBoothLambda(), null);
      }
   }

   public static final class CreationRoute extends Route {
      public static final Route.CreationRoute INSTANCE = new Route.CreationRoute();

      public CreationRoute() {
         super("creation", ComposableSingletons$NavigationItemsKt.instance.getCreationLambda(), null);
      }
   }

   public static final class CreationDetailRoute extends Route {
      public static final Route.CreationDetailRoute INSTANCE = new Route.CreationDetailRoute();

      public CreationDetailRoute() {
         // {taskId} is a placeholder segment. The path is a pattern, so a real task id has to be
         // substituted in before navigating.
         super("creation_detail/{taskId}", ComposableSingletons$NavigationItemsKt.instance.getCreationDetailLambda(), null);
      }
   }

   public static final class DetailsRoute extends Route {
      public static final Route.DetailsRoute INSTANCE = new Route.DetailsRoute();

      public DetailsRoute() {
         // {imageId} must likewise be replaced with an actual id when navigating.
         super("details/{imageId}", ComposableSingletons$NavigationItemsKt.instance.getDetailLambda(), null);
      }
   }

   public static final class DiaryRoute extends Route {
      public static final Route.DiaryRoute INSTANCE = new Route.DiaryRoute();

      public DiaryRoute() {
         super("diary", ComposableSingletons$NavigationItemsKt.instance.getDiaryLambda(), null);
      }
   }

   public static final class DiaryDetailRoute extends Route {
      public static final Route.DiaryDetailRoute INSTANCE = new Route.DiaryDetailRoute();

      public DiaryDetailRoute() {
         // {diaryId} is a placeholder and is substituted the same way.
         super("diary_detail/{diaryId}", ComposableSingletons$NavigationItemsKt.instance.getDiaryDetailLambda(), null);
      }
   }

   public static final class DrawRoute extends Route {
      public static final Route.DrawRoute INSTANCE = new Route.DrawRoute();

      public DrawRoute() {
         super("draw", ComposableSingletons$NavigationItemsKt.instance.getDrawLambda(), null);
      }
   }

   public static final class EditImageRoute extends Route {
      public static final Route.EditImageRoute INSTANCE = new Route.EditImageRoute();

      public EditImageRoute() {
         // The uri value goes after '?' as a query argument, so a value containing '&', '=' or '?'
         // must be encoded before substitution.
         super("edit_image?uri={uri}", ComposableSingletons$NavigationItemsKt.instance.getImageProcessLambda(), null);
      }
   }

   public static final class FrameEditorRoute extends Route {
      public static final Route.FrameEditorRoute INSTANCE = new Route.FrameEditorRoute();

      public FrameEditorRoute() {
         // Two query arguments are joined by '&', and each placeholder is substituted on its own.
         super("frame_editor?imageUri={imageUri}&imageUrl={imageUrl}", ComposableSingletons$NavigationItemsKt.instance.getFrameEditorLambda(), null);
      }
   }

   public static final class HomeRoute extends Route {
      public static final Route.HomeRoute INSTANCE = new Route.HomeRoute();

      public HomeRoute() {
         super("home", ComposableSingletons$NavigationItemsKt.instance.getHomeLambda(), null);
      }
   }

   public static final class ImagePickAlbumRoute extends Route {
      public static final Route.ImagePickAlbumRoute INSTANCE = new Route.ImagePickAlbumRoute();

      public ImagePickAlbumRoute() {
         super("image_pick_album", ComposableSingletons$NavigationItemsKt.instance.getExtraScreenLambda(), null);
      }
   }

   public static final class ImagePickCameraRoute extends Route {
      public static final Route.ImagePickCameraRoute INSTANCE = new Route.ImagePickCameraRoute();

      public ImagePickCameraRoute() {
         super("image_pick_camera", ComposableSingletons$NavigationItemsKt.instance.getImagePickByCameraLambda(), null);
      }
   }

   public static final class ImageSelectionRoute extends Route {
      public static final Route.ImageSelectionRoute INSTANCE = new Route.ImageSelectionRoute();

      public ImageSelectionRoute() {
         super("image_selection", ComposableSingletons$NavigationItemsKt.instance.getImageSelectionLambda(), null);
      }
   }

   public static final class LightCartoonRoute extends Route {
      public static final Route.LightCartoonRoute INSTANCE = new Route.LightCartoonRoute();

      public LightCartoonRoute() {
         super("light_cartoon", ComposableSingletons$NavigationItemsKt.instance.getLightCartoonLambda(), null);
      }
   }

   public static final class LoginRoute extends Route {
      public static final Route.LoginRoute INSTANCE = new Route.LoginRoute();

      public LoginRoute() {
         super("login", ComposableSingletons$NavigationItemsKt.instance.getLoginLambda(), null);
      }
   }

   public static final class MembershipRoute extends Route {
      public static final Route.MembershipRoute INSTANCE = new Route.MembershipRoute();

      public MembershipRoute() {
         super("membership", ComposableSingletons$NavigationItemsKt.instance.getMembershipLambda(), null);
      }
   }

   public static final class MyScreenRoute extends Route {
      public static final Route.MyScreenRoute INSTANCE = new Route.MyScreenRoute();

      public MyScreenRoute() {
         super("my_screen", ComposableSingletons$NavigationItemsKt.instance.getMyScreenLambda(), null);
      }
   }

   public static final class PointDetailRoute extends Route {
      public static final Route.PointDetailRoute INSTANCE = new Route.PointDetailRoute();

      public PointDetailRoute() {
         super("point_detail", ComposableSingletons$NavigationItemsKt.instance.getPointDetailLambda(), null);
      }
   }

   public static final class PrivacyPolicyRoute extends Route {
      public static final Route.PrivacyPolicyRoute INSTANCE = new Route.PrivacyPolicyRoute();

      public PrivacyPolicyRoute() {
         super("privacy_policy", ComposableSingletons$NavigationItemsKt.instance.getMineSubpageLambda(), null);
      }
   }

   public static final class SettingRoute extends Route {
      public static final Route.SettingRoute INSTANCE = new Route.SettingRoute();

      public SettingRoute() {
         super("setting", ComposableSingletons$NavigationItemsKt.instance.getSettingLambda(), null);
      }
   }

   public static final class StyleDetailRoute extends Route {
      public static final Route.StyleDetailRoute INSTANCE = new Route.StyleDetailRoute();

      public StyleDetailRoute() {
         // {styleId} is a placeholder, like the other detail paths.
         super("style_detail/{styleId}", ComposableSingletons$NavigationItemsKt.instance.getStyleDetailLambda(), null);
      }
   }

   public static final class TaskCenterRoute extends Route {
      public static final Route.TaskCenterRoute INSTANCE = new Route.TaskCenterRoute();

      public TaskCenterRoute() {
         super("task_center", ComposableSingletons$NavigationItemsKt.instance.getTaskCenterLambda(), null);
      }
   }

   public static final class UserAgreementRoute extends Route {
      public static final Route.UserAgreementRoute INSTANCE = new Route.UserAgreementRoute();

      public UserAgreementRoute() {
         super("user_agreement", ComposableSingletons$NavigationItemsKt.instance.getMineLambda(), null);
      }
   }

   public static final class WelcomeRoute extends Route {
      public static final Route.WelcomeRoute INSTANCE = new Route.WelcomeRoute();

      public WelcomeRoute() {
         super("welcome", ComposableSingletons$NavigationItemsKt.instance.getWelcomeLambda(), null);
      }
   }

   public static final class WorkCenterRoute extends Route {
      public static final Route.WorkCenterRoute INSTANCE = new Route.WorkCenterRoute();

      public WorkCenterRoute() {
         super("work_center", ComposableSingletons$NavigationItemsKt.instance.getWorkCenterLambda(), null);
      }
   }
}
