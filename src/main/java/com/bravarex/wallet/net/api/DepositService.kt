package com.bravarex.wallet.net.api

import com.bravarex.base.deposit.DepositUser
import com.bravarex.base.net.model.HttpResponse
import com.bravarex.wallet.bean.invite.InviteInfoBean
import com.bravarex.wallet.db.entity.CarEUser
import com.bravarex.wallet.db.entity.CarUser
import com.bravarex.wallet.db.entity.Contacts
import com.bravarex.wallet.db.entity.ScanPay
import com.bravarex.wallet.db.entity.TContacts
import com.bravarex.wallet.deposit.model.DepositCoinAddress
import com.bravarex.wallet.deposit.model.DepositCoinBean
import com.bravarex.wallet.deposit.model.DepositLogout
import com.bravarex.wallet.deposit.model.DepositTransaction
import com.bravarex.wallet.deposit.model.DepositTransactionInfo
import com.bravarex.wallet.request.response.model.AreaCode
import com.bravarex.wallet.request.response.model.CardType
import com.bravarex.wallet.request.response.model.UploadImg
import com.bravarex.wallet.request.response.model.UploadToken
import com.bravarex.wallet.request.response.model.VerifyInfo
import com.bravarex.wallet.request.response.model.VerifyOcr
import com.bravarex.wallet.request.response.model.VerifyOcrMid
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * deposit api
 */
interface DepositService {
    /**
     * 交易 提现
     *
     * @param currency 货币名称
     * @param amount 金额
     * @param fee 手续费
     * @param opp_address userid(手机号)或者地址
     * @param rid 唯一签名
     * @param type 提交币种类型
     */
    @Headers("Domain-Name: deposit")
    @FormUrlEncoded
    @POST("v1/coin/withdraw")
    suspend fun depositWithDraw(@Field("currency") currency: String, @Field("amount") amount: String,
                                @Field("fee") fee: String, @Field("opp_address") opp_address: String,
                                @Field("rid") rid: String, @Field("mode") mode: String,
                                @Field("payword") payword: String, @Field("code") code: String,
                                @Field("type") type: String): HttpResponse<Any>

    /**
     * 获取币种资产
     */
    @Headers("Domain-Name: deposit")
    @GET("v1/coin/assets")
    suspend fun getCoinAssets(@Query("currency") currency: String): HttpResponse<DepositCoinBean.DepositAsset>

    /**
     * 获取存取地址
     */
    @Headers("Domain-Name: deposit")
    @GET("v1/coin/get-address")
    suspend fun getDepositCoinAddress(@Query("currency") currency: String): HttpResponse<DepositCoinAddress>

    /**
     * 获取充值提现记录
     */
    @Headers("Domain-Name: deposit")
    @GET("v1/coin/get-record")
    suspend fun getDepositTransaction(@Query("currency") currency: String, @Query("page") page: Int, @Query("size") size: Int): HttpResponse<DepositTransactionInfo>

    /**
     * 获取交易详情
     */
    @Headers("Domain-Name: deposit")
    @GET("v1/coin/record-detail")
    suspend fun getDepositTransactionDetail(@Query("id") id: String): HttpResponse<DepositTransaction>
    /**
     * 上传用户头像
     * @param file 文件
     */
    @Headers("Domain-Name: deposit")
    @Multipart
    @POST("v1/user/upload-avatar")
    suspend fun uploadAvatar(@Part file: MultipartBody.Part): HttpResponse<Any>
    /**
     * 上传图片
     * @param file 图片
     */
    @Headers("Domain-Name: deposit")
    @Multipart
    @POST("v1/upload/upload-image")
    suspend fun uploadImage(@Part file: MultipartBody.Part): HttpResponse<UploadImg>

    /**
     * 用户相关 获取用户信息
     */
    @Headers("Domain-Name: deposit")
    @POST("v1/user/info")
    suspend fun getUser(): HttpResponse<DepositUser>

    /**
     * 试图登出
     */
    @Headers("Domain-Name: deposit")
    @POST("v1/user/logout")
    suspend fun logout(): HttpResponse<DepositLogout>

    /**
     * 验证支付密码
     */
    @Headers("Domain-Name: deposit")
    @FormUrlEncoded
    @POST("v1/user/validate-pay-password")
    suspend fun validatePayPassword(@Field("pay_password") pay_password: String): HttpResponse<Any>

    /**
     * 用户相关 编辑信息
     * @param username
     * @param avatar_path
     */
    @Headers("Domain-Name: deposit")
    @POST("v1/user/edit-brief-info")
    @FormUrlEncoded
    suspend fun editUser(@Field("username") username: String, @Field("avatar_path") avatar_path: String): HttpResponse<CarEUser>

    /**
     * 获取车队简要信息
     */
    @GET("v1/fleet/brief-info")
    @Headers("Domain-Name: deposit")
    suspend fun carUser(): HttpResponse<CarUser>

    /**
     * 创建车队
     */
    @Headers("Domain-Name: deposit")
    @FormUrlEncoded
    @POST("v1/fleet/create-fleet")
    suspend fun createFleet(@Field("fleet_name") fleetName: String, @Field("contact") contact: String): HttpResponse<Any>

