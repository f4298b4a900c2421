/*
 * Wraps the DailyService network calls and the UserDao store for user operations, and most methods
 * turn thrown errors into fallback values instead of rethrowing. getUser fetches the current user
 * and, on success, caches it locally as a single Gson JSON string through saveUserToLocalDatase;
 * getUserfromDatabase reads that string back and parses it. login and resetPassword reduce
 * responses to a status code or a success flag, loadAvatar resolves an avatar URL with a
 * generated-initials fallback, and getAppVersion makes a blocking call.
 */
package com.teltetia.kidizzdaily.network.repository

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.teltetia.kidizzdaily.network.DailyService
import com.teltetia.kidizzdaily.network.dto.AppUpdate
import com.teltetia.kidizzdaily.network.dto.UserData
import com.teltetia.kidizzdaily.network.dto.password.AskPasswordResetDto
import com.teltetia.kidizzdaily.room.dao.UserDao
import com.teltetia.kidizzdaily.room.entity.UserEntityJson
import retrofit2.Response

class UserRepository(private val service: DailyService, private var userDao: UserDao
 )
{
    private val TAG = "userRepository"



    suspend fun loadAvatar( avatarid: String, userid: String,
                            firstname:String, lastname:String,textArray: Array<CharSequence>): String {
        try {
            val avatar = service.getAvatar(avatarid, userid)
            if (avatar.isSuccessful && avatar.body() != null) {
                // When the body lacks mediaUrl, an initials URL is built; the colour is
                // textArray[userid % 10], so userid "23" picks index 3. A non-numeric id or empty
                // name throws here and is caught, reaching the fallback below.
                return avatar.body()!!["mediaUrl"]?.asString ?: run {
                    Log.e("URl avatar", "https://ui-avatars.com/api/?name=" + firstname.substring(0, 1) +"+"+lastname.substring(0, 1)+"&background=" + textArray[userid.toInt() % 10] + "&color=fff")
                    "https://ui-avatars.com/api/?name=" + firstname.substring(0, 1) +"+"+lastname.substring(0, 1) +
                            "&background=" + textArray[userid.toInt() % 10] + "&color=fff"
                }
            }  else {
                Log.e("RESULT", userid+" ERRROROR")
            }
        } catch (ex: Throwable) {
            Log.e(TAG, ex.toString())
        }

        // Fall back to a generated initials avatar, coloured by user id (0 when it is not a number)
        Log.e("URl avatar", "https://ui-avatars.com/api/?name=" + firstname.take(1) +"+"+lastname.take(1)+"&background=" + textArray[(userid.toIntOrNull() ?: 0).mod(10)] + "&color=fff")

        // take(1) tolerates empty names and mod(10) keeps the index in 0..9 even for negative ids
        // (-3 gives 7), so textArray needs at least ten entries.
        return "https://ui-avatars.com/api/?name=" + firstname.take(1) +"+"+lastname.take(1) +
                "&background=" + textArray[(userid.toIntOrNull() ?: 0).mod(10)] + "&color=fff"
    }

    suspend fun login(username:String, password:String): Int {
        return try {
            var jsonauth = JsonObject()
            jsonauth.addProperty("email", username)
            jsonauth.addProperty("password", password)


            val response = service.login(jsonauth)
            // The status is returned for both success and failure responses, so the caller decides
            // what each code means.
            response.code()

        }catch (e: Throwable)
        {
            Log.e(TAG, e.toString())
            // Any thrown error is reported as noInternet; otherwise the raw HTTP status is returned.
            DailyService.noInternet
        }
    }

    suspend fun saveUserToLocalDatase(user : UserData)
    {
        val json = Gson().toJson(user)
        userDao.insert(UserEntityJson(0, json))
    }




    suspend fun getUserfromDatabase() : UserData?
    {
        return try{

            val response = userDao.get()

            // Any exception from the read or the parse makes this return null.
            Gson().fromJson(response.user, UserData::class.java)
        }catch (ex: Throwable) {
            null
        }
    }

    suspend fun getUser(): UserData? {

        return try {

            val response = service.getUser()


            if (response.isSuccessful && response.body() != null) {
                // The user is cached before returning, so a later getUserfromDatabase sees this
                // latest copy.
                saveUserToLocalDatase(response.body()!!)
                response.body()!!
            } else {


                null

            }
        } catch (ex: Throwable) {
            Log.e(TAG, ex.toString())
            null
        }

    }

    suspend fun resetPassword(email: String,userResponseToken : String ): Boolean {
        return try{
            // Only the success flag is kept; any error body is discarded.
            service.resetPassword(AskPasswordResetDto(email, userResponseToken)).isSuccessful

        }catch (ex: Throwable)
        {
            Log.e(TAG, ex.toString())
            false
        }
    }

    fun getAppVersion(app: String, plateforme: String): Response<AppUpdate>? {

        return try{
            // execute() is Retrofit's synchronous call, so this must not run on the main thread;
            // the raw Response is returned for the caller to check.
            service.appUpdate(app, plateforme).execute()

        }catch (e: Throwable)
        {
            Log.e("ERROR", "error")
            null
        }
    }

}
