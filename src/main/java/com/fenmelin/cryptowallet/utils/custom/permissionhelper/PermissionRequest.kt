/*
 * Runs a runtime permission request. enqueue checks the permissions through UtilLib and, if any is
 * missing, launches PermissionActivity with the permissions, the request code and a ResultReceiver
 * whose reply becomes the PermissionResponse passed to the callback. If all are already held, the
 * callback fires at once and no activity starts.
 */
package com.fenmelin.cryptowallet.utils.custom.permissionhelper

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.support.v4.os.ResultReceiver

internal class PermissionRequest(
    internal var context: Context,
    internal var permissions: Array<String>,
    internal var requestCode: Int
) : PermissionUtilImp {

    /**
     * Assigned only when the activity replies, so reading it before then, or after the
     * already-granted path, throws because it is lateinit.
     */
    internal lateinit var response: PermissionResponse
    private fun startPermissionActivity(
        context: Context,
        permissions: Array<String>,
        request_code: Int,
        resultReceiver: ResultReceiver?
    ) {
        val intent = Intent(context, PermissionActivity::class.java)
        intent.putExtra(Const.REQUEST_CODE, request_code)
        intent.putExtra(Const.PERMISSIONS_ARRAY, permissions)
        intent.putExtra(Const.RESULT_RECEIVER, resultReceiver)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        // NEW_TASK lets the start succeed from a non-Activity context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun enqueue(callback: PermissionResultCallback) {
        if (!UtilLib.hasPermission(context, permissions)) {
            startPermissionActivity(
                context, permissions, requestCode,
                object : ResultReceiver(Handler()) {
                    // Runs on the Looper of the thread that called enqueue, where the Handler was
                    // built. The bundle must hold both arrays or the !! checks throw, and the
                    // activity's result code becomes the response's requestCode.
                    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                        super.onReceiveResult(resultCode, resultData)
                        val grantResult = resultData!!.getIntArray(Const.GRANT_RESULT)
                        val permissions = resultData.getStringArray(Const.PERMISSIONS_ARRAY)
                        response = PermissionResponse(permissions!!, grantResult!!, resultCode)
                        callback.onComplete(PermissionResponse(permissions, grantResult, resultCode))
                    }
                })
        } else {
            // The grant array has a single PERMISSION_GRANTED entry whatever the number of
            // permissions, which still makes isAllGranted true.
            callback.onComplete(
                PermissionResponse(
                    permissions,
                    intArrayOf(PackageManager.PERMISSION_GRANTED),
                    requestCode
                )
            )
        }
    }

}
