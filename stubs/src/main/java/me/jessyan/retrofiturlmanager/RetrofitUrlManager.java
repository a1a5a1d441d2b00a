/*
 * Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager), which Maven Central does not
 * serve. Only what the app calls, written from its callers: named domains (putDomain/fetchDomain)
 * that requests choose with a "Domain-Name" header, a global domain for all other requests, and
 * with(builder), which adds the OkHttp interceptor that rewrites the request URLs.
 */
package me.jessyan.retrofiturlmanager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUrlManager {
    private static final String DOMAIN_NAME = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();
    private volatile HttpUrl globalDomain;

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public void putDomain(String domainName, String domainUrl) {
        domains.put(domainName, HttpUrl.get(domainUrl));
    }

    public HttpUrl fetchDomain(String domainName) {
        return domains.get(domainName);
    }

    /**
     * Host for every request that names no known domain.
     */
    public void setGlobalDomain(String globalDomainUrl) {
        globalDomain = HttpUrl.get(globalDomainUrl);
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(processRequest(chain.request())));
    }

    /**
     * Sends the request to its named domain (the header is removed), else to the global domain;
     * unchanged when neither is set. Scheme, host and port come from the domain, and a path of the
     * domain goes in front of the request's path.
     */
    private Request processRequest(Request request) {
        Request.Builder builder = request.newBuilder();
        HttpUrl domain = null;
        String domainName = request.header(DOMAIN_NAME);
        if (domainName != null) {
            builder.removeHeader(DOMAIN_NAME);
            domain = domains.get(domainName);
        }
        if (domain == null) {
            domain = globalDomain;
        }
        if (domain == null) {
            return builder.build();
        }
        String prefix = domain.encodedPath();
        if (prefix.endsWith("/")) {
            prefix = prefix.substring(0, prefix.length() - 1);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(domain.scheme())
                .host(domain.host())
                .port(domain.port())
                .encodedPath(prefix + request.url().encodedPath())
                .build();
        return builder.url(url).build();
    }
}
