/*
 * Wraps the Retrofit interface in activity extensions that send a request asynchronously and
 * report back through listener callbacks. masterAPI chooses a form POST, a multipart POST or a GET
 * by which map is given, then maps the server's status field onto onResponse or onFailure.
 * getDataFromApi does a GET expecting a JSON array. Gson bodies are turned back into text and
 * reparsed with org.json before listeners see them. The putSmart helpers build the text parts and
 * file parts that masterAPI's multipart branch sends.
 */
package com.fenmelin.cryptowallet.serverFiles

import androidx.fragment.app.FragmentActivity

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.utils.logD

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Non-extension form for callers holding the activity as an argument; the JvmName is needed
 * because its JVM signature would otherwise clash with the extension's.
 */
@JvmName("masterAPIOf")
fun masterAPI(activity: FragmentActivity, urlEndPoint: String, hasMap: HashMap<String,String>? = null, hasMapMultiPart: HashMap<String?, RequestBody>? = null, files: ArrayList<MultipartBody.Part>? = ArrayList(), listener: ResponseListener) =
    activity.masterAPI(urlEndPoint, hasMap, hasMapMultiPart, files, listener)

/**
 * With no maps given, this shortcut always ends in the plain GET branch.
 */
fun FragmentActivity.masterAPI(urlEndPoint: String, responseListener: ResponseListener) = masterAPI(urlEndPoint, listener = responseListener)

fun FragmentActivity.masterAPI(urlEndPoint: String, hasMap: HashMap<String,String>? = null, hasMapMultiPart: HashMap<String?, RequestBody>? = null, files: ArrayList<MultipartBody.Part>? = ArrayList(), listener: ResponseListener)
{

    val apiInterface = ApiClient.getClient().create(ApiInterface::class.java)
    var call: Call<JsonObject>?
    logD("APICAll:$urlEndPoint")
    // hasMap wins when both maps are given; an empty but non-null hasMap still sends a form POST
    // with no fields.
    if (hasMap != null) {
        for(i in hasMap.entries){
            logD("MasterApi==>Param-->Key:-:${i.key}-->Value:-:${i.value}")
        }
        call = apiInterface.universalApi(urlEndPoint,hasMap)

    } else if (hasMapMultiPart != null && this != null) {
        for(i in hasMapMultiPart.entries){
            logD("MasterApi==>Param-->Key:-:${i.key}-->Value:-:${i.value}")
        }
        call = apiInterface.universalApi(urlEndPoint,hasMapMultiPart, files)
    } else {
        // With neither map, a GET is sent and any files are ignored.
        call = apiInterface.universalApi(urlEndPoint)
    }
    logD("APICAll:url ${call?.request()?.url}")
    call?.enqueue(object : Callback<JsonObject> {
        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
            // Stays the not-responding text unless the body carries a message key.
            var message: String = getString(R.string.server_not_responding)
            if (!response.isSuccessful || response.body() == null) {
                logD("MasterApi==>Response:-null")
                listener.onFailure(message)
            } else {
                // The Gson tree is written back to text so it can be reparsed as an org.json
                // object for the listener.
                val root = response.body().toString()
                logD("MasterApi==>Response:-$root")
                try {
                    val rootObject = JSONObject(root)
                    // Example: {"status":1,"message":"ok"} reaches onResponse with "ok"; status 0
                    // or 2 reaches onFailure; a body without status counts as success with the
                    // default message.
                    if (rootObject.has("status")) {
                        if (rootObject.has("message")) message = rootObject.getString("message")
                        // A status that cannot be read as an int throws JSONException, which lands
                        // in the catch below.
                        if (rootObject.getInt("status") == 0) {
                            listener.onFailure(message)
                        } else if (rootObject.getInt("status") == 1) {
                            listener.onResponse(rootObject, message)
                        } else {
                            listener.onFailure(message)
                        }
                    } else {
                        logD("MasterApi==>Error:-NoStatus")
                        listener.onResponse(rootObject, message)

                    }
                } catch (e: JSONException) {
                    logD("MasterApi==>JSONException:-${e.toString()}")
                    listener.onFailure(message)
                }
            }
        }

        // Network errors and body conversion errors arrive here; the throwable's text is only
        // logged, never passed on.
        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
            logD("MasterApi==>Failure:-${t.message.toString()}")
            listener.onFailure(getString(R.string.server_not_responding))

        }
    })
}
@JvmName("getDataFromApiOf")
fun getDataFromApi(activity: FragmentActivity, urlEndPoint: String, listener: ResponseJsonArrayListener) =
    activity.getDataFromApi(urlEndPoint, listener)

/**
 * Unlike masterAPI, nothing here checks a status: any successful array body goes straight to
 * onResponse, paired with the not-responding text as its message.
 */
fun FragmentActivity.getDataFromApi(urlEndPoint: String, listener: ResponseJsonArrayListener)
{

    val apiInterface = ApiClient.getClient().create(ApiInterface::class.java)
    val call: Call<JsonArray>

    call = apiInterface.universalGetApi(urlEndPoint)
    logD("APICAll:url ${call.request().url}")
    call.enqueue(object : Callback<JsonArray> {
        override fun onResponse(call: Call<JsonArray>, response: Response<JsonArray>) {
            var message: String = getString(R.string.server_not_responding)
            if (!response.isSuccessful || response.body() == null) {
                logD("MasterApi==>Response:-null")
                listener.onFailure(message)
            } else {
                val root = response.body().toString()
                logD("MasterApi==>Response:-$root")
                try {
                    listener.onResponse(JSONArray(root), message)
                } catch (e: JSONException) {
                    logD("MasterApi==>JSONException:-${e.toString()}")
                    listener.onFailure(message)
                }
            }
        }

        override fun onFailure(call: Call<JsonArray>, t: Throwable) {
            logD("MasterApi==>Failure:-${t.message.toString()}")
            listener.onFailure(getString(R.string.server_not_responding))

        }
    })
}

fun getBaseUrlEndPoint(urlEndPoint: String): String {


    return ""
}

/**
 * Stores the value as a text/plain part body under key, replacing any earlier value for that key.
 */
fun HashMap<String?, RequestBody>.putSmart(key: String, value: String) {
    logD("MasterApi==>Param-->Key:-:$key-->Value:-:$value")
    put(key, RequestBody.create("text/plain".toMediaTypeOrNull(), value))
}

/**
 * Adds a part named key, using the file's own name as the filename.
 */
fun ArrayList<MultipartBody.Part>.putSmart(key: String, value: File, type: String = "multipart/form-data") {
    logD("MasterApi==>Param-->Key:-:$key-->Value:-:$value")

    // A file that does not exist is skipped without error, leaving the list unchanged.
    if (value.exists()) {
        val requestFile = RequestBody.create(type.toMediaTypeOrNull(), value)
        add(MultipartBody.Part.createFormData(key, value.name, requestFile))
    }
}
