package com.torvenix.pellanix;

import com.google.gson.GsonBuilder;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.ICommonService;
import com.torvenix.pellanix.forum.ReqCheckSignInterceptor;
import com.torvenix.resource.Provider;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.torvenix.pellanix.basecommons.utils.MainThreadExecutor;

import org.greenrobot.eventbus.EventBus;

/**
 * The application graph of the older screens (the modules of InjectActivity/InjectFragment add to
 * it): the clients' EventBus and CommonClient on the old API service (API_DOMAIN + v3571/). The
 * clients post their results on this bus, apart from the default bus on which the screens' download
 * observers register; InjectActivity/InjectFragment listen on it while resumed.
 * The graph is made by BaseApplication.getObjectGraph(); code outside the injected screens takes the
 * client and its bus with getObjectGraph().get(...).
 */
@Module(library = true, injects = { CommonClient.class, EventBus.class })
public final class SyvimexApplicationModule {

    @Provides
    @Singleton
    EventBus provideEventBus() {
        return new EventBus();
    }

    @Provides
    @Singleton
    CommonClient provideCommonClient(EventBus eventBus) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ReqCheckSignInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        ICommonService service = new Retrofit.Builder()
                .baseUrl(Provider.getProperty("API_DOMAIN") + "v3571/")
                .client(client)
                // Replies reach the clients' callbacks on the main thread, where the screens that hear
                // their events touch views (Retrofit only does this by itself inside Android's runtime).
                .callbackExecutor(MainThreadExecutor.INSTANCE)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(ICommonService.class);
        return new CommonClient(service, eventBus);
    }
}
