/*
 * Builds Retrofit instances whose OkHttp client adds SSL settings, request logging, common headers
 * and 30-second timeouts. createRetrofit gets the platform provider from ARouter and, for one
 * platform, registers the deposit domain with RetrofitUrlManager. It then wraps the client builder
 * from provideClient. The header interceptor reads the login token, currency id and language from
 * local storage on every request, so changes there apply to the next call without rebuilding the
 * client.
 */
package com.bravarex.base.net

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.bravarex.base.BaseApplication
import com.bravarex.base.deposit.CacheManager
import com.bravarex.base.net.security.SSLSocketClient
import com.bravarex.base.provider.IPlatformProvider
import com.bravarex.base.utils.MMkvUtil
import com.bravarex.base.utils.PreferencesUtils
import com.bravarex.base.utils.ToolUtils
import java.util.concurrent.TimeUnit
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * @Description:客户端
 * 1,全局请求头
 * 2,log打印
 * 3,SSL
 */
class RetrofitClient {
    val LANGUAGE = "language"
    /**
     * These are the values stored under the language preference; getSelectLanguage maps each one
     * to a lang header tag.
     */
    val CHINA = 1  //简体中文
    val ENGLISH = 2   //美国英语
    val JAPANESE = 3 //日本语
    val KOREAN = 4  //韩语

    private fun initHeader(): Interceptor {
        // The platform id is resolved once, when the interceptor is created, and defaults to 1 if
        // the routed provider is not an IPlatformProvider. The token and preferences below are
        // read per request.
        var platformId = 1
        val provider = ARouter.getInstance().build("/base/platform").navigation()
        if (provider is IPlatformProvider){
            platformId = provider.getPlatformId()
        }
        return Interceptor { chain ->
            val original = chain.request()
            val login = CacheManager.newInstance().getLogin(BaseApplication.CONTEXT)
            // With no login the token stays empty and no Authorization header is sent; a token abc
            // becomes Bearer abc.
            var token: String = if (login != null) login.token else ""
            if (!TextUtils.isEmpty(token)) {
                token = "Bearer $token"
            }
            val requestBuilder = original.newBuilder()
            if (!TextUtils.isEmpty(token)) requestBuilder.header("Authorization", token)
            // header() replaces any value of the same name already on the request, so these
            // override headers declared on the API method. The version header joins name and code
            // with a comma, e.g. 1.2.0,12.
            requestBuilder.header("AppType", "TPOS")
                .header("Content-Type", "application/json")
                .header("Accept", "application/json")
                .header("Fzm-Request-Source", "wallet")
                .header("FZM-REQUEST-OS", "android")
                .header("FZM-REQUEST-UUID", ToolUtils.getMyUUID(BaseApplication.CONTEXT))
                .header("FZM-PLATFORM-ID", platformId.toString())
                .header(
                    "FZM-CURRENCY-ID",
                    getCountryRateId(BaseApplication.CONTEXT).toString()
                ) //法币id
                .header("lang", getSelectLanguage(BaseApplication.CONTEXT))
                .header(
                    "version",
                    ToolUtils.getVersionName(BaseApplication.CONTEXT)
                        .toString() + "," + ToolUtils.getVersionCode(BaseApplication.CONTEXT)
                )
                .header("device", Build.BRAND + "," + Build.MODEL + "," + Build.VERSION.RELEASE)
                .method(original.method(), original.body())
            // The original method and body are kept, so only the headers differ when the request
            // proceeds.
            chain.proceed(requestBuilder.build())
        }


    }


    // 日志拦截器，只在调试环境输出请求和响应
    private fun initLogInterceptor(): HttpLoggingInterceptor {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level =
            if (EnvLibConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        // 不在日志中输出令牌
        httpLoggingInterceptor.redactHeader("Authorization")
        return httpLoggingInterceptor
    }

    /**
     * Logging is a network interceptor and headers an application interceptor, so the log shows
     * each request after the header interceptor has run. The same builder is mutated and returned.
     */
    private fun provideClient(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        //添加https支持
        builder.sslSocketFactory(
            SSLSocketClient.getSSLSocketFactory(),
            SSLSocketClient.getTrustManager()
        )
            .hostnameVerifier(SSLSocketClient.getHostnameVerifier())

        // 日志拦截器
        builder.addNetworkInterceptor(initLogInterceptor())
        // 头部
        builder.addInterceptor(initHeader())
        // 设置超时
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)
        return builder
    }


    fun createRetrofit(baseUrl: String): Retrofit {
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(baseUrl)
        val urlManager = RetrofitUrlManager.getInstance()

        // 获取到平台Provider
        val provider = ARouter.getInstance().build("/base/platform").navigation() as IPlatformProvider
        // Unlike initHeader, the provider is cast directly here, so a null or different provider
        // makes the cast throw and createRetrofit fails.
        val depositUrl = provider.getDepositUrl()
        val platformId = provider.getPlatformId()

        // 存款 （java  打新  体育） 域名切换
        val cip = MMkvUtil.decodeString("CIP")

        // A deposit domain is registered only for platform id 84. A non-empty CIP value stored in
        // MMKV takes precedence; an empty or missing CIP falls back to getDepositUrl().
        if (platformId == 84){
            val depositDomainUrl =
                if (cip == null || cip.isEmpty()) depositUrl else cip
            // RetrofitUrlManager is a singleton, so this registration holds for every client it
            // wraps. Requests marked with the deposit_java domain name are redirected to this URL.
            urlManager.putDomain(EnvLibConfig.DEPOSIT_JAVA, depositDomainUrl)
        }

        // with() adds the URL manager's interceptor to the builder before build(), which is what
        // applies the registered domains.
        return retrofitBuilder.client(urlManager.with(provideClient(OkHttpClient.Builder())).build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /**
     *选择法币
     */
    fun getCountryRateId(context: Context): Int {
        // Returns 0 when no currency has been chosen; the value is sent as the FZM-CURRENCY-ID
        // header.
        return PreferencesUtils.getInt(context, "money_id", 0)
    }

    /**
     * 获取当前选择的语言
     */
    fun getLanguage(context: Context): Int {
        // Returns 0 when unset, which getSelectLanguage handles like any unknown value.
        return PreferencesUtils.getInt(context, LANGUAGE, 0)
    }

    /**
     * 根据选择的语言，返回对应的标记
     */
    fun getSelectLanguage(context: Context): String {
        // A stored 3 gives ja; 0 or any value outside 1 to 4 falls back to zh-CN.
        return when (getLanguage(context)) {
            CHINA -> "zh-CN"
            ENGLISH -> "en-US"
            JAPANESE -> "ja"
            KOREAN -> "ko"
            else -> "zh-CN"
        }
    }
}
