/*
 * Declares the Retrofit endpoints for the wallet's public data: supported chains, coin lists and
 * details, banners, notices, recommended fees, explore entries, currency tickers, wallet download
 * info and version checks. Each method returns an unexecuted Call whose result is wrapped in
 * HttpResponse. Nothing is sent until the caller runs execute or enqueue on that Call. Most paths
 * are relative to the Retrofit base URL. Two build an absolute URL from a path value, and two add
 * a Domain-Name header. Bodies are either a RequestBody built by the caller or form fields.
 */
package com.bravarex.wallet.request.api;

import com.bravarex.wallet.bean.AddcoinTabBean;
import com.bravarex.wallet.bean.AddressMoneys;
import com.bravarex.wallet.bean.BannerBean;
import com.bravarex.wallet.bean.BrowserBean;
import com.bravarex.wallet.bean.CountryMoney;
import com.bravarex.wallet.bean.Pai;
import com.bravarex.wallet.bean.explore.ExploreBean;
import com.bravarex.wallet.db.entity.Coin;
import com.bravarex.wallet.db.entity.Notice;
import com.bravarex.wallet.db.entity.Notices;
import com.bravarex.wallet.request.response.HttpResponse;
import com.bravarex.wallet.request.response.model.AppVersion;
import com.bravarex.wallet.request.response.model.CoinDetails;
import com.bravarex.wallet.request.response.model.Miner;
import com.bravarex.wallet.request.response.model.WalletDownLoad;
import com.bravarex.wallet.request.response.model.WithHold;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit.create turns this interface into a proxy and parses each method's annotations on its
 * first call, so a bad annotation fails then, not at startup, unless eager validation is enabled.
 */
public interface Apis {

    /**
     * A path with no leading slash is appended to the base URL's path, while a leading slash would
     * replace that path.
     */
    @GET("interface/supported-chain")
    Call<HttpResponse<List<Coin>>> getSupportedChain();

    /**
     * The caller builds the RequestBody, so its media type and bytes are sent exactly as given.
     */
    @POST("interface/platform-coins")
    Call<HttpResponse<String>> platformCoins(@Body RequestBody requestBody);

    /**
     * A POST with no body parameter makes Retrofit send an empty request body.
     */
    @POST("interface/recommend-coin")
    Call<HttpResponse<List<AddcoinTabBean>>> getRecommendCoinList();

    /**
     * type is a primitive int, so it is always sent and callers cannot leave it out.
     */
    @GET("interface/banner")
    Call<HttpResponse<List<BannerBean>>> getBanner(@Query("type") int type);


    /**
     * 获取默认基础币币种列表
     */
    @POST("interface/wallet-coin")
    Call<HttpResponse<List<Coin>>> getCoinList(@Body RequestBody requestBody);

    /**
     * 获取所有币种
     *
     */
    @POST("interface/wallet-coin/search")
    Call<HttpResponse<List<Coin>>> searchCoinList(@Body RequestBody requestBody);

    /**
     * 获取币种详情
     *
     */
    @POST("interface/wallet-coin/get-coin-by-id")
    Call<HttpResponse<CoinDetails>> getCoinDetails(@Body RequestBody requestBody);

    /**
     * 获取新的币种推荐
     */
    @POST("interface/recommend-coin/top")
    Call<HttpResponse<List<Coin>>> getNewRecCoinList();

    /**
     * 获取日平均手续费推荐
     */
    @GET("goapi/interface/fees/recommended")
    Call<HttpResponse<Miner>> getMinerList(@Query("name") String coinName);


    /**
     * 检查更新
     *
     */
    @POST("interface/app/update-version")
    Call<HttpResponse<AppVersion>> getUpdate(@Body RequestBody requestBody);


    /**
     * 获取公告列表
     *
     */
    @GET("interface/notice/list")
    Call<HttpResponse<Notices>> getNoticeList(@Query("page") int page, @Query("limit") int limit, @Query("type") int type);

    /**
     * 公告详情
     */
    @GET("interface/notice/detail")
    Call<HttpResponse<Notice>> getNoticeDetail(@Query("id") int id);



    /**
     * 添加反馈
     */
    @POST("interface/feedback/add")
    @FormUrlEncoded
    Call<HttpResponse> addFeedBack(@Field("type") int type, @Field("connect") String connect, @Field("content") String content);

    /**
     * 拍卖详情
     */
    @GET("http://{baseUrl}:8803/pai/devdetail")
    Call<HttpResponse<Pai>> getDevdetail(@Path("baseUrl") String baseUrl);

    @GET("interface/ticker/currency")
    Call<HttpResponse<List<CountryMoney>>> getCurrency();

    @POST("interface/trade/add-memo")
    Call<HttpResponse<List<String>>> saveLocalRemarks(@Body RequestBody requestBody);

    @GET("interface/explore")
    Call<HttpResponse<List<ExploreBean>>> getExploreList();

    /**
     * Returns the same ExploreBean list shape as getExploreList, narrowed to one category by id.
     */
    @GET("interface/explore/category")
    Call<HttpResponse<List<ExploreBean>>> getExploreCategory(@Query("id") int id);

    /**
     * ids is a single query value, so the caller must join several ids into one string; a null
     * value drops the parameter and sends the search with no ids.
     */
    @GET("interface/explore/search")
    Call<HttpResponse<List<ExploreBean.AppsBean>>> getExploreSearch(@Query("ids") String ids);

    /**
     * Shares the goapi prefix with getMinerList; a null platform leaves the query out.
     */
    @GET("goapi/interface/tokenview/explore")
    Call<HttpResponse<BrowserBean>> getBrowserUrl(@Query("platform") String platform);

    /**
     * burl fills the host part of an absolute https URL, so it should hold only a host and optional
     * port. A path value is percent-encoded, so a slash inside it cannot add a path. Null fields
     * are left out of the form body.
     */
    @FormUrlEncoded
    @POST("https://{burl}/wallet/account_list")
    Call<HttpResponse<AddressMoneys>> getAddressMoneys(@Path("burl") String burl,
                                                       @Field("signid") String signid,
                                                       @Field("plat") String plat,
                                                       @Field("currency") String currency,
                                                       @Field("cointype") String cointype);

    @GET("interface/wallet/info")
    Call<HttpResponse<WalletDownLoad>> getWalletDownLoad(@Query("platform_id") int platform_id);

    /**
     * Returns the same WalletDownLoad shape as getWalletDownLoad, but from v1/data/download-info
     * and with the static Domain-Name header, which Retrofit adds to every call of this method.
     */
    @GET("v1/data/download-info")
    @Headers(value = "Domain-Name: deposit_java")
    Call<HttpResponse<WalletDownLoad>> getWalletDownLoadzb(@Query("platform_id") int platform_id);


    @Headers(value = "Domain-Name: deposit_java")
    @POST("v1/data/version")
    Call<HttpResponse<AppVersion>> getUpdatezb(@Body RequestBody requestBody);

    /**
     * 查询币种公链是否在维护
     */
    @GET("interface/coin/get-with-hold")
    Call<HttpResponse<WithHold>> getWithHold(@Query("platform") String platform, @Query("coinname") String coinname);

}
