/*
 * Declares the purchase calls as suspend Retrofit methods. Only the progress queries name a user,
 * by an Int id. The rest take no user argument and act for the account the request is sent as;
 * cancelSubscription switches that account by sending its own Forced-Auth-Token header. Every call
 * except cancelSubscription throws on a failing status. cancelSubscription returns a Retrofit
 * Response, so its status and error body reach the caller, who must check isSuccessful.
 * getActiveEFormCancellationRequest returns nothing, so whether it throws is its whole result.
 */
package api

import app.user.repository.SubscriptionProgress
import auth.AuthenticatorViewModelImpl
import billing.PromotionCodeResponse
import pricing.PriceCommunicationDetails
import response.CourseProgressResponse
import response.PendingPurchaseResponse
import response.ProductListResponse
import response.ProductResponse
import response.RestorePurchaseResponse
import response.SalesInfoResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import verification.VerifyProductRequest

/**
 * The server's side of purchases: the products on sale, the signed-in user's progress a
 * subscription covers, and the purchases on record for the account.
 */
interface PurchaseApi {

    /**
     * The user id goes as an Int query value, as in getCourseProgress, while the classroom calls
     * use Long ids.
     */
    @GET("purchase/progress")
    suspend fun getSubscriptionProgress(@Query("user_id") userId: Int): SubscriptionProgress

    /**
     * The user's progress in one course; null when the user has not started it.
     */
    @GET("purchase/course-progress")
    suspend fun getCourseProgress(
        @Query("user_id") userId: Int,
        @Query("target_language") targetLanguage: String,
        @Query("source_language") sourceLanguage: String,
    ): CourseProgressResponse?

    /**
     * The products on sale.
     */
    @GET("purchase/products")
    suspend fun getProducts(): ProductListResponse

    /**
     * Fetches one product by the id in its path; getPriceDetails takes the same id.
     */
    @GET("purchase/products/{id}")
    suspend fun getProduct(@Path("id") productId: String): ProductResponse

    /**
     * Parsed into its own type, not the ProductResponse that getProduct gives for the same id.
     */
    @GET("purchase/products/{id}/price-details")
    suspend fun getPriceDetails(@Path("id") productId: String): PriceCommunicationDetails

    /**
     * Restores the purchase on record for the signed-in account and answers with the product and
     * the updated user; fails when the account has none.
     */
    @POST("purchase/restore")
    suspend fun restorePurchase(): RestorePurchaseResponse

    /**
     * Verifies a purchase left pending; the user is null when there is none.
     */
    @POST("purchase/pending/verify")
    suspend fun verifyPendingPurchase(): PendingPurchaseResponse

    /**
     * Verifies a store purchase for the signed-in user: a paid one makes the user Pro, a pending
     * one is kept until it is verified again; answers with the updated user.
     */
    @POST("purchase/verify")
    suspend fun verifyPurchase(@Body request: VerifyProductRequest): PendingPurchaseResponse

    /**
     * Redeems a promotion code for the signed-in user: its coupon and the updated user.
     */
    @POST("purchase/coupon")
    suspend fun redeemCoupon(@Body request: AuthenticatorViewModelImpl): PromotionCodeResponse

    /**
     * The sales offer for the signed-in user at a position (SalesPosition.id).
     */
    @GET("purchase/sales")
    suspend fun getSalesPosition(@Query("position") position: String): SalesInfoResponse

    /**
     * Cancels the subscription of the account the token belongs to, which need not be the
     * signed-in one (the B2C account a DKT login replaces); the reason may be empty.
     */
    @FormUrlEncoded
    @POST("purchase/subscription/cancel")
    suspend fun cancelSubscription(@Header("Forced-Auth-Token") authToken: String, @Field("reason") reason: String): Response<Unit>

    /**
     * Answers when the user has asked to cancel the subscription on the e-form and the request is
     * still open; an error otherwise.
     */
    @GET("purchase/subscription/cancellation-request")
    suspend fun getActiveEFormCancellationRequest()
}
