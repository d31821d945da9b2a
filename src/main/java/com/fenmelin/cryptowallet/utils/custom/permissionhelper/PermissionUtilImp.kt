/*
 * Contract for starting a permission request that reports to a PermissionResultCallback.
 */
package com.fenmelin.cryptowallet.utils.custom.permissionhelper

interface PermissionUtilImp {
    fun enqueue(callback: PermissionResultCallback)
}
