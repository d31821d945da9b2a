/*
 * Entry points for the helper. getPermission builds a PermissionRequest, and hasPermission checks
 * grants, which enqueue uses to decide whether to show the permission screen.
 */
package com.fenmelin.cryptowallet.utils.custom.permissionhelper

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

class UtilLib {

    companion object {
        fun getPermission(
            context: Context,
            permissions: Array<String>
        ): PermissionUtilImp {
            // Every request made here uses request code 3.
            return PermissionRequest(context, permissions, 3)
        }

        fun hasPermission(context: Context, permissions: Array<String>): Boolean {
            var result: Boolean
            // Below API 23 permissions are granted at install, so true is returned without
            // checking, and an empty array also gives true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (permission in permissions) {
                    result =
                        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
                    if (!result) {
                        return false
                    }
                }
            }
            return true

        }

    }
}
