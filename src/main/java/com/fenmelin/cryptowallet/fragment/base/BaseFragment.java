/*
 * Gives fragments the same helpers as the activity base. Screens start by class with optional
 * extras, flags and launch options. A launcher sends each result to the last supplied callback.
 * Loading-dialog calls are forwarded to the host when the host is a BaseActivity. intentFor needs
 * an attached context, so starting a screen from a detached fragment throws IllegalStateException
 * through requireContext.
 */
package com.fenmelin.cryptowallet.fragment.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenmelin.cryptowallet.activity.base.BaseActivity;
import com.fenmelin.cryptowallet.utils.TinyDB;

import java.util.List;

/**
 * Base of every fragment: the stored values, starting screens by class, results of started
 * screens, and the host screen's loading dialog.
 */
public class BaseFragment extends Fragment {

    private BaseActivity.OnActivityResult resultCallback;
    /**
     * Registered during construction, before the fragment is created, as the result API requires.
     * resultCallback is read when the result arrives, so a later startActivityForResult replaces
     * the target of an earlier pending one.
     */
    private final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (resultCallback != null) {
                    resultCallback.onActivityResult(result, result.getResultCode(), result.getData());
                }
            });

    @Nullable
    public TinyDB getTinyDB() {
        // Builds a new TinyDB on every call. Returns null when the fragment has no context, for
        // example before onAttach or after onDetach.
        return getContext() == null ? null : new TinyDB(getContext());
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, @Nullable Bundle bundle) {
        startActivity(cls, bundle, null, false, null);
    }

    /**
     * flags are added to the intent; with finishActivity the host screen finishes after starting.
     */
    public void startActivity(Class<?> cls, @Nullable Bundle bundle, @Nullable List<Integer> flags,
                              boolean finishActivity, @Nullable Bundle options) {
        Intent intent = intentFor(cls, bundle);
        if (flags != null) {
            // Each flag is OR-ed into the intent, so a duplicate in the list has no further
            // effect.
            for (Integer flag : flags) {
                intent.addFlags(flag);
            }
        }
        startActivity(intent, options);
        if (finishActivity) {
            // Runs after startActivity so the new screen is already requested; requireActivity
            // throws if the fragment is detached.
            requireActivity().finish();
        }
    }

    public void startActivityForResult(Class<?> cls, @Nullable Bundle bundle, BaseActivity.OnActivityResult callback) {
        resultCallback = callback;
        resultLauncher.launch(intentFor(cls, bundle));
    }

    private Intent intentFor(Class<?> cls, @Nullable Bundle bundle) {
        Intent intent = new Intent(requireContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    public void showProgress() {
        Activity activity = getActivity();
        // A host that is not a BaseActivity, or a null activity while detached, gets no dialog.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgress();
        }
    }

    public void hideProgress() {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideProgress();
        }
    }
}
