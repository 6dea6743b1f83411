package unnamed;

import com.dorvaria.yitu.YituApplication;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application component's type: the singleton component with the entry points Hilt and the
 * app read from it.
 */
public abstract class SingletonComponentBase implements SingletonComponent, GeneratedComponent,
    YituApplicationInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint, WeChatShareEntryPoint,
    PangleAdManagerEntryPoint, DataStoreManagerEntryPoint {
}
