/*
 * Callback pair receiving either a parsed JSON array with a message, or only a failure message.
 */
package com.fenmelin.cryptowallet.serverFiles

import org.json.JSONArray

interface ResponseJsonArrayListener {
    fun onResponse(jsonRoot: JSONArray, message: String)
    fun onFailure(message: String)
}
