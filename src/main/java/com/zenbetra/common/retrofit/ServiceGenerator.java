/*
 * init builds one OkHttp client and one Retrofit, using Gson conversion and RxJava call adapters.
 * Calls pass through CacheInterceptor as an application interceptor, then the disk cache, then
 * RequestInterceptor at the network level. RetrofitUrlManager wraps the client, and each name/URL
 * pair in domainMap is registered with it so that services can target those URLs.
 */
package com.zenbetra.common.retrofit;

import android.content.Context;
import android.os.Environment;

import com.zenbetra.common.utils.Preconditions;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton that owns one Retrofit and one OkHttp client. init must run before createService.
 */
public class ServiceGenerator {
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes of disk cache.
     */
    private static final int cacheSize = 10 * 1024 * 1024;
    private static ServiceGenerator sInstance;
    private Retrofit mRetrofit;
    private Context context;
    private RequestInterceptor requestInterceptor;
    private CacheInterceptor cacheInterceptor;
    private Cache httpCache;

    public RequestInterceptor getRequestInterceptor() {
        return requestInterceptor;
    }

    public CacheInterceptor getCacheInterceptor() {
        return cacheInterceptor;
    }

    public Cache getHttpCache() {
        return httpCache;
    }

    /**
     * APP缓存文件存放文件夹
     */
    public File getHttpCacheDir() {
        // The internal cache dir is the default. The external cache dir is used when storage is
        // mounted or is not removable, and the system gives one.
        String cachePath = context.getCacheDir().getPath();
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) && context.getExternalCacheDir() != null) {
            cachePath = context.getExternalCacheDir().getPath();
        }
        return new File(cachePath);
    }

    private ServiceGenerator() {
    }

    /**
     * Creates the instance at most once under the class lock. init is a separate call and still
     * has to be made.
     */
    public static ServiceGenerator getInstance() {
        if (sInstance == null) {
            synchronized (ServiceGenerator.class) {
                if (sInstance == null) {
                    sInstance = new ServiceGenerator();
                }
            }
        }
        return sInstance;
    }

    /**
     * Calling init again replaces the interceptors, the cache and the Retrofit instance. Services
     * created earlier keep the old client.
     */
    public void init(Context ctx,Map<String,String> domainMap) {
        context = ctx;
        requestInterceptor = new RequestInterceptor();
        cacheInterceptor = new CacheInterceptor();
        httpCache = new Cache(getHttpCacheDir(), cacheSize);

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(cacheInterceptor)
                .cache(httpCache)
                .addNetworkInterceptor(requestInterceptor)
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.MINUTES));

        // RetrofitUrlManager adds its own URL-rewriting interceptor to the builder before the
        // client is built.
        OkHttpClient okHttpClient = RetrofitUrlManager.getInstance().with(builder).build();

        // Domains are registered on the shared RetrofitUrlManager instance, so later putDomain
        // calls elsewhere also affect this client. A null domainMap throws here.
        for(Map.Entry<String,String> entry :domainMap.entrySet()){
            RetrofitUrlManager.getInstance().putDomain(entry.getKey(),entry.getValue());
        }

        mRetrofit = new Retrofit.Builder()
                .baseUrl("https://api.example")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public <T> T createService(Class<T> tClass) {
        // Fails when init has not set a context.
        Preconditions.checkNotNull(context, "ServiceGenerator#init() can only be called once");
        return mRetrofit.create(tClass);
    }
}