    /**
     * 车队的运输司机
     */
    @GET("v1/fleet/driver-certification")
    @Headers("Domain-Name: deposit")
    suspend fun driverCertification(): HttpResponse<Any>

    /**
     * 获取token
     */
    @Headers("Domain-Name: deposit")
    @GET("v1/certification/upload-token")
    suspend fun getUploadToken(): HttpResponse<UploadToken>

    /**
     *获取实名状态信息
     */
    @Headers("Domain-Name: deposit")
    @GET("v1/certification/real-info")
    suspend fun getVerify(): HttpResponse<VerifyInfo>

    /**
     * 上传OCR图片
     * @param url
     * @param key
     * @param token
     * @param idtype
     * @param file
     */
    @Multipart
    @POST
    suspend fun uploadOcrImage(@Url url: String, @Header("FZM-Ca-AppKey") key: String, @Part token: MultipartBody.Part, @Part idtype: MultipartBody.Part, @Part file: MultipartBody.Part): HttpResponse<VerifyOcrMid>

    /**
     *  OCR认证
     * @param mid
     */
    @Headers("Domain-Name: deposit")
    @POST("v1/certification/ocr")
    @FormUrlEncoded
    suspend fun getOcr(@Field("mid") mid: String): HttpResponse<VerifyOcr>


    /**
     * 上传二维码内容
     * @param recharge_op_addr：对手钱包地址
     * @param currency ：充值币种
     * @param amount ：充值数量
     * @param recharge_notify_url ：第三方接收充币成功的消息通知地址
     * @param recharge_sid：充币单号
     * @param pay_password ：支付密码
     * @param recharge_sign：签名
     */
    @Headers("Domain-Name: deposit")
    @POST("v1/coin/scan-recharge")
    @FormUrlEncoded
    suspend fun scanRecharge(
            @Field("recharge_op_addr") recharge_op_addr: String,
            @Field("currency") currency: String,
            @Field("amount") amount: String,
            @Field("recharge_notify_url") recharge_notify_url: String,
            @Field("recharge_sid") recharge_sid: String,
            @Field("pay_password") pay_password: String,
            @Field("recharge_sign") recharge_sign: String
    ): HttpResponse<ScanPay>

    /**
     * 邀请好友列表
     */
    @Headers("Domain-Name: deposit")
    @GET("v1/user/invite-info")
    suspend fun getInviteInfo(): HttpResponse<InviteInfoBean>

    /**
     * 获取国家区域码
     */
    @Headers("Domain-Name: deposit")
    @GET("v1/data/country")
    suspend fun getCountry(): HttpResponse<List<AreaCode>>

    /**
     * 获取国内证件类型
     */
    @Headers("Domain-Name: deposit")
    @GET("v1/data/card-type")
    suspend fun getCardType(): HttpResponse<List<CardType>>

    /**
     * 实名认证手持认证
     */
    @Headers("Domain-Name: deposit")
    @POST("v1/certification/identity-match")
    @FormUrlEncoded
    suspend fun identityMatch(@Field("cardtype") cardtype: String, @Field("cardid") cardid: String, @Field("name") name: String, @Field("mid") mid: String, @Field("country") country: String, @Field("file_id") file_id: String, @Field("is_face") is_face: String, @Field("matchmid") matchmid: String): HttpResponse<Any>

    /**
     * 编辑联系人
     */
    @POST("v1/contacts/edit")
    @Headers("Domain-Name: deposit")
    suspend fun updateContacts(@Body body: RequestBody): HttpResponse<Any>
    /**
     *  根据地址获取联系人
     */
    @POST("v1/contacts/get-contacts-by-address")
    @Headers("Domain-Name: deposit")
    suspend fun getContactsByAddress(@Body body: RequestBody): HttpResponse<List<TContacts>>
    /**
     * 获取单个联系人
     */
    @Headers("Domain-Name: deposit")
    @GET("v1/contacts/detail")
    suspend fun getContacts(@Query("id") id: Long): HttpResponse<Contacts>

    /**
     * 按关键字获取联系人列表
     */
    @GET("v1/contacts/list")
    @Headers("Domain-Name: deposit")
    suspend fun getContactsList(@Query("keyword") keyword: String): HttpResponse<List<Contacts>>

    /**
     * 删除联系人
     */
    @Headers("Domain-Name: deposit")
    @FormUrlEncoded
    @POST("v1/contacts/del")
    suspend fun deleteContacts(@Field("id") id: Long): HttpResponse<Any>

    /**
     * 同步联系人
     */
    @Headers("Domain-Name: deposit")
    @POST("v1/contacts/sync")
    suspend fun syncContacts(@Body body: RequestBody): HttpResponse<Any>


    /**
     * 故障反馈
     * @param content 反馈内容
     */
    @Headers("Domain-Name: deposit")
    @FormUrlEncoded
    @POST("v1/user/feedback")
    suspend fun feedback(@Field("content") content: String): HttpResponse<Any>
}
