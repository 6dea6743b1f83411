package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

public abstract class RetrofitProvider implements Provider {
   public static Retrofit getRetrofit() {
      // The result of checkNotNullFromProvides is cast to Retrofit, and any other type throws ClassCastException.
      return (Retrofit) Preconditions.checkNotNullFromProvides(ApiServiceFactory.INSTANCE.createRetrofit());
   }
}
