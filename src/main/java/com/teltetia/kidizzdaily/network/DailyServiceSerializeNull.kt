/*
 * Declares a second check-in endpoint, identical to DailyService.makeCheckIn, which is served by
 * RetrofitClientSerializeNull so null DTO fields are sent as explicit JSON nulls.
 */
package com.teltetia.kidizzdaily.network

import com.teltetia.kidizzdaily.network.dto.checkIn.DailyInAndOutPutDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface DailyServiceSerializeNull {

    @PUT("api/apizz/daily/check-in/{childId}")
    suspend fun makeCheckIn(
        @Path("childId") childId: String,
        @Body checkIn: DailyInAndOutPutDto,

        ): Response<Any>

}
