// Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager): only the members this app calls. Not the real library.
package me.jessyan.retrofiturlmanager;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Sends each request to its registered domain: the one named by the request's "Domain-Name" header
 * (see putDomain), else the global domain when one is set. Only scheme, host and port are
 * replaced; path and query stay as the request has them.
 */
public class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";

    private static final RetrofitUrlManager sInstance = new RetrofitUrlManager();

    private final Map<String, HttpUrl> mDomainNameHub = new ConcurrentHashMap<>();
    private volatile HttpUrl mGlobalDomain;

    private final Interceptor mInterceptor = new Interceptor() {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            return chain.proceed(processRequest(chain.request()));
        }
    };

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return sInstance;
    }

    /**
     * Adds the interceptor that rewrites each request's domain to the builder.
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(mInterceptor);
    }

    /**
     * Registers a domain under a name; requests carrying the header "Domain-Name: name" go there.
     */
    public void putDomain(String domainName, String domainUrl) {
        mDomainNameHub.put(domainName, HttpUrl.get(domainUrl));
    }

    /**
     * Sends every request without a named domain to this domain (e.g. http://127.0.0.1:8080).
     */
    public void setGlobalDomain(String globalDomain) {
        mGlobalDomain = HttpUrl.get(globalDomain);
    }

    private Request processRequest(Request request) {
        Request.Builder newBuilder = request.newBuilder();
        HttpUrl domain = null;
        String domainName = request.header(DOMAIN_NAME);
        if (domainName != null) {
            domain = mDomainNameHub.get(domainName);
            newBuilder.removeHeader(DOMAIN_NAME);
        }
        // A Domain-Name that was never registered falls back to the global domain here; the
        // library leaves such a request's URL as it is.
        if (domain == null) {
            domain = mGlobalDomain;
        }
        if (domain == null) {
            return newBuilder.build();
        }
        HttpUrl newUrl = request.url().newBuilder()
                .scheme(domain.scheme())
                .host(domain.host())
                .port(domain.port())
                .build();
        return newBuilder.url(newUrl).build();
    }
}
