/*
 * Every instance opens the same private SharedPreferences file, named from the package, so
 * separate TinyDB objects share one store. Writes go through apply, which saves to disk
 * asynchronously.
 */
package com.fenmelin.cryptowallet.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value store. An absent string reads as "", an absent flag as false.
 */
class TinyDB(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun getString(key: String): String = preferences.getString(key, "") ?: ""

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun putString(key: String, value: String?) {
        // A null value removes the key, as SharedPreferences.Editor defines, so a later getString
        // returns the empty string.
        preferences.edit().putString(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }
}
