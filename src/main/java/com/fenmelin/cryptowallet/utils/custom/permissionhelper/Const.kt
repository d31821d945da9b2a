package com.fenmelin.cryptowallet.utils.custom.permissionhelper

/**
 * Extras of the PermissionActivity intent and keys of the result bundle.
 */
object Const {
    const val REQUEST_CODE = "request_code"
    const val PERMISSIONS_ARRAY = "permissions_array"
    const val RESULT_RECEIVER = "result_receiver"
    const val GRANT_RESULT = "grant_result"
}
