/*
 * Declares the Retrofit endpoints behind the auth API, with paths resolved against the configured
 * base URL. The three login calls and getUserInfo return the raw Response, so the caller checks
 * the status and converts the body itself. The other calls let the converter parse the body, and
 * all of them except getReferrals are used only for success or failure.
 */
package com.dravalin.share.api.auth

import com.dravalin.share.api.model.referral.ReferralInfo
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

internal interface AuthService {

    /**
     * The body is form-encoded, and Retrofit leaves out a field whose value is null, so a null
     * push token is not sent at all.
     */
    @FormUrlEncoded
    @POST("users/google_login")
    fun googleLogin(@Field("id_token") googleToken: String,
                    @Field("device_fingerprint") deviceId: String,
                    @Field("push_token") pushToken: String?): Single<Response<ResponseBody>>

    @FormUrlEncoded
    @POST("users/fb_login")
    fun facebookLogin(@Field("fbId") fbId: String,
                             @Field("fbToken") fbToken: String,
                             @Field("device_fingerprint") deviceId: String,
                             @Field("push_token") pushToken: String?): Single<Response<ResponseBody>>

    @FormUrlEncoded
    @POST("users/unique_identifier_login")
    fun uniqueIdentifierLogin(@Field("unique_identifier") uniqueId: String,
                                     @Field("device_fingerprint") deviceId: String,
                                     @Field("push_token") pushToken: String?): Single<Response<ResponseBody>>

    @FormUrlEncoded
    @POST("users/push_token")
    fun setPushToken(@Field("token") pushToken: String): Single<Any>

    /**
     * This POST has no body; the request carries only the headers added by the client's
     * interceptors.
     */
    @POST("users/user_info")
    fun getUserInfo(): Single<Response<ResponseBody>>

    @GET("referrals")
    fun getReferrals(): Single<ReferralInfo>

    @FormUrlEncoded
    @POST("activate_referral_code")
    fun setReferralCode(@Field("code") code: String): Single<Any>

    @POST("users/logout")
    fun logout(): Single<Any>

    @FormUrlEncoded
    @POST("inapp/validate_android_purchase")
    fun validateGooglePurchase(@Field("sku") itemSku: String,
                               @Field("purchase_token") purchaseToken: String): Single<Any>

    @FormUrlEncoded
    @POST("inapp/validate_amazon_purchase")
    fun validateAmazonPurchase(@Field("sku") itemSku: String,
                               @Field("purchase_token") purchaseToken: String): Single<Any>

    /**
     * The Boolean is sent as the text true or false.
     */
    @FormUrlEncoded
    @POST("users/offerwall_impression")
    fun adImpression(@Field("is_video") isVideo: Boolean): Single<Any>
}
