/*
 * Builds the Retrofit client and the three API interfaces the data layer calls through.
 * createRetrofit hands off to APIs.INSTANCE, and each create method asks the Retrofit it is given
 * for an implementation of one interface, so callers first obtain a Retrofit and then pass it to
 * the create methods.
 */
package unnamed;

import com.dorvaria.yitu.data.datasource.api.APIs;
import com.dorvaria.yitu.data.datasource.api.ApiService;
import com.dorvaria.yitu.data.datasource.api.CollageApi;
import com.dorvaria.yitu.data.datasource.api.FrameApi;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;

public final class ApiServiceFactory {
    /**
     * One shared instance; the class keeps no state, so each method's result depends only on its
     * argument.
     */
    public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

    public final Retrofit createRetrofit() {
        return APIs.INSTANCE.createRetrofit();
    }

    public final ApiService createApiService(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // Retrofit.create returns a new proxy on every call, so calling this twice gives two
        // distinct service objects.
        Object service = retrofit.create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(service, "create(...)");
        return (ApiService) service;
    }

    public final CollageApi createCollageApi(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object service = retrofit.create(CollageApi.class);
        Intrinsics.checkNotNullExpressionValue(service, "create(...)");
        return (CollageApi) service;
    }

    public final FrameApi createFrameApi(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object service = retrofit.create(FrameApi.class);
        Intrinsics.checkNotNullExpressionValue(service, "create(...)");
        return (FrameApi) service;
    }
}
