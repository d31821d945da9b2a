/*
 * Holds a permission request's outcome, and only code inside the module can change it.
 */
package com.fenmelin.cryptowallet.utils.custom.permissionhelper

import android.content.pm.PackageManager

class PermissionResponse(permission: Array<String>, grantResult: IntArray, requestCode: Int) {

    var permission: Array<String> = permission
        internal set

    var grantResult: IntArray? = grantResult
        internal set

    var requestCode: Int = requestCode
        internal set

    /**
     * The getter is renamed to allGranted so it does not clash on the JVM with isAllGranted().
     */
    val isAllGranted: Boolean
        @JvmName("allGranted") get() = isAllGranted()

    /**
     * Returns false for a null or empty array, and otherwise true only if every entry is
     * PERMISSION_GRANTED, so one granted and one denied entry give false.
     */
    fun isAllGranted(): Boolean {
        if (grantResult != null && grantResult!!.isNotEmpty()) {
            for (result in grantResult!!) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
            return true
        } else {
            return false
        }
    }
}
