/*
 * Declares the Retrofit endpoints the app calls on its server, covering sign-in, user and feature
 * lookup, child check-ins, daily transmissions, media links, upload credentials, version checks
 * and password reset. RetrofitClient builds the implementation on its shared client, so cookies
 * held in its jar go out with every call. Most methods suspend and return Response, so an HTTP
 * error comes back as a value the caller checks rather than as a thrown exception.
 */
package com.teltetia.kidizzdaily.network

import com.google.gson.JsonObject
import com.teltetia.kidizzdaily.network.dto.AppUpdate
import com.teltetia.kidizzdaily.network.dto.UserData
import com.teltetia.kidizzdaily.network.dto.aws.AwsRole
import com.teltetia.kidizzdaily.network.dto.checkIn.DailyInAndOutPutDto
import com.teltetia.kidizzdaily.network.dto.checkIn.DailyInOut
import com.teltetia.kidizzdaily.network.dto.dailytransmission.CreateDailyTransmission
import com.teltetia.kidizzdaily.network.dto.dailytransmission.CreateDailyTransmissionNewsDto
import com.teltetia.kidizzdaily.network.dto.dailytransmission.Daily
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogItem
import com.teltetia.kidizzdaily.network.dto.dailytransmission.UpdateTransmission
import com.teltetia.kidizzdaily.network.dto.modulesfeatures.ModulesAndFeatures
import com.teltetia.kidizzdaily.network.dto.password.AskPasswordResetDto
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface DailyService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path part
     * of the base URL, unlike the relative paths used by most other endpoints.
     */
    @POST("/api/auth/login-mobile")
    suspend fun login(
        @Body credentials: JsonObject,
    ): Response<Any>


    /**
     * schoolId is sent as a query string, giving a request such as
     * api/apizz/user/activated-features?schoolId=12 under the base URL.
     */
    @GET("api/apizz/user/activated-features")
    suspend fun getModules(
        @Query("schoolId") schoolId: String,
    ): Response<ModulesAndFeatures>

    @GET("api/apizz/user/me-with-meta")
    suspend fun getUser(): Response<UserData>


    //IN N OUT/Check In

    @GET("api/apizz/daily/check-in/{sectionId}")
    suspend fun getCheckIn(
        @Path("sectionId") sectionId: String,
        @Query("date") date: String,
    ): Response<List<DailyInOut>>

    /**
     * This is the same endpoint as DailyServiceSerializeNull.makeCheckIn. Here the default Gson
     * omits null fields of the DTO, so use the other service when a field must be cleared with an
     * explicit null.
     */
    @PUT("api/apizz/daily/check-in/{childId}")
    suspend fun makeCheckIn(
        @Path("childId") childId: String,
        @Body checkIn: DailyInAndOutPutDto,

    ): Response<Any>

    //Daily/Diary
    @GET("api/apizz/daily/transmission/{sectionId}")
    suspend fun getDaily(
        @Path("sectionId") sectionId: String,
        @Query("date")  date: String,
    ): Response<List<Daily>>

    /**
     * Creating a transmission returns a list of log items, as publishTransmission does, whereas
     * update and delete each return a single item.
     */
    @POST("api/apizz/daily/transmission")
    suspend fun addTransmission(
        @Body transmission: CreateDailyTransmission,
    ): Response<List<DailyLogItem>>

    @PUT("api/apizz/daily/transmission")
    suspend fun updateTransmission(
        @Body transmission: UpdateTransmission
    ):  Response<DailyLogItem>


    /**
     * The DELETE carries no body; the transmission is identified by the date, child and uuid query
     * parameters together.
     */
    @DELETE("api/apizz/daily/transmission")
    suspend fun deleteTransmission(
        @Query("date") dateSelected : String,
        @Query("childId") childid : Int,
        @Query("transmissionUuid") uuid : String,
    ): Response<DailyLogItem>

    // UPD Permission
    @PUT("api/apizz/daily/settings/{schoolId}")
    suspend fun setTransmissionPermission(
        @Body allowingParent: JsonObject,
        @Path("schoolId") schoolId: Int,
    ): ResponseBody

    //Avatar

    @GET("api/apizz/media-attachment/{id}")
    suspend fun getMediaAttachment(
        @Path("id") mediaAttachmentId: Int,
    ): Response<JsonObject>

    /**
     * Both ids fill path segments in order, avatar first, and the reply is kept as an untyped JSON
     * object for the caller to read.
     */
    @GET("api/apizz/media-attachment/user-profile-picture-link/{avatarId}/{userId}")
    suspend fun getAvatar(
        @Path("avatarId") avatarid: String,
        @Path("userId") userid: String,
    ): Response<JsonObject>

    //UPD

    @GET ("/api/apizz/mobile-device/version")
    /**
     * This method does not suspend and returns a Call, so nothing is sent until the caller runs
     * execute() or enqueue() on it.
     */
    fun appUpdate(
        @Query ("app") app:  String,
        @Query ("platform") platform: String,
    ): Call<AppUpdate>

    //post photo

    @GET("api/apizz/media-attachment/new/assume-role")
    suspend fun getAwsConfig(
        @Query("filename") filename: String,
        @Query("contentType") contentType: String,
    ): Response<AwsRole>

    @POST("api/apizz/daily/transmission/publish")
    suspend fun publishTransmission(
        @Body transmissionNewsDto: CreateDailyTransmissionNewsDto
    ): Response<List<DailyLogItem>>

    @GET("api/apizz/daily/transmission/items/{sectionId}")
    suspend fun getDailyItems(
        @Path("sectionId") sectionId: String,
    )

    // reset password
    @POST("api/password/ask-reset")
    suspend fun resetPassword(
        @Body askPasswordResetDto: AskPasswordResetDto
    ): Response<Any>

    companion object {
        const val noInternet = 520
    }
}
