/*
 * Callback that receives the PermissionResponse when a permission request completes.
 */
package com.fenmelin.cryptowallet.utils.custom.permissionhelper

interface PermissionResultCallback {
    fun onComplete(permissionResponse: PermissionResponse)
}
