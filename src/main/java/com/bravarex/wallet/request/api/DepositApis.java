/*
 * Declares the Retrofit endpoints for the deposit account service: country codes, registration and
 * login, email, SMS and voice codes, login and pay passwords, supported coins, deposit addresses,
 * assets, fee settings, records, withdrawals, identity info and invite rewards. Each method
 * returns a lazy Call whose result is wrapped in HttpResponse and is sent only when executed or
 * enqueued. Every method carries the fixed header Domain-Name: deposit_java. Form fields that are
 * null are left out of the body, so one method can serve both its mobile and its email variant. A
 * few methods take the Authorization token as a parameter, and the rest declare none.
 */
package com.bravarex.wallet.request.api;

import com.bravarex.base.deposit.DepositLogin;
import com.bravarex.base.deposit.DepositSMS;
import com.bravarex.base.deposit.DepositUser;
import com.bravarex.wallet.bean.AddcoinTabBean;
import com.bravarex.wallet.bean.invite.InviteInfoBean;
import com.bravarex.wallet.bean.invite.InviteListBean;
import com.bravarex.wallet.bean.invite.RewardListBean;
import com.bravarex.wallet.deposit.model.DepositCoinAddress;
import com.bravarex.wallet.deposit.model.DepositCoinBean;
import com.bravarex.wallet.deposit.model.DepositCoinInfo;
import com.bravarex.wallet.deposit.model.DepositCoinInfoBean;
import com.bravarex.wallet.deposit.model.DepositIsRegister;
import com.bravarex.wallet.deposit.model.DepositLogout;
import com.bravarex.wallet.deposit.model.DepositRegister;
import com.bravarex.wallet.deposit.model.DepositTransaction;
import com.bravarex.wallet.deposit.model.DepositTransactionInfo;
import com.bravarex.wallet.deposit.model.ExternalUrl;
import com.bravarex.wallet.deposit.model.RedCoins;
import com.bravarex.wallet.deposit.model.Uid;
import com.bravarex.wallet.request.response.HttpResponse;
import com.bravarex.wallet.request.response.model.AreaCode;
import com.bravarex.wallet.request.response.model.DepositFeeConfig;
import com.bravarex.wallet.request.response.model.DepositMiner;
import com.bravarex.wallet.request.response.model.VerifyInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface DepositApis {

    /**
     * Interface fields are implicitly public static final, and this String is a compile-time
     * constant, so code that reads it copies the value in at compile time and must be recompiled
     * if it changes. The value is an https origin with no path, so any path joined to it needs its
     * own leading slash. For example, HOST + "/v1/data/country" forms a full URL, while HOST +
     * "v1/data/country" would run the path into the host name.
     */
    String HOST = "https://exchange.example";

    @Headers(value = "Domain-Name: deposit_java")
    @GET("v1/data/country")
    Call<HttpResponse<List<AreaCode>>> getCountry();

    /**
     * 校验验证码是否正确
     */
    @Headers(value = "Domain-Name: deposit_java")
    @POST("v1/send/pre-validate")
    @FormUrlEncoded
    Call<HttpResponse> codePreValidate(@Header("Authorization") String token,
                                       @Field("area") String area,
                                       @Field("mobile") String mobile,
                                       @Field("email") String email,
                                       @Field("codetype") String codetype,
                                       @Field("type") String type,
                                       @Field("code") String code);

    /**
     * 是否注册
     */
    @Headers(value = "Domain-Name: deposit_java")
    @POST("v1/user/is-reg")
    @FormUrlEncoded
    Call<HttpResponse<DepositIsRegister>> isRegister(@Field("reg_type") String reg_type,
                                                     @Field("mobile") String mobile,
                                                     @Field("area") String area,
                                                     @Field("email") String email);

    /**
     * 注册
     */
    @Headers(value = "Domain-Name: deposit_java")
    @POST("v1/user/reg")
    @FormUrlEncoded
    Call<HttpResponse<DepositRegister>> register(@Field("reg_type") String reg_type,
                                                 @Field("mobile") String mobile,
                                                 @Field("area") String area,
                                                 @Field("email") String email,
                                                 @Field("code") String code,
                                                 @Field("type") String type);

    /**
     * 登录
     */
    @Headers(value = "Domain-Name: deposit_java")
    @POST("v1/user/login")
    @FormUrlEncoded
    Call<HttpResponse<DepositLogin>> login(@Field("reg_type") String reg_type,
                                           @Field("mobile") String mobile,
                                           @Field("area") String area,
                                           @Field("email") String email,
                                           @Field("code") String code,
                                           @Field("type") String type);


    /**
     * 免密登录
     */
    @Headers(value = "Domain-Name: deposit_java")
    @POST("v1/user/one-touch-login")
    @FormUrlEncoded
    Call<HttpResponse<DepositLogin>> oneTouchLogin(@Field("token") String token);

    /**
     * 新登录
     */
    @Headers(value = "Domain-Name: deposit_java")
    @POST
    @FormUrlEncoded
    Call<HttpResponse<DepositLogin>> login2(@Field("login_type") String login_type,
                                            @Field("mobile") String mobile,
                                            @Field("area") String area,
                                            @Field("email") String email,
                                            @Field("code") String code,
                                            @Field("type") String type,
                                            @Field("password") String password,
                                            @Url String url);

    /**
     * 退出登录
     */
    @Headers(value = "Domain-Name: deposit_java")
    @POST("v1/user/logout")
    Call<HttpResponse<DepositLogout>> logout();

    /**
     * 用户信息
     */
    @Headers(value = "Domain-Name: deposit_java")
    @POST("v1/user/info")
    Call<HttpResponse<DepositUser>> getUser();

    /**
     * 绑定手机、邮箱
     */
    @Headers(value = "Domain-Name: deposit_java")
    @POST("v1/user/bind")
    @FormUrlEncoded
    Call<HttpResponse<DepositLogin>> bind(@Field("bind_type") String bind_type,
                                          @Field("area") String area,
                                          @Field("mobile") String mobile,
                                          @Field("code") String code,
                                          @Field("type") String type,
                                          @Field("email") String email);
    /**
     * 重设登录密码
     */
    @Headers(value = "Domain-Name: deposit_java")
    @POST("v1/user/retrieve-password")
    @FormUrlEncoded
    Call<HttpResponse<DepositLogin>> findPassword(@Field("retrieve_type") String retrieve_type,
                                                  @Field("area") String area,
                                                  @Field("mobile") String mobile,
                                                  @Field("code") String code,
                                                  @Field("type") String type,
                                                  @Field("email") String email,
                                                  @Field("password") String password);

    /**
     * 验证码发送
     */
    @Headers(value = "Domain-Name: deposit_java")
    @POST("v1/send/email")
    @FormUrlEncoded
    Call<HttpResponse<DepositSMS>> sendEmail(@Header("Authorization") String token,
                                             @Field("email") String email,
                                             @Field("codetype") String codetype,
                                             @Field("param") String param,
                                             @Field("extend_param") String extend_param,
                                             @Field("businessId") String businessId,
                                             @Field("ticket") String ticket);
    /**
     * 验证码发送
     */
    @Headers(value = "Domain-Name: deposit_java")
    @POST("v1/send/sms")
    @FormUrlEncoded
    Call<HttpResponse<DepositSMS>> sendSMS(@Header("Authorization") String token,
                                           @Field("area") String area,
                                           @Field("mobile") String mobile,
                                           @Field("codetype") String codetype,
                                           @Field("param") String param,
                                           @Field("extend_param") String extend_param,
                                           @Field("businessId") String businessId,
                                           @Field("ticket") String ticket);

    /**
     * 语音验证发送
     */
    @Headers(value = "Domain-Name: deposit_java")
    @POST("v1/send/voice")
    @FormUrlEncoded
    Call<HttpResponse<DepositSMS>> sendVoice(@Header("Authorization") String token,
                                             @Field("area") String area,
                                             @Field("mobile") String mobile,
                                             @Field("codetype") String codetype,
                                             @Field("businessId") String businessId,
                                             @Field("ticket") String ticket);



    /**
     * 设置登录密码
     */
    @Headers(value = "Domain-Name: deposit_java")
    @POST("v1/user/set-password")
    @FormUrlEncoded
    Call<HttpResponse<DepositLogin>> setPassword(@Field("password") String password,
                                                 @Field("code") String code,
                                                 @Field("type") String type);

    /**
     * 设置支付密码
     */
    @Headers(value = "Domain-Name: deposit_java")
    @POST("v1/user/set-pay-password")
    @FormUrlEncoded
    Call<HttpResponse<Uid>> setPayPassword(@Header("Authorization") String token,
                                           @Field("mode") String mode,
                                           @Field("type") String type,
                                           @Field("code") String code,
                                           @Field("old_pay_password") String old_pay_password,
                                           @Field("pay_password") String pay_password);

    /**
     * 密码验证
     */
    @Headers(value = "Domain-Name: deposit_java")
    @POST("v1/user/validate-pay-password")
    @FormUrlEncoded
    Call<HttpResponse> validatePayPassword(@Field("pay_password") String pay_password);


    /**
     * 存币支持币种
     */
    @Headers(value = "Domain-Name: deposit_java")
    @GET("v1/coin/get-support")
    Call<HttpResponse<List<RedCoins>>> getSupportCoins();

    /**
     * 充币地址
     */
    @Headers(value = "Domain-Name: deposit_java")
    @GET("v1/coin/get-address")
    Call<HttpResponse<DepositCoinAddress>> getDepositCoinAddress(@Query("currency") String currency);

    /**
     * 币种资产
     */
    @Headers(value = "Domain-Name: deposit_java")
    @GET("v1/coin/assets")
    Call<HttpResponse<DepositCoinBean.DepositAsset>> getCoinAssets(@Query("currency") String currency);

    /**
     * 手续费配置
     */
    @GET("v1/coin/get-fee-config")
    @Headers(value = "Domain-Name: deposit_java")
    Call<HttpResponse<DepositFeeConfig>> getDepositFeeConfig(@Query("name") String name);

    /**
     * 手续费配置
     */
    @GET("v1/coin/get-fee-config")
    @Headers(value = "Domain-Name: deposit_java")
    Call<HttpResponse<DepositFeeConfig>> getDepositFeeConfig(@Query("name") String name, @Query("chain") String chain);

    /**
     * 存币首页-推荐币种选择的币种列表
     */
    @Headers(value = "Domain-Name: deposit_java")
    @GET("v1/coin/optional-currency-list")
    Call<HttpResponse<List<AddcoinTabBean>>> getRecommendCoinList(@Query("search") String search);

    /**
     * 存币首页-推荐币种
     */
    @Headers(value = "Domain-Name: deposit_java")
    @GET("v1/coin/home-page")
    Call<HttpResponse<DepositCoinInfo>> getDepositCoinInfo();

    /**
     * 存币首页-我的存币
     */
    @Headers(value = "Domain-Name: deposit_java")
    @FormUrlEncoded
    @POST("v1/coin/index")
    Call<HttpResponse<DepositCoinInfoBean>> getDepositCoinInfo(@Field("names[]") List<String> coins);


    /**
     * 手续费列表
     */
    @GET("v1/coin/get-new-fee")
    @Headers(value = "Domain-Name: deposit_java")
    Call<HttpResponse<DepositMiner>> getDepositMinerList(@Query("name") String name, @Query("address") String address);

    /**
     * 交易记录
     */
    @Headers(value = "Domain-Name: deposit_java")
    @GET("v1/coin/get-record")
    Call<HttpResponse<DepositTransactionInfo>> getDepositTransaction(@Query("currency") String currency, @Query("page") int page, @Query("size") int size);

    /**
     * 交易记录详情
     */
     @GET("v1/coin/record-detail")
     @Headers(value = "Domain-Name: deposit_java")
     Call<HttpResponse<DepositTransaction>> getDepositTransactionDetail(@Query("id") String id);

    /**
     * 推荐币种选择
     */
    @FormUrlEncoded
    @POST("v1/coin/modify-optional-currency")
    @Headers(value = "Domain-Name: deposit_java")
    Call<HttpResponse<String>> setCoinOptional(@Field("op_type") String op_type, @Field("optional_currency") String optional_currency);

    /**
     * 提币
     */
    @Headers(value = "Domain-Name: deposit_java")
    @FormUrlEncoded
    @POST("v1/coin/withdraw")
    Call<HttpResponse> depositWithDraw(@Field("currency") String currency, @Field("amount") String amount, @Field("fee") String fee,
                                       @Field("opp_address") String opp_address, @Field("rid") String rid, @Field("mode") String mode, @Field("payword") String payword,
                                       @Field("code") String code, @Field("type") String type);

    /**
     * 提币
     */
    @Headers(value = "Domain-Name: deposit_java")
    @FormUrlEncoded
    @POST("v1/coin/withdraw")
    Call<HttpResponse> depositWithDraw(@Field("currency") String currency, @Field("amount") String amount, @Field("fee") String fee,
                                       @Field("opp_address") String opp_address, @Field("rid") String rid, @Field("mode") String mode, @Field("payword") String payword,
                                       @Field("code") String code, @Field("type") String type, @Field("chain") String chain);

    /**
     * 认证信息
     */
    @Headers(value = "Domain-Name: deposit_java")
    @GET("v1/certification/real-info")
    Call<HttpResponse<VerifyInfo>> getVerify();

    /**
     * 获取交易所链接
     */
    @Headers(value = "Domain-Name: deposit_java")
    @GET("v1/data/external-links")
    Call<HttpResponse<ExternalUrl>> externalLinks();

    /**
     * 邀请好友相关接口
     */
    @Headers(value = "Domain-Name: deposit_java")
    @GET("v1/user/invite-info")
    Call<HttpResponse<InviteInfoBean>> getInviteInfo(@Header("Authorization") String token);

    /**
     * Unlike getDepositTransaction, which takes page and size as ints, every query value here is a
     * String. Each one can therefore be left out by passing null, and none is checked as a number.
     * For example, a token, a null date, level "1", page "1" and size "20" produce the query
     * level=1&page=1&size=20 with no date parameter. monthDate is sent under the name date. A null
     * token drops the Authorization header instead of sending an empty one.
     */
    @Headers(value = "Domain-Name: deposit_java")
    @GET("v1/user/wallet-invite-reward")
    Call<HttpResponse<InviteListBean>> getInviteList(@Header("Authorization") String token, @Query("date") String monthDate, @Query("level") String level, @Query("page") String page, @Query("size") String size);

    /**
     * The data payload is a plain list, not a wrapper bean, and the call takes no page or size.
     * uid picks whose reward detail is listed, and a null uid sends the request without it. As
     * with the other invite calls, the token is sent as the Authorization header exactly as
     * passed, with no prefix added here.
     */
    @Headers(value = "Domain-Name: deposit_java")
    @GET("v1/user/invite-reward-detail")
    Call<HttpResponse<List<RewardListBean>>> getRewardList(@Header("Authorization") String token, @Query("uid") String uid);

}
