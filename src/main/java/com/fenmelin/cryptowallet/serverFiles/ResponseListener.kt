/*
 * Callback for object responses; onResponse may throw JSONException while reading fields of the
 * parsed object.
 */
package com.fenmelin.cryptowallet.serverFiles

import org.json.JSONException
import org.json.JSONObject

interface ResponseListener {
    @Throws(JSONException::class)
    fun onResponse(jsonRoot: JSONObject, message: String)
    fun onFailure(message: String)
}
