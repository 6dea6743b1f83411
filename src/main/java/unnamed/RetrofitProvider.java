package unnamed;

import retrofit2.Retrofit;

public abstract class RetrofitProvider implements lO {
   public static Retrofit getRetrofit() {
      // The result of HM.d is cast to Retrofit, and any other type throws ClassCastException.
      return (Retrofit) HM.d(ApiServiceFactory.INSTANCE.createRetrofit());
   }
}
