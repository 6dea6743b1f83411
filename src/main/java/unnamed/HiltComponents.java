/*
 * Builds and connects the object graph of the Android app with Dagger and Hilt. There is one
 * application-wide component, then retained-activity, activity, fragment, view,
 * view-with-fragment, service and view-model components, each made by a builder that takes the
 * Android object and the parent components. The root component keeps one lazily created instance
 * of each shared service, repository and client in a Provider field, and its constructor fills all
 * those fields before anything reads them. View-model components hand out a new view model on each
 * request, pulling shared objects from the root. Activities get their fields through the activity
 * component, and view models are found by class-name strings in two maps that must list the same
 * names.
 */
package unnamed;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.dorvaria.yitu.MainActivity;
import com.dorvaria.yitu.YituApplication;
import com.dorvaria.yitu.components.AdManager;
import com.dorvaria.yitu.data.datasource.api.ApiService;
import com.dorvaria.yitu.data.datasource.api.CollageApi;
import com.dorvaria.yitu.data.datasource.api.DailyTaskService;
import com.dorvaria.yitu.data.datasource.api.DiaryService;
import com.dorvaria.yitu.data.datasource.api.FrameApi;
import com.dorvaria.yitu.data.datasource.api.HomeService;
import com.dorvaria.yitu.data.datasource.api.ImageApi;
import com.dorvaria.yitu.data.datasource.api.ImageUploadService;
import com.dorvaria.yitu.data.datasource.api.PointDetailService;
import com.dorvaria.yitu.data.datasource.api.ProductService;
import com.dorvaria.yitu.data.datasource.api.StyleService;
import com.dorvaria.yitu.data.datasource.api.TaskCreateService;
import com.dorvaria.yitu.data.datasource.api.TaskService;
import com.dorvaria.yitu.data.datasource.api.UserApi;
import com.dorvaria.yitu.data.datasource.local.DataStoreManager;
import com.dorvaria.yitu.data.datasource.local.db.AppDatabase;
import com.dorvaria.yitu.data.datasource.local.db.dao.TaskDao;
import com.dorvaria.yitu.data.repository.CollageRepository;
import com.dorvaria.yitu.data.repository.FrameRepository;
import com.dorvaria.yitu.data.repository.HomeCacheRepository;
import com.dorvaria.yitu.data.repository.TaskCacheRepository;
import com.dorvaria.yitu.data.repository.TaskProgressMonitor;
import com.dorvaria.yitu.data.repository.TaskRepository;
import com.dorvaria.yitu.features.ads.NativeAdViewModel;
import com.dorvaria.yitu.features.ads.RewardVideoAdViewModel;
import com.dorvaria.yitu.features.collage.CollageViewModel;
import com.dorvaria.yitu.features.creation.CreationViewModel;
import com.dorvaria.yitu.features.creation.ImageSelectionViewModel;
import com.dorvaria.yitu.features.creation.detail.CreationDetailViewModel;
import com.dorvaria.yitu.features.draw.DrawViewModel;
import com.dorvaria.yitu.features.frame.FrameViewModel;
import com.dorvaria.yitu.features.home.HomeViewModel;
import com.dorvaria.yitu.features.login.LoginViewModel;
import com.dorvaria.yitu.features.membership.MembershipViewModel;
import com.dorvaria.yitu.features.mine.AboutViewModel;
import com.dorvaria.yitu.features.mine.AccountSafeViewModel;
import com.dorvaria.yitu.features.mine.MyViewModel;
import com.dorvaria.yitu.features.mine.PrivacyPolicyViewModel;
import com.dorvaria.yitu.features.mine.SettingViewModel;
import com.dorvaria.yitu.features.mine.UserAgreementViewModel;
import com.dorvaria.yitu.features.pointdetail.PointDetailViewModel;
import com.dorvaria.yitu.features.styledetail.StyleDetailViewModel;
import com.dorvaria.yitu.features.taskcenter.TaskCenterViewModel;
import com.dorvaria.yitu.ui.components.AgreementDialogViewModel;
import com.dorvaria.yitu.ui.components.PowerRechargeViewModel;
import com.dorvaria.yitu.ui.components.PrivacyAgreementDialogViewModel;
import com.dorvaria.yitu.ui.diary.DiaryViewModel;
import com.dorvaria.yitu.ui.page.center.WorkCenterViewModel;
import com.dorvaria.yitu.utils.PangleAdManager;
import com.dorvaria.yitu.utils.PaymentVerificationManager;
import com.dorvaria.yitu.wxapi.WXEntryActivity;
import com.dorvaria.yitu.wxapi.WXEntryActivity_MembersInjector;
import com.dorvaria.yitu.wxapi.WeChatShareManager;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import retrofit2.Retrofit;

/**
 * Acts only as a holder for the nested component and builder classes and the static builder()
 * entry point; the outer class itself is abstract and keeps no state.
 */
public abstract class HiltComponents {

  /**
   * Collects the Activity for one ActivityComponent2. The singleton and retained parents are fixed
   * when ActivityRetainedComponent.activityComponentBuilder creates this builder, so only the
   * activity changes from one build to the next.
   */
  public static final class ActivityComponentBuilder2 implements ActivityComponentBuilder {
    /**
     * Null until activity(...) is called; build() will not create a component while it is still
     * null.
     */
    public Activity activity;

