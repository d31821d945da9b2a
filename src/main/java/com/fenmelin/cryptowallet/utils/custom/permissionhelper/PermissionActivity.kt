package com.fenmelin.cryptowallet.utils.custom.permissionhelper

import android.app.Activity
import android.os.Bundle
import android.support.v4.os.ResultReceiver

/**
 * Asks the system for the permissions of its intent and sends the grant results back through the
 * intent's ResultReceiver, with the request code as result code, then finishes.
 */
class PermissionActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            requestPermissions(
                intent.getStringArrayExtra(Const.PERMISSIONS_ARRAY) ?: arrayOf(),
                intent.getIntExtra(Const.REQUEST_CODE, 0)
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val receiver: ResultReceiver? = intent.getParcelableExtra(Const.RESULT_RECEIVER)
        receiver?.send(requestCode, Bundle().apply {
            putIntArray(Const.GRANT_RESULT, grantResults)
            putStringArray(Const.PERMISSIONS_ARRAY, arrayOf(*permissions))
        })
        finish()
    }
}
