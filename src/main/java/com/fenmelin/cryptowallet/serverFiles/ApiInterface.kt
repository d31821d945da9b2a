/*
 * Declares Retrofit endpoints whose full address is supplied at call time through @Url, so one
 * interface serves any path. Three universalApi overloads cover a plain GET, a form-encoded POST
 * and a multipart POST, each converted into a Gson JsonObject.
 */
package com.fenmelin.cryptowallet.serverFiles

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url

interface ApiInterface {

    //Without Parameters Api
    @GET
    fun universalApi(@Url url: String): Call<JsonObject>

    //With Parameters
    @FormUrlEncoded
    @POST
    fun universalApi(@Url url: String?, @FieldMap fieldMap: Map<String, String>?): Call<JsonObject>

    //Multi-part With Parameters
    @Multipart
    @POST
    fun universalApi(
        @Url url: String?, @PartMap partMap: Map<String?, @JvmSuppressWildcards RequestBody>?,
        @Part files: List<MultipartBody.Part?>?
    ): Call<JsonObject>

    /**
     * Kept separate because a body whose top level is a JSON array cannot be converted into
     * JsonObject.
     */
    @GET
    fun universalGetApi(@Url url: String?): Call<JsonArray>
}