    public final SingletonComponent2 singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public ActivityComponentBuilder2(SingletonComponent2 singletonComponent,
        ActivityRetainedComponent activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * A null activity fails at once with a NullPointerException from Preconditions.checkNotNull,
     * instead of later inside build(); returning this lets the call chain straight into build().
     */
    @Override
    public ActivityComponentBuilder2 activity(Activity activity) {
      this.activity = (Activity) Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Throws IllegalStateException if activity(...) was never called. Each call creates a new
     * ActivityComponent2, so calling build twice gives two activity components that share the same
     * singleton and retained parents.
     */
    @Override
    public ActivityComponentBase build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponent2(singletonComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * Made by ActivityComponent2.fragmentComponentBuilder, which passes itself as the activity
   * component, so every fragment component built here points back at the activity component that
   * created this builder.
   */
  public static final class FragmentComponentBuilder2 implements FragmentComponentBuilder {
    public Fragment fragment;

    public final SingletonComponent2 singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final ActivityComponent2 activityComponent;

    public FragmentComponentBuilder2(SingletonComponent2 singletonComponent,
        ActivityRetainedComponent activityRetainedComponent, ActivityComponent2 activityComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * Rejects null right away; the stored fragment is the only input that build() checks.
     */
    @Override
    public FragmentComponentBuilder2 fragment(Fragment fragment) {
      this.fragment = (Fragment) Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Throws IllegalStateException when no fragment was set. The fragment is handed to
     * FragmentComponent, and the three parent references are copied into it unchanged.
     */
    @Override
    public FragmentComponentBase build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponent(singletonComponent, activityRetainedComponent, activityComponent, fragment);
    }
  }

  /**
   * Carries the full chain of four parents, singleton, retained, activity and fragment, as
   * supplied by FragmentComponent.viewWithFragmentComponentBuilder; only the View is given per
   * build.
   */
  public static final class ViewWithFragmentComponentBuilder2 implements ViewWithFragmentComponentBuilder {
    public View view;

    public final SingletonComponent2 singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final ActivityComponent2 activityComponent;

    public final FragmentComponent fragmentComponent;

    public ViewWithFragmentComponentBuilder2(SingletonComponent2 singletonComponent,
        ActivityRetainedComponent activityRetainedComponent, ActivityComponent2 activityComponent,
        FragmentComponent fragmentComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;
    }

    @Override
    public ViewWithFragmentComponentBuilder2 view(View view) {
      this.view = (View) Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Throws IllegalStateException if view(...) was skipped, then passes all four parents and the
     * view to a new ViewWithFragmentComponent.
     */
    @Override
    public ViewWithFragmentComponentBase build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentComponent(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponent, view);
    }
  }

  /**
   * Like the view-with-fragment builder but with no fragment parent;
   * ActivityComponent2.viewComponentBuilder creates it with the activity component as its closest
   * parent.
   */
  public static final class ViewComponentBuilder2 implements ViewComponentBuilder {
    public View view;

    public final SingletonComponent2 singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final ActivityComponent2 activityComponent;

    public ViewComponentBuilder2(SingletonComponent2 singletonComponent,
        ActivityRetainedComponent activityRetainedComponent, ActivityComponent2 activityComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public ViewComponentBuilder2 view(View view) {
      this.view = (View) Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponentBase build() {
      // Throws IllegalStateException when no view was set; otherwise creates a ViewComponent with
      // three parents and the view.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewComponent(singletonComponent, activityRetainedComponent, activityComponent, view);
    }
  }

  /**
   * Takes two inputs per build, a SavedStateHandle and a ViewModelLifecycle, and has only
   * singleton and retained parents, so a view model built through it cannot reach the activity
   * component or the activity.
   */
  public static final class ViewModelComponentBuilder2 implements ViewModelComponentBuilder {
    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public final SingletonComponent2 singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public ViewModelComponentBuilder2(SingletonComponent2 singletonComponent,
        ActivityRetainedComponent activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilder2 savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = (SavedStateHandle) Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder2 viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = (ViewModelLifecycle) Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * Checks the two inputs in declaration order: when neither was set, the SavedStateHandle check
     * throws IllegalStateException first and the lifecycle check is never reached.
     */
    @Override
    public ViewModelComponentBase build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponent(singletonComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Has only the root component as parent; SingletonComponent2.serviceComponentBuilder creates it,
   * so a service component never refers to any activity-level component.
   */
  public static final class ServiceComponentBuilder2 implements ServiceComponentBuilder {
    public Service service;

    public final SingletonComponent2 singletonComponent;

    public ServiceComponentBuilder2(SingletonComponent2 singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public ServiceComponentBuilder2 service(Service service) {
      this.service = (Service) Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponentBase build() {
      // Throws IllegalStateException if service(...) was not called before build().
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponent(singletonComponent, service);
    }
  }

  /**
   * Starts the per-activity chain: SingletonComponent2.retainedComponentBuilder returns this
   * builder, and the ActivityRetainedComponent it builds then hands out activity builders.
   */
  public static final class ActivityRetainedComponentBuilder2 implements ActivityRetainedComponentBuilder {
    public SavedStateHandleHolder savedStateHandleHolder;

    public final SingletonComponent2 singletonComponent;

    public ActivityRetainedComponentBuilder2(SingletonComponent2 singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityRetainedComponentBuilder2 savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = (SavedStateHandleHolder) Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponentBase build() {
      // Throws IllegalStateException when no SavedStateHandleHolder was given; the holder then
      // goes to the new retained component's initialize step.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponent(singletonComponent, savedStateHandleHolder);
    }
  }

  /**
   * Builds the root SingletonComponent2. The ApplicationContextModule it requires is the only
   * source of the application Context and Application object for every binding in the graph.
   */
  public static final class ApplicationComponentBuilder {
    public ApplicationContextModule applicationContextModule;

    public ApplicationComponentBuilder() {
    }

    public ApplicationComponentBuilder applicationContextModule(
        ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = (ApplicationContextModule) Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Throws IllegalStateException unless applicationContextModule(...) was called first. The
     * returned component has already run both of its initialize steps, so each of its providers is
     * ready on return.
     */
    public SingletonComponentBase build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonComponent2(applicationContextModule);
    }
  }

  /**
   * Entry point for the whole graph: call builder(), then applicationContextModule(...), then
   * build(); every other component is reached from the root component this returns.
   */
  public static ApplicationComponentBuilder builder() {
    return new ApplicationComponentBuilder();
  }

  /**
   * Each Provider field below is read with get() and cast to its binding's type by the accessors and by
   * SwitchingProvider cases.
   */
  public static final class SingletonComponent2 extends SingletonComponentBase {
    /**
     * Filled with a coil3.ImageLoader by id 1; WeChatShareManager and eight view models read the
     * same loader from here.
     */
    public Provider imageLoader;

    public Provider weChatShareManager;

    public Provider pangleAdManager;

    public Provider dataStoreManager;

    /**
     * Id 4 puts a PermissionHelper in this field, and MainActivity gets its PermissionHelper from
     * here.
     */
    public Provider appSettings;

    public Provider adManager;

    /**
     * Of all the bindings here, only AboutViewModel reads this provider; every other case takes
     * its Context straight from the ApplicationContextModule.
     */
    public Provider appContext;

    public Provider taskService;

    /**
     * Read only through taskDao(), which turns the single AppDatabase into a TaskDao on each call.
     */
    public Provider appDatabase;

    public Provider taskCacheRepository;

    /**
     * One Retrofit object from id 11 backs collageApi, frameApi and apiService (ids 10, 21 and
     * 26).
     */
    public Provider retrofit;

    public Provider collageApi;

    public Provider taskRepository;

    public Provider taskProgressMonitor;

    public Provider userApi;

    public Provider diaryService;

    public Provider imageUploadService;

    public Provider styleService;

    public Provider homeService;

    public Provider homeCacheRepository;

    public Provider taskCreateService;

    public Provider frameApi;

    public Provider imageApi;

    public Provider productService;

    /**
     * Built by id 24 from the shared ProductService and UserApi, then shared by
     * MembershipViewModel and PowerRechargeViewModel.
     */
    public Provider paymentVerificationManager;

    public Provider pointDetailService;

    public Provider apiService;

    public Provider dailyTaskService;

    /**
     * Kept so that every SwitchingProvider case, in this class and in the view-model class, can
     * reach the Context or Application through getApplicationContextModule.
     */
    public final ApplicationContextModule applicationContextModule;

    /**
     * Reference to this component, passed to each SwitchingProvider and child builder.
     */
    public final SingletonComponent2 self = this;

    /**
     * Stores the module before either initialize step, because SwitchingProvider cases read it
     * later. Both initialize steps must finish before any provider's get() runs: cases read other
     * Provider fields of this object, and an unassigned field would still be null.
     */
    public SingletonComponent2(ApplicationContextModule applicationContextModuleParam) {

      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
      initialize2(applicationContextModuleParam);

    }

    /**
     * Wraps each SwitchingProvider in DoubleCheck.provider, so the first get() builds the object
     * and later calls return that same instance; DoubleCheck synchronizes the first creation, so
     * concurrent first callers also get one instance. Fields need not be assigned in dependency
     * order, because cases read fields only when get() runs. The id given to each field must match
     * the case that builds its type. For example, taskCacheRepository is assigned id 7 even though
     * it comes after ids 8 and 9.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.imageLoader = DoubleCheck.provider(new SwitchingProvider(self, 1));
      this.weChatShareManager = DoubleCheck.provider(new SwitchingProvider(self, 0));
      this.pangleAdManager = DoubleCheck.provider(new SwitchingProvider(self, 2));
      this.dataStoreManager = DoubleCheck.provider(new SwitchingProvider(self, 3));
      this.appSettings = DoubleCheck.provider(new SwitchingProvider(self, 4));
      this.adManager = DoubleCheck.provider(new SwitchingProvider(self, 5));
      this.appContext = DoubleCheck.provider(new SwitchingProvider(self, 6));
      this.taskService = DoubleCheck.provider(new SwitchingProvider(self, 8));
      this.appDatabase = DoubleCheck.provider(new SwitchingProvider(self, 9));
      this.taskCacheRepository = DoubleCheck.provider(new SwitchingProvider(self, 7));
      this.retrofit = DoubleCheck.provider(new SwitchingProvider(self, 11));
      this.collageApi = DoubleCheck.provider(new SwitchingProvider(self, 10));
      this.taskRepository = DoubleCheck.provider(new SwitchingProvider(self, 12));
      this.taskProgressMonitor = DoubleCheck.provider(new SwitchingProvider(self, 13));
      this.userApi = DoubleCheck.provider(new SwitchingProvider(self, 14));
      this.diaryService = DoubleCheck.provider(new SwitchingProvider(self, 15));
      this.imageUploadService = DoubleCheck.provider(new SwitchingProvider(self, 16));
      this.styleService = DoubleCheck.provider(new SwitchingProvider(self, 17));
      this.homeService = DoubleCheck.provider(new SwitchingProvider(self, 19));
      this.homeCacheRepository = DoubleCheck.provider(new SwitchingProvider(self, 18));
      this.taskCreateService = DoubleCheck.provider(new SwitchingProvider(self, 20));
      this.frameApi = DoubleCheck.provider(new SwitchingProvider(self, 21));
      this.imageApi = DoubleCheck.provider(new SwitchingProvider(self, 22));
      this.productService = DoubleCheck.provider(new SwitchingProvider(self, 23));
      this.paymentVerificationManager = DoubleCheck.provider(new SwitchingProvider(self, 24));
    }

    /**
     * Sets the three remaining root providers, ids 25 to 27. The constructor runs this right after
     * initialize, and no case reads these fields before both steps have run.
     */
    @SuppressWarnings("unchecked")
    public final void initialize2(final ApplicationContextModule applicationContextModuleParam) {
      this.pointDetailService = DoubleCheck.provider(new SwitchingProvider(self, 25));
      this.apiService = DoubleCheck.provider(new SwitchingProvider(self, 26));
      this.dailyTaskService = DoubleCheck.provider(new SwitchingProvider(self, 27));
    }

    @Override
    public void inject(YituApplication application) {
    }

    @Override
    public Set getDisableFragmentGetContextFix() {
      return Collections.EMPTY_SET;
    }

    /**
     * Each call returns a new builder tied to this root component; each build() on that builder
     * then creates a separate ActivityRetainedComponent.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder2(self);
    }

    /**
     * Each call returns a new builder whose only parent is this root component.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilder2(self);
    }

    /**
     * Each accessor casts the memoized provider's result. If initialize paired a field with the
     * wrong id, the mistake would first show here as a ClassCastException on the first call.
     */
    @Override
    public WeChatShareManager weChatShareManager() {
      return ((WeChatShareManager) weChatShareManager.get());
    }

    @Override
    public PangleAdManager pangleAdManager() {
      return ((PangleAdManager) pangleAdManager.get());
    }

    @Override
    public DataStoreManager dataStoreManager() {
      return ((DataStoreManager) dataStoreManager.get());
    }

    /**
     * Not cached at this level: each call passes the single memoized AppDatabase to
     * TaskDaoProvider.provideTaskDao again. Case 7 calls it once, when the task cache repository
     * is first built.
     */
    public TaskDao taskDao() {
      return TaskDaoProvider.provideTaskDao(((AppDatabase) appDatabase.get()));
    }

    /**
     * Static so that the nested SwitchingProvider classes, including the view-model one, can reach
     * the module from just a component reference.
     */
    public static ApplicationContextModule getApplicationContextModule(
        SingletonComponent2 singletonComponent1) {
      return singletonComponent1.applicationContextModule;
    }

    // Creates the application-wide binding selected by id.
    public static final class SwitchingProvider implements Provider {
      public final SingletonComponent2 singletonComponent;

      /**
       * Chooses the case in get(). Ids 0 to 27 are used, each by exactly one field, and any other
       * value throws AssertionError.
       */
      public final int id;

      public SwitchingProvider(SingletonComponent2 singletonComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.id = id;
      }

      /**
       * Each case builds one binding and pulls its dependencies through the other Provider fields,
       * so shared objects come from their own memoized providers. Trace for id 24:
       * productService.get() runs case 23 the first time and userApi.get() runs case 14. Later
       * PaymentVerificationManager requests return the cached result without entering any case. A
       * case must not lead back to its own field through other cases, or the calls would recurse.
       */
      @SuppressWarnings("unchecked")
      @Override
      public Object get() {
        switch (id) {
          case 0:  {
            // The second argument is the object from case 1, read through imageLoader and cast to
            // coil3.ImageLoader, as the view model cases also do.
            return new WeChatShareManager(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonComponent)), (coil3.ImageLoader) singletonComponent.imageLoader.get());
          }
          // Built from the application Context alone; case 0 and eight view model cases all get
          // this one loader.
          case 1:  {
            return ImageLoaderProvider.provideImageLoader(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonComponent)));
          }
          // Takes no dependencies; NativeAdViewModel and RewardVideoAdViewModel share this single
          // instance.
          case 2:  {
            return new PangleAdManager();
          }
          // The most widely shared binding: 14 of the 28 root cases, 17 of the 25 view models and
          // MainActivity all receive this one DataStoreManager.
          case 3:  {
            return DataStoreManagerProvider.provideDataStoreManager(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonComponent)));
          }
          // Stored in the appSettings field and injected into MainActivity as its
          // PermissionHelper.
          case 4:  {
            return new PermissionHelper();
          }
          // The only case that takes the Application object instead of a Context.
          case 5:  {
            return new AdManager(ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(singletonComponent)));
          }
          // Wraps the module's Context in whatever AppContextProvider returns; AboutViewModel is
          // its only reader here.
          case 6:  {
            return AppContextProvider.provideAppContext(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonComponent)));
          }
          // Depends on case 8, on case 9 through taskDao(), and on case 3; its first use builds
          // any of those not yet built. TaskRepository, TaskProgressMonitor and four view models
          // all share this one cache repository.
          case 7:  {
            return TaskCacheRepositoryProvider.provideTaskCacheRepository((TaskService) singletonComponent.taskService.get(), singletonComponent.taskDao(), (DataStoreManager) singletonComponent.dataStoreManager.get());
          }
          case 8:  {
            // Built from Context and DataStoreManager; it is also a dependency of case 7 and of
            // three view models.
            return new TaskService(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonComponent)), (DataStoreManager) singletonComponent.dataStoreManager.get());
          }
          case 9:  {
            // Kept memoized so that every taskDao() call works on the same database object.
            return AppDatabaseProvider.provideAppDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonComponent)));
          }
          case 10:  {
            // Retrofit comes from case 11, so the collage, frame and general API interfaces all
            // use one Retrofit setup.
            return CollageApiProvider.provideCollageApi((Retrofit) singletonComponent.retrofit.get());
          }
          case 11:  {
            // Takes no context; the retrofit field keeps its result, so
            // RetrofitProvider.getRetrofit runs only once per root component.
            return RetrofitProvider.getRetrofit();
          }
          case 12:  {
            // Wraps the shared cache repository from case 7 rather than its own copy.
            return new TaskRepository((TaskCacheRepository) singletonComponent.taskCacheRepository.get());
          }
          case 13:  {
            // Uses the same cache repository and DataStoreManager as the other task bindings, so
            // progress is tracked over the single shared cache.
            return TaskProgressMonitorProvider.provideTaskProgressMonitor((TaskCacheRepository) singletonComponent.taskCacheRepository.get(), (DataStoreManager) singletonComponent.dataStoreManager.get());
          }
          case 14:  {
            // Built from Context and DataStoreManager, not from the shared Retrofit of case 11;
            // used by case 24 and by five view models.
            return UserApiProvider.provideUserApi(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonComponent)), (DataStoreManager) singletonComponent.dataStoreManager.get());
          }
          case 15:  {
            return new DiaryService(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonComponent)), (DataStoreManager) singletonComponent.dataStoreManager.get());
          }
          case 16:  {
            return ImageUploadServiceProvider.provideImageUploadService(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonComponent)), (DataStoreManager) singletonComponent.dataStoreManager.get());
          }
          case 17:  {
            return StyleServiceProvider.provideStyleService(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonComponent)), (DataStoreManager) singletonComponent.dataStoreManager.get());
          }
          case 18:  {
            // Reads homeService, which is case 19, so the home service is created first on demand
            // when it has not been built yet.
            return HomeCacheRepositoryProvider.provideHomeCacheRepository((HomeService) singletonComponent.homeService.get(), (DataStoreManager) singletonComponent.dataStoreManager.get());
          }
          case 19:  {
            return HomeServiceProvider.provideHomeService(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonComponent)), (DataStoreManager) singletonComponent.dataStoreManager.get());
          }
          case 20:  {
            return TaskCreateServiceProvider.provideTaskCreateService(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonComponent)), (DataStoreManager) singletonComponent.dataStoreManager.get());
          }
          case 21:  {
            return FrameApiProvider.provideFrameApi((Retrofit) singletonComponent.retrofit.get());
          }
          case 22:  {
            return ImageApiProvider.provideImageApi(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonComponent)), (DataStoreManager) singletonComponent.dataStoreManager.get());
          }
          case 23:  {
            return ProductServiceProvider.provideProductService(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonComponent)), (DataStoreManager) singletonComponent.dataStoreManager.get());
          }
          case 24:  {
            // Combines two other singletons, cases 23 and 14; neither is created again if earlier
            // lookups already built it.
            return PaymentVerificationManagerProvider.providePaymentVerificationManager((ProductService) singletonComponent.productService.get(), (UserApi) singletonComponent.userApi.get());
          }
          case 25:  {
            return PointDetailServiceProvider.providePointDetailService(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonComponent)), (DataStoreManager) singletonComponent.dataStoreManager.get());
          }
          case 26:  {
            // The third user of the shared Retrofit; the three agreement and policy view models
            // take this service.
            return ApiServiceProvider.provideApiService((Retrofit) singletonComponent.retrofit.get());
          }
          case 27:  {
            return DailyTaskServiceProvider.provideDailyTaskService(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonComponent)), (DataStoreManager) singletonComponent.dataStoreManager.get());
          }
          // Reached only for an id outside 0 to 27, which neither initialize step assigns.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Keeps only the root component and declares no bindings of its own, so anything a service needs
   * comes from the singleton parent.
   */
  public static final class ServiceComponent extends ServiceComponentBase {
    public final ServiceComponent self = this;

    public final SingletonComponent2 singletonComponent;

    public ServiceComponent(SingletonComponent2 singletonComponent1, Service serviceParam) {
      this.singletonComponent = singletonComponent1;
    }
  }

  /**
   * Parent of the activity components built from it, and owner of one ActivityRetainedLifecycle
   * that is created on first request and then kept.
   */
  public static final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
    public Provider activityRetainedLifecycle;

    public final SingletonComponent2 singletonComponent;

    public final ActivityRetainedComponent self = this;

    public ActivityRetainedComponent(SingletonComponent2 singletonComponent1,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonComponent = singletonComponent1;
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Wrapping in DoubleCheck means getActivityRetainedLifecycle returns the same lifecycle
      // object for as long as this component lives, even though the factory call takes no
      // arguments and would otherwise make a new one each time.
      this.activityRetainedLifecycle = DoubleCheck.provider(new SwitchingProvider(singletonComponent, self, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Passes self, so activity components and, through them, fragments and views all share this
      // retained component.
      return new ActivityComponentBuilder2(singletonComponent, self);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return ((ActivityRetainedLifecycle) activityRetainedLifecycle.get());
    }

    /**
     * Only id 0 exists here; any other id throws AssertionError.
     */
    public static final class SwitchingProvider implements Provider {
      public final SingletonComponent2 singletonComponent;

      public final ActivityRetainedComponent activityRetainedComponent;

      public final int id;

      public SwitchingProvider(SingletonComponent2 singletonComponent,
          ActivityRetainedComponent activityRetainedComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public Object get() {
        switch (id) {
          case 0:  {
            return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
          }
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity-level component: fills fields of MainActivity and WXEntryActivity and makes fragment,
   * view and view-model builders that carry this component's parents.
   */
  public static final class ActivityComponent2 extends ActivityComponentBase {
    public final ActivityComponent2 self = this;

    public final SingletonComponent2 singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public ActivityComponent2(SingletonComponent2 singletonComponent1,
        ActivityRetainedComponent activityRetainedComponent1, Activity activityParam) {
      this.singletonComponent = singletonComponent1;
      this.activityRetainedComponent = activityRetainedComponent1;
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
      injectMainActivityMembers(activity);
    }

    /**
     * Sets three fields on the activity from root singletons, so MainActivity holds the same
     * DataStoreManager, PermissionHelper (from appSettings) and AdManager as the rest of the
     * graph. Returns the activity for chaining.
     */
    public final MainActivity injectMainActivityMembers(MainActivity activity) {
      MainActivityInjector.injectDataStoreManager(activity, (DataStoreManager) singletonComponent.dataStoreManager.get());
      MainActivityInjector.injectPermissionHelper(activity, (PermissionHelper) singletonComponent.appSettings.get());
      MainActivityInjector.injectAdManager(activity, (AdManager) singletonComponent.adManager.get());
      return activity;
    }

    public final WXEntryActivity injectWXEntryActivityMembers(WXEntryActivity activity) {
      // WXEntryActivity gets only the shared WeChatShareManager; if that manager has not been
      // built yet, this also builds the shared image loader.
      WXEntryActivity_MembersInjector.injectWeChatShareManager(activity, (WeChatShareManager) singletonComponent.weChatShareManager.get());
      return activity;
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder2(singletonComponent, activityRetainedComponent, self);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Makes a new factory on each call from the key set below and a new view model component
      // builder. Fragments call this same method, so they see the activity's key set.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
          new ViewModelComponentBuilder2(singletonComponent, activityRetainedComponent));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder each time, with only singleton and retained parents.
      return new ViewModelComponentBuilder2(singletonComponent, activityRetainedComponent);
    }

    @Override
    public Map getViewModelKeys() {
      // Lists the 25 view model class names, matching the size 25 passed to newMapBuilder. Five
      // keys come from named constants instead of string literals, and getHiltViewModelMap uses
      // the same constants at the same places, so the two maps stay in step. Adding or removing a
      // view model means changing both lists, the provider fields, the ids in initialize and the
      // cases in get().
      return LazyClassKeyMap.of(MapBuilder.<String, Boolean>newMapBuilder(25).put("com.dorvaria.yitu.features.mine.AboutViewModel", true)
          .put(ViewModelClassNames.accountSafeViewModel, true)
          .put("com.dorvaria.yitu.ui.components.AgreementDialogViewModel", true)
          .put("com.dorvaria.yitu.features.collage.CollageViewModel", true)
          .put("com.dorvaria.yitu.features.creation.detail.CreationDetailViewModel", true)
          .put("com.dorvaria.yitu.features.creation.CreationViewModel", true)
          .put("com.dorvaria.yitu.ui.diary.DiaryViewModel", true)
          .put("com.dorvaria.yitu.features.draw.DrawViewModel", true)
          .put("com.dorvaria.yitu.features.frame.FrameViewModel", true)
          .put("com.dorvaria.yitu.features.home.HomeViewModel", true)
          .put(ImageSelectionViewModelNames.IMAGE_SELECTION_VIEW_MODEL_CLASS, true)
          .put(LoginViewModelNames.LOGIN_VIEW_MODEL_CLASS, true)
          .put("com.dorvaria.yitu.features.membership.MembershipViewModel", true)
          .put("com.dorvaria.yitu.features.mine.MyViewModel", true)
          .put("com.dorvaria.yitu.features.ads.NativeAdViewModel", true)
          .put("com.dorvaria.yitu.features.pointdetail.PointDetailViewModel", true)
          .put(PowerRechargeViewModelName.className, true)
          .put("com.dorvaria.yitu.ui.components.PrivacyAgreementDialogViewModel", true)
          .put(PrivacyPolicyViewModelName.className, true)
          .put("com.dorvaria.yitu.features.ads.RewardVideoAdViewModel", true)
          .put("com.dorvaria.yitu.features.mine.SettingViewModel", true)
          .put("com.dorvaria.yitu.features.styledetail.StyleDetailViewModel", true)
          .put("com.dorvaria.yitu.features.taskcenter.TaskCenterViewModel", true)
          .put("com.dorvaria.yitu.features.mine.UserAgreementViewModel", true)
          .put("com.dorvaria.yitu.ui.page.center.WorkCenterViewModel", true).build());
    }

    @Override
    public void injectWXEntryActivity(WXEntryActivity activity) {
      injectWXEntryActivityMembers(activity);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Passes self, so a view component's closest parent is this activity component.
      return new ViewComponentBuilder2(singletonComponent, activityRetainedComponent, self);
    }
  }

  /**
   * Keeps references to its three parents only and declares no bindings of its own.
   */
  public static final class ViewComponent extends ViewComponentBase {
    public final SingletonComponent2 singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final ActivityComponent2 activityComponent;

    public final ViewComponent self = this;

    public ViewComponent(SingletonComponent2 singletonComponent1,
        ActivityRetainedComponent activityRetainedComponent1,
        ActivityComponent2 activityComponent1, View viewParam) {
      this.singletonComponent = singletonComponent1;
      this.activityRetainedComponent = activityRetainedComponent1;
      this.activityComponent = activityComponent1;

    }
  }

  /**
   * Fragment-level component; it adds no bindings and leads back to its activity component for
   * view models.
   */
  public static final class FragmentComponent extends FragmentComponentBase {
    public final SingletonComponent2 singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final ActivityComponent2 activityComponent;

    public final FragmentComponent self = this;

    public FragmentComponent(SingletonComponent2 singletonComponent1,
        ActivityRetainedComponent activityRetainedComponent1,
        ActivityComponent2 activityComponent1, Fragment fragmentParam) {
      this.singletonComponent = singletonComponent1;
      this.activityRetainedComponent = activityRetainedComponent1;
      this.activityComponent = activityComponent1;

    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity component, so a fragment's view models use the same key set and
      // the same kind of builder as the activity's.
      return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes self, so each view-with-fragment component points back at this fragment component.
      return new ViewWithFragmentComponentBuilder2(singletonComponent, activityRetainedComponent, activityComponent, self);
    }
  }

  /**
   * Keeps its four parents only and declares no bindings of its own.
   */
  public static final class ViewWithFragmentComponent extends ViewWithFragmentComponentBase {
    public final SingletonComponent2 singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final ActivityComponent2 activityComponent;

    public final FragmentComponent fragmentComponent;

    public final ViewWithFragmentComponent self = this;

    public ViewWithFragmentComponent(SingletonComponent2 singletonComponent1,
        ActivityRetainedComponent activityRetainedComponent1,
        ActivityComponent2 activityComponent1,
        FragmentComponent fragmentComponentParam, View viewParam) {
      this.singletonComponent = singletonComponent1;
      this.activityRetainedComponent = activityRetainedComponent1;
      this.activityComponent = activityComponent1;
      this.fragmentComponent = fragmentComponentParam;

    }
  }

  /**
   * Built by ViewModelComponentBuilder2 with a SavedStateHandle and a ViewModelLifecycle. Its map
   * from class name to provider lets the view model factory pick the right SwitchingProvider case,
   * and its two helper methods build repositories over shared API singletons.
   */
  public static final class ViewModelComponent extends ViewModelComponentBase {
    public Provider aboutViewModel;

    public Provider accountSafeViewModel;

    public Provider agreementDialogViewModel;

    public Provider collageViewModel;

    public Provider creationDetailViewModel;

    public Provider creationViewModel;

    public Provider diaryViewModel;

    public Provider drawViewModel;

    public Provider frameViewModel;

    public Provider homeViewModel;

    public Provider imageSelectionViewModel;

    public Provider loginViewModel;

    public Provider membershipViewModel;

    public Provider myViewModel;

    public Provider nativeAdViewModel;

    public Provider pointDetailViewModel;

    public Provider powerRechargeViewModel;

    public Provider privacyAgreementDialogViewModel;

    public Provider privacyPolicyViewModel;

    public Provider rewardVideoAdViewModel;

    public Provider settingViewModel;

    public Provider styleDetailViewModel;

    public Provider taskCenterViewModel;

    public Provider userAgreementViewModel;

    public Provider workCenterViewModel;

    public final SingletonComponent2 singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final ViewModelComponent self = this;

    public ViewModelComponent(SingletonComponent2 singletonComponent1,
        ActivityRetainedComponent activityRetainedComponent1,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonComponent = singletonComponent1;
      this.activityRetainedComponent = activityRetainedComponent1;

      // Fills all 25 provider fields before getHiltViewModelMap can read them.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    public CollageRepository collageRepository() {
      // Not memoized: each call wraps the shared CollageApi in a new CollageRepository, so every
      // CollageViewModel gets its own repository over one API client.
      return new CollageRepository((CollageApi) singletonComponent.collageApi.get());
    }

    public FrameRepository frameRepository() {
      // Same pattern as collageRepository: a new FrameRepository per call around the single
      // FrameApi from id 21.
      return new FrameRepository((FrameApi) singletonComponent.frameApi.get());
    }

    /**
     * Ids 0 to 24 follow the same order as the entries in getHiltViewModelMap. A field given the
     * wrong id would return a different view model class under that name, which the caller's cast
     * would then reject.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.aboutViewModel = new SwitchingProvider(singletonComponent, activityRetainedComponent, self, 0);
      this.accountSafeViewModel = new SwitchingProvider(singletonComponent, activityRetainedComponent, self, 1);
      this.agreementDialogViewModel = new SwitchingProvider(singletonComponent, activityRetainedComponent, self, 2);
      this.collageViewModel = new SwitchingProvider(singletonComponent, activityRetainedComponent, self, 3);
      this.creationDetailViewModel = new SwitchingProvider(singletonComponent, activityRetainedComponent, self, 4);
      this.creationViewModel = new SwitchingProvider(singletonComponent, activityRetainedComponent, self, 5);
      this.diaryViewModel = new SwitchingProvider(singletonComponent, activityRetainedComponent, self, 6);
      this.drawViewModel = new SwitchingProvider(singletonComponent, activityRetainedComponent, self, 7);
      this.frameViewModel = new SwitchingProvider(singletonComponent, activityRetainedComponent, self, 8);
      this.homeViewModel = new SwitchingProvider(singletonComponent, activityRetainedComponent, self, 9);
      this.imageSelectionViewModel = new SwitchingProvider(singletonComponent, activityRetainedComponent, self, 10);
      this.loginViewModel = new SwitchingProvider(singletonComponent, activityRetainedComponent, self, 11);
      this.membershipViewModel = new SwitchingProvider(singletonComponent, activityRetainedComponent, self, 12);
      this.myViewModel = new SwitchingProvider(singletonComponent, activityRetainedComponent, self, 13);
      this.nativeAdViewModel = new SwitchingProvider(singletonComponent, activityRetainedComponent, self, 14);
      this.pointDetailViewModel = new SwitchingProvider(singletonComponent, activityRetainedComponent, self, 15);
      this.powerRechargeViewModel = new SwitchingProvider(singletonComponent, activityRetainedComponent, self, 16);
      this.privacyAgreementDialogViewModel = new SwitchingProvider(singletonComponent, activityRetainedComponent, self, 17);
      this.privacyPolicyViewModel = new SwitchingProvider(singletonComponent, activityRetainedComponent, self, 18);
      this.rewardVideoAdViewModel = new SwitchingProvider(singletonComponent, activityRetainedComponent, self, 19);
      this.settingViewModel = new SwitchingProvider(singletonComponent, activityRetainedComponent, self, 20);
      this.styleDetailViewModel = new SwitchingProvider(singletonComponent, activityRetainedComponent, self, 21);
      this.taskCenterViewModel = new SwitchingProvider(singletonComponent, activityRetainedComponent, self, 22);
      this.userAgreementViewModel = new SwitchingProvider(singletonComponent, activityRetainedComponent, self, 23);
      this.workCenterViewModel = new SwitchingProvider(singletonComponent, activityRetainedComponent, self, 24);
    }

    @Override
    public Map getHiltViewModelAssistedMap() {
      // Empty: no view model in this component is registered for assisted creation, so every
      // lookup goes through getHiltViewModelMap.
      return Collections.EMPTY_MAP;
    }

    @Override
    public Map getHiltViewModelMap() {
      // Built again on every call. Each key must equal its key in
      // ActivityComponent2.getViewModelKeys, and each value is the provider field set up with the
      // matching id. For example, the DrawViewModel entry maps to drawViewModel, which is id 7.
      return LazyClassKeyMap.of(MapBuilder.<String, Provider>newMapBuilder(25).put("com.dorvaria.yitu.features.mine.AboutViewModel", aboutViewModel)
          .put(ViewModelClassNames.accountSafeViewModel, accountSafeViewModel)
          .put("com.dorvaria.yitu.ui.components.AgreementDialogViewModel", agreementDialogViewModel)
          .put("com.dorvaria.yitu.features.collage.CollageViewModel", collageViewModel)
          .put("com.dorvaria.yitu.features.creation.detail.CreationDetailViewModel", creationDetailViewModel)
          .put("com.dorvaria.yitu.features.creation.CreationViewModel", creationViewModel)
          .put("com.dorvaria.yitu.ui.diary.DiaryViewModel", diaryViewModel)
          .put("com.dorvaria.yitu.features.draw.DrawViewModel", drawViewModel)
          .put("com.dorvaria.yitu.features.frame.FrameViewModel", frameViewModel)
          .put("com.dorvaria.yitu.features.home.HomeViewModel", homeViewModel)
          .put(ImageSelectionViewModelNames.IMAGE_SELECTION_VIEW_MODEL_CLASS, imageSelectionViewModel)
          .put(LoginViewModelNames.LOGIN_VIEW_MODEL_CLASS, loginViewModel)
          .put("com.dorvaria.yitu.features.membership.MembershipViewModel", membershipViewModel)
          .put("com.dorvaria.yitu.features.mine.MyViewModel", myViewModel)
          .put("com.dorvaria.yitu.features.ads.NativeAdViewModel", nativeAdViewModel)
          .put("com.dorvaria.yitu.features.pointdetail.PointDetailViewModel", pointDetailViewModel)
          .put(PowerRechargeViewModelName.className, powerRechargeViewModel)
          .put("com.dorvaria.yitu.ui.components.PrivacyAgreementDialogViewModel", privacyAgreementDialogViewModel)
          .put(PrivacyPolicyViewModelName.className, privacyPolicyViewModel)
          .put("com.dorvaria.yitu.features.ads.RewardVideoAdViewModel", rewardVideoAdViewModel)
          .put("com.dorvaria.yitu.features.mine.SettingViewModel", settingViewModel)
          .put("com.dorvaria.yitu.features.styledetail.StyleDetailViewModel", styleDetailViewModel)
          .put("com.dorvaria.yitu.features.taskcenter.TaskCenterViewModel", taskCenterViewModel)
          .put("com.dorvaria.yitu.features.mine.UserAgreementViewModel", userAgreementViewModel)
          .put("com.dorvaria.yitu.ui.page.center.WorkCenterViewModel", workCenterViewModel).build());
    }

    // Creates the view model selected by id.
    public static final class SwitchingProvider implements Provider {
      public final SingletonComponent2 singletonComponent;

      public final ActivityRetainedComponent activityRetainedComponent;

      public final ViewModelComponent viewModelComponent;

      /**
       * Chooses a case from 0 to 24 in get(); any other value throws AssertionError.
       */
      public final int id;

      public SwitchingProvider(SingletonComponent2 singletonComponent,
          ActivityRetainedComponent activityRetainedComponent,
          ViewModelComponent viewModelComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.viewModelComponent = viewModelComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public Object get() {
        // These providers are stored in initialize without going through DoubleCheck.provider, and each case
        // returns a new object. So every get() constructs a fresh view model. Case numbers must
        // match the ids given in initialize.
        switch (id) {
          case 0:  {
            // The only view model that uses the appContext binding instead of the module's
            // Context.
            return new AboutViewModel((DataStoreManager) singletonComponent.dataStoreManager.get(), (Context) singletonComponent.appContext.get());
          }
          case 1:  {
            return new AccountSafeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponent2.getApplicationContextModule(singletonComponent)), (DataStoreManager) singletonComponent.dataStoreManager.get(), (TaskCacheRepository) singletonComponent.taskCacheRepository.get());
          }
          case 2:  {
            return new AgreementDialogViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponent2.getApplicationContextModule(singletonComponent)), (DataStoreManager) singletonComponent.dataStoreManager.get());
          }
          case 3:  {
            // Goes through collageRepository(), so the repository is new for each view model while
            // the CollageApi under it is the shared singleton of id 10.
            return new CollageViewModel(viewModelComponent.collageRepository());
          }
          case 4:  {
            return new CreationDetailViewModel((TaskService) singletonComponent.taskService.get(), (DataStoreManager) singletonComponent.dataStoreManager.get(), (coil3.ImageLoader) singletonComponent.imageLoader.get(), ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponent2.getApplicationContextModule(singletonComponent)));
          }
          case 5:  {
            // The cache repository arrives directly and also inside TaskRepository and
            // TaskProgressMonitor. All three are memoized at the root, so the view model and both
            // of those objects refer to one cache repository instance.
            return new CreationViewModel((TaskRepository) singletonComponent.taskRepository.get(), (TaskCacheRepository) singletonComponent.taskCacheRepository.get(), (TaskProgressMonitor) singletonComponent.taskProgressMonitor.get(), (DataStoreManager) singletonComponent.dataStoreManager.get(), (TaskService) singletonComponent.taskService.get(), (UserApi) singletonComponent.userApi.get(), ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponent2.getApplicationContextModule(singletonComponent)), (coil3.ImageLoader) singletonComponent.imageLoader.get());
          }
          case 6:  {
            return new DiaryViewModel((DiaryService) singletonComponent.diaryService.get(), (ImageUploadService) singletonComponent.imageUploadService.get(), (DataStoreManager) singletonComponent.dataStoreManager.get(), ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponent2.getApplicationContextModule(singletonComponent)));
          }
          case 7:  {
            // Nine dependencies, all root singletons except the Context. Its first creation may
            // build the user, style, home cache, upload and task-create services if nothing has
            // requested them yet.
            return new DrawViewModel((UserApi) singletonComponent.userApi.get(), (StyleService) singletonComponent.styleService.get(), (HomeCacheRepository) singletonComponent.homeCacheRepository.get(), (ImageUploadService) singletonComponent.imageUploadService.get(), (TaskCreateService) singletonComponent.taskCreateService.get(), (DataStoreManager) singletonComponent.dataStoreManager.get(), (TaskProgressMonitor) singletonComponent.taskProgressMonitor.get(), (coil3.ImageLoader) singletonComponent.imageLoader.get(), ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponent2.getApplicationContextModule(singletonComponent)));
          }
          case 8:  {
            // Uses frameRepository(), so each FrameViewModel gets a new repository over the shared
            // FrameApi.
            return new FrameViewModel(viewModelComponent.frameRepository());
          }
          case 9:  {
            // Gets homeService directly and again inside homeCacheRepository; both are the same
            // memoized instance.
            return new HomeViewModel((UserApi) singletonComponent.userApi.get(), (HomeService) singletonComponent.homeService.get(), (StyleService) singletonComponent.styleService.get(), (HomeCacheRepository) singletonComponent.homeCacheRepository.get(), (DataStoreManager) singletonComponent.dataStoreManager.get(), (coil3.ImageLoader) singletonComponent.imageLoader.get());
          }
          case 10:  {
            return new ImageSelectionViewModel((ImageApi) singletonComponent.imageApi.get(), (coil3.ImageLoader) singletonComponent.imageLoader.get(), ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponent2.getApplicationContextModule(singletonComponent)));
          }
          case 11:  {
            return new LoginViewModel((DataStoreManager) singletonComponent.dataStoreManager.get(), ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponent2.getApplicationContextModule(singletonComponent)));
          }
          case 12:  {
            // Shares ProductService with PaymentVerificationManager: both get() calls here return
            // the object built by root case 23.
            return new MembershipViewModel((ProductService) singletonComponent.productService.get(), (DataStoreManager) singletonComponent.dataStoreManager.get(), (PaymentVerificationManager) singletonComponent.paymentVerificationManager.get());
          }
          case 13:  {
            return new MyViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponent2.getApplicationContextModule(singletonComponent)), (DataStoreManager) singletonComponent.dataStoreManager.get());
          }
          case 14:  {
            // Gets the same PangleAdManager instance as RewardVideoAdViewModel.
            return new NativeAdViewModel((PangleAdManager) singletonComponent.pangleAdManager.get());
          }
          case 15:  {
            return new PointDetailViewModel((PointDetailService) singletonComponent.pointDetailService.get(), (DataStoreManager) singletonComponent.dataStoreManager.get());
          }
          case 16:  {
            // Same three dependencies as MembershipViewModel, so both view models work with the
            // same product service and payment verifier.
            return new PowerRechargeViewModel((ProductService) singletonComponent.productService.get(), (DataStoreManager) singletonComponent.dataStoreManager.get(), (PaymentVerificationManager) singletonComponent.paymentVerificationManager.get());
          }
          case 17:  {
            // PrivacyAgreementDialogViewModel, PrivacyPolicyViewModel and UserAgreementViewModel
            // each take only ApiService, which wraps the shared Retrofit.
            return new PrivacyAgreementDialogViewModel((ApiService) singletonComponent.apiService.get());
          }
          case 18:  {
            return new PrivacyPolicyViewModel((ApiService) singletonComponent.apiService.get());
          }
          case 19:  {
            return new RewardVideoAdViewModel((PangleAdManager) singletonComponent.pangleAdManager.get());
          }
          case 20:  {
            // Gets the same cache repository that the task view models use, through the memoized
            // root provider.
            return new SettingViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponent2.getApplicationContextModule(singletonComponent)), (DataStoreManager) singletonComponent.dataStoreManager.get(), (coil3.ImageLoader) singletonComponent.imageLoader.get(), (TaskCacheRepository) singletonComponent.taskCacheRepository.get());
          }
          case 21:  {
            // Same dependencies as DrawViewModel plus TaskService, ten in all, each shared with
            // other view models through the root providers.
            return new StyleDetailViewModel((UserApi) singletonComponent.userApi.get(), (StyleService) singletonComponent.styleService.get(), (HomeCacheRepository) singletonComponent.homeCacheRepository.get(), (ImageUploadService) singletonComponent.imageUploadService.get(), (TaskCreateService) singletonComponent.taskCreateService.get(), (DataStoreManager) singletonComponent.dataStoreManager.get(), (TaskService) singletonComponent.taskService.get(), (TaskProgressMonitor) singletonComponent.taskProgressMonitor.get(), (coil3.ImageLoader) singletonComponent.imageLoader.get(), ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponent2.getApplicationContextModule(singletonComponent)));
          }
          case 22:  {
            // Takes the daily task service from root id 27 along with the shared DataStoreManager
            // and UserApi.
            return new TaskCenterViewModel((DataStoreManager) singletonComponent.dataStoreManager.get(), (DailyTaskService) singletonComponent.dailyTaskService.get(), (UserApi) singletonComponent.userApi.get());
          }
          case 23:  {
            return new UserAgreementViewModel((ApiService) singletonComponent.apiService.get());
          }
          case 24:  {
            // Takes the module's Context, the shared DataStoreManager and the shared image loader.
            return new WorkCenterViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponent2.getApplicationContextModule(singletonComponent)), (DataStoreManager) singletonComponent.dataStoreManager.get(), (coil3.ImageLoader) singletonComponent.imageLoader.get());
          }
          // Reached only for an id outside 0 to 24, which initialize never assigns.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
