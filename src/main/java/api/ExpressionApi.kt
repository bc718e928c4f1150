/*
 * Declares the expression calls as suspend Retrofit methods. The lists share one paging scheme:
 * each takes a cursor query value, 0 for the first page, and answers with an
 * ExpressionPageResponse. getExpression and the favourite toggle both answer with a single
 * ExpressionResponse.
 */
package api

import response.ExpressionPageResponse
import response.ExpressionResponse
import response.ExpressionStatisticsResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The server's expressions of the user: the practice statistics with the expression categories,
 * the paged expression lists, one expression, and the favourite toggle.
 */
interface ExpressionApi {

    /**
     * The counters, the vocabulary strength and the categories of the practice words page.
     */
    @GET("expressions/statistics")
    suspend fun getExpressionTags(): ExpressionStatisticsResponse

    /**
     * The expressions the user has learnt to recognise, from the page [cursor] names (0 is the
     * first); so the other lists.
     */
    @GET("expressions/passive")
    suspend fun getAllPassiveExpressions(@Query("cursor") cursor: Int): ExpressionPageResponse

    /**
     * Active expressions, paged the same way as the passive list.
     */
    @GET("expressions/active")
    suspend fun getAllActiveExpressions(@Query("cursor") cursor: Int): ExpressionPageResponse

    /**
     * Only the expressions marked favourite, so toggling a favourite changes what this list holds.
     */
    @GET("expressions/favourites")
    suspend fun getFavouriteExpressions(@Query("cursor") cursor: Int): ExpressionPageResponse

    /**
     * The category id goes into the path and the cursor into the query, so each category is paged
     * on its own.
     */
    @GET("expressions/categories/{id}")
    suspend fun getExpressionsByTag(@Path("id") categoryId: Long, @Query("cursor") cursor: Int): ExpressionPageResponse

    @GET("expressions/{id}")
    suspend fun getExpression(@Path("id") expressionId: Long): ExpressionResponse

    /**
     * Turns the expression's favourite mark on when it is off and off when it is on; answers with
     * the expression as it is now.
     */
    @POST("expressions/{id}/favourite")
    suspend fun addFavouriteExpression(@Path("id") expressionId: Long): ExpressionResponse
}
