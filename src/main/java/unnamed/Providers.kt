/*
 * Factory functions, one per dependency, build the app's data layer from the Context, the
 * DataStoreManager, a Retrofit instance and each other's results. Most services take only the
 * Context and DataStoreManager. The three Retrofit APIs go through ApiServiceFactory.INSTANCE.
 * TaskDao is read off the AppDatabase. The repositories, the progress monitor and the payment
 * verification manager are put together from services that other functions here build. The
 * parameters fix the build order: DataStoreManager and AppDatabase come first, then the DAO and
 * the services, then TaskCacheRepository, and only then TaskProgressMonitor. @JvmStatic lets Java
 * callers use each function as a plain static method.
 */
package unnamed

import android.content.Context
import coil3.ImageLoader
import com.dorvaria.yitu.data.datasource.api.ApiService
import com.dorvaria.yitu.data.datasource.api.CollageApi
import com.dorvaria.yitu.data.datasource.api.DailyTaskService
import com.dorvaria.yitu.data.datasource.api.FrameApi
import com.dorvaria.yitu.data.datasource.api.HomeService
import com.dorvaria.yitu.data.datasource.api.ImageApi
import com.dorvaria.yitu.data.datasource.api.ImageUploadService
import com.dorvaria.yitu.data.datasource.api.PointDetailService
import com.dorvaria.yitu.data.datasource.api.ProductService
import com.dorvaria.yitu.data.datasource.api.StyleService
import com.dorvaria.yitu.data.datasource.api.TaskCreateService
import com.dorvaria.yitu.data.datasource.api.TaskService
import com.dorvaria.yitu.data.datasource.api.UserApi
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.datasource.local.db.AppDatabase
import com.dorvaria.yitu.data.datasource.local.db.dao.TaskDao
import com.dorvaria.yitu.data.repository.HomeCacheRepository
import com.dorvaria.yitu.data.repository.TaskCacheRepository
import com.dorvaria.yitu.data.repository.TaskProgressMonitor
import com.dorvaria.yitu.utils.PaymentVerificationManager
import retrofit2.Retrofit

// The bindings HiltComponents builds through these. Each returns a new object; the component keeps
// one of each, except the DAO, which it asks for on every use.

object ImageLoaderProvider {
    /**
     * The builder gets no options beyond the context, so the loader runs with Coil's default
     * settings.
     */
    @JvmStatic fun provideImageLoader(context: Context): ImageLoader = ImageLoader.Builder(context).build()
}

object DataStoreManagerProvider {
    @JvmStatic fun provideDataStoreManager(context: Context) = DataStoreManager(context)
}

object AppContextProvider {
    /**
     * It returns its argument unchanged, so the bound Context is exactly the one the caller passes
     * in. No application context is derived here.
     */
    @JvmStatic fun provideAppContext(context: Context): Context = context
}

object AppDatabaseProvider {
    /**
     * It delegates to AppDatabase.getDatabase instead of building a Room instance here, so any
     * instance reuse in that method applies.
     */
    @JvmStatic fun provideAppDatabase(context: Context) = AppDatabase.getDatabase(context)
}

object TaskDaoProvider {
    /**
     * The DAO comes from the database argument, so the TaskDao binding depends on the AppDatabase
     * binding.
     */
    @JvmStatic fun provideTaskDao(database: AppDatabase) = database.taskDao()
}

object TaskCacheRepositoryProvider {
    /**
     * It joins the network TaskService, the Room TaskDao and DataStoreManager. LocalCacheTest
     * wires the same three by hand over an in-memory database.
     */
    @JvmStatic fun provideTaskCacheRepository(taskService: TaskService, taskDao: TaskDao, dataStoreManager: DataStoreManager) =
        TaskCacheRepository(taskService, taskDao, dataStoreManager)
}

object TaskProgressMonitorProvider {
    /**
     * It needs the TaskCacheRepository built just above, so that repository must exist before the
     * monitor can.
     */
    @JvmStatic fun provideTaskProgressMonitor(taskCacheRepository: TaskCacheRepository, dataStoreManager: DataStoreManager) =
        TaskProgressMonitor(taskCacheRepository, dataStoreManager)
}

object HomeCacheRepositoryProvider {
    /**
     * LocalCacheTest checks that this repository returns the stored home data when the network
     * request fails.
     */
    @JvmStatic fun provideHomeCacheRepository(homeService: HomeService, dataStoreManager: DataStoreManager) =
        HomeCacheRepository(homeService, dataStoreManager)
}

object PaymentVerificationManagerProvider {
    /**
     * Both arguments are built by functions below, ProductService from the Context and
     * DataStoreManager and UserApi from the same pair.
     */
    @JvmStatic fun providePaymentVerificationManager(productService: ProductService, userApi: UserApi) =
        PaymentVerificationManager(productService, userApi)
}

object ApiServiceProvider {
    /**
     * Only these three APIs are made from the Retrofit instance, and all three go through the
     * shared ApiServiceFactory instance.
     */
    @JvmStatic fun provideApiService(retrofit: Retrofit): ApiService = ApiServiceFactory.INSTANCE.createApiService(retrofit)
}

object CollageApiProvider {
    @JvmStatic fun provideCollageApi(retrofit: Retrofit): CollageApi = ApiServiceFactory.INSTANCE.createCollageApi(retrofit)
}

object FrameApiProvider {
    @JvmStatic fun provideFrameApi(retrofit: Retrofit): FrameApi = ApiServiceFactory.INSTANCE.createFrameApi(retrofit)
}

object UserApiProvider {
    /**
     * From here on, each service is built from the Context and DataStoreManager alone.
     */
    @JvmStatic fun provideUserApi(context: Context, dataStoreManager: DataStoreManager) = UserApi(context, dataStoreManager)
}

object ImageUploadServiceProvider {
    @JvmStatic fun provideImageUploadService(context: Context, dataStoreManager: DataStoreManager) =
        ImageUploadService(context, dataStoreManager)
}

object StyleServiceProvider {
    @JvmStatic fun provideStyleService(context: Context, dataStoreManager: DataStoreManager) = StyleService(context, dataStoreManager)
}

object HomeServiceProvider {
    @JvmStatic fun provideHomeService(context: Context, dataStoreManager: DataStoreManager) = HomeService(context, dataStoreManager)
}

object TaskCreateServiceProvider {
    @JvmStatic fun provideTaskCreateService(context: Context, dataStoreManager: DataStoreManager) =
        TaskCreateService(context, dataStoreManager)
}

object ImageApiProvider {
    @JvmStatic fun provideImageApi(context: Context, dataStoreManager: DataStoreManager) = ImageApi(context, dataStoreManager)
}

object ProductServiceProvider {
    @JvmStatic fun provideProductService(context: Context, dataStoreManager: DataStoreManager) = ProductService(context, dataStoreManager)
}

object PointDetailServiceProvider {
    @JvmStatic fun providePointDetailService(context: Context, dataStoreManager: DataStoreManager) =
        PointDetailService(context, dataStoreManager)
}

object DailyTaskServiceProvider {
    @JvmStatic fun provideDailyTaskService(context: Context, dataStoreManager: DataStoreManager) =
        DailyTaskService(context, dataStoreManager)
}
