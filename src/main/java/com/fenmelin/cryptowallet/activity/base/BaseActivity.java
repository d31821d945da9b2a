/*
 * Gives every subclass a lazily created TinyDB and starts screens by class, copying an optional
 * Bundle into the Intent's extras. Both startActivity variants and both startActivityForResult
 * variants build their Intent through intentFor. Results go through one ActivityResultLauncher to
 * whichever callback was stored last. The launcher is registered while the field is initialized,
 * which meets the rule that registration happen before the activity is started. The loading dialog
 * is built once and shown again on later calls.
 */
package com.fenmelin.cryptowallet.activity.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fenmelin.cryptowallet.utils.MethodMaster;
import com.fenmelin.cryptowallet.utils.TinyDB;

/**
 * Base of every screen: the stored values, starting screens by class, results of started screens,
 * and the loading dialog (shown and hidden on the UI thread, whichever thread asks).
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * resultCode and data are read from result itself, so all three arguments describe the same
     * outcome.
     */
    public interface OnActivityResult {
        void onActivityResult(ActivityResult result, int resultCode, @Nullable Intent data);
    }

    private TinyDB tinyDB;
    private Dialog progressDialog;
    /**
     * Holds one callback at a time, so a second startActivityForResult before the first result
     * arrives sends that first result to the second callback. The field starts null after the
     * activity is recreated, so a result delivered then is dropped by the null check.
     */
    private OnActivityResult resultCallback;
    private final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (resultCallback != null) {
                    resultCallback.onActivityResult(result, result.getResultCode(), result.getData());
                }
            });

    public BaseActivity getActivity() {
        return this;
    }

    /**
     * Built on the first call and reused by every later call on this activity.
     */
    public TinyDB getTinyDB() {
        if (tinyDB == null) {
            tinyDB = new TinyDB(this);
        }
        return tinyDB;
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, @Nullable Bundle bundle) {
        startActivity(intentFor(cls, bundle));
    }

    public void startActivityForResult(Class<?> cls, OnActivityResult callback) {
        startActivityForResult(cls, null, callback);
    }

    public void startActivityForResult(Class<?> cls, @Nullable Bundle bundle, OnActivityResult callback) {
        resultCallback = callback;
        resultLauncher.launch(intentFor(cls, bundle));
    }

    private Intent intentFor(Class<?> cls, @Nullable Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    public void showProgress() {
        runOnUiThread(() -> {
            // Skips a finishing activity so no dialog is attached to a window being torn down.
            if (isFinishing()) return;
            if (progressDialog == null) {
                // The first call builds the dialog through MethodMaster.showLoading and keeps it;
                // later calls show that same instance again.
                progressDialog = MethodMaster.INSTANCE.showLoading(this);
            } else {
                progressDialog.show();
            }
        });
    }

    public void hideProgress() {
        runOnUiThread(() -> {
            // A hide before any show does nothing, because only showProgress creates the dialog.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        });
    }
}
