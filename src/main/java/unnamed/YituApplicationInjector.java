/*
 * Hilt entry point installed in the singleton component; its inject method performs member
 * injection into the YituApplication instance passed in.
 */
package unnamed;

import com.dorvaria.yitu.YituApplication;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = YituApplication.class)
@GeneratedEntryPoint
public interface YituApplicationInjector {
    void inject(YituApplication yituApplication);
}
