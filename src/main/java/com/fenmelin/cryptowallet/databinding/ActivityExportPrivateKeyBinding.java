package com.fenmelin.cryptowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmelin.cryptowallet.R;

/**
 * Holds the views of activity_export_private_key. inputLayout and outputLayout are both required
 * and both bound together. Nothing here sets which of them is visible.
 */
public final class ActivityExportPrivateKeyBinding implements ViewBinding {
    public final AppCompatImageView back;
    public final AppCompatButton cancel;
    public final AppCompatButton cancelTwo;
    public final AppCompatTextView copy;
    public final LinearLayoutCompat inputLayout;
    public final AppCompatButton next;
    public final LinearLayoutCompat outputLayout;
    public final AppCompatEditText password;
    private final LinearLayoutCompat rootView;
    public final AppCompatTextView tvPrivateKey;

    private ActivityExportPrivateKeyBinding(LinearLayoutCompat rootView2, AppCompatImageView back2, AppCompatButton cancel2, AppCompatButton cancelTwo2, AppCompatTextView copy2, LinearLayoutCompat inputLayout2, AppCompatButton next2, LinearLayoutCompat outputLayout2, AppCompatEditText password2, AppCompatTextView tvPrivateKey2) {
        this.rootView = rootView2;
        this.back = back2;
        this.cancel = cancel2;
        this.cancelTwo = cancelTwo2;
        this.copy = copy2;
        this.inputLayout = inputLayout2;
        this.next = next2;
        this.outputLayout = outputLayout2;
        this.password = password2;
        this.tvPrivateKey = tvPrivateKey2;
    }

    /**
     * Returns the LinearLayoutCompat passed to bind.
     */
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent. The root's layout_ attributes are ignored and the view stays
     * detached.
     */
    public static ActivityExportPrivateKeyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false, because true would make the inflater return the parent and
     * bind would then search the wrong view. When attachToParent is true, parent must be non-null.
     */
    public static ActivityExportPrivateKeyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_export_private_key, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in alphabetical order of id names, each only after the previous one succeeded.
     * id is reassigned before each lookup, so it always names the view that failed. A root that is
     * not a LinearLayoutCompat makes the cast in the return throw ClassCastException.
     */
    public static ActivityExportPrivateKeyBinding bind(View rootView2) {
        int id = R.id.back;
        AppCompatImageView back2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, id);
        if (back2 != null) {
            id = R.id.cancel;
            AppCompatButton cancel2 = (AppCompatButton) ViewBindings.findChildViewById(rootView2, id);
            if (cancel2 != null) {
                id = R.id.cancelTwo;
                AppCompatButton cancelTwo2 = (AppCompatButton) ViewBindings.findChildViewById(rootView2, id);
                if (cancelTwo2 != null) {
                    id = R.id.copy;
                    AppCompatTextView copy2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, id);
                    if (copy2 != null) {
                        id = R.id.inputLayout;
                        LinearLayoutCompat inputLayout2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView2, id);
                        if (inputLayout2 != null) {
                            id = R.id.next;
                            AppCompatButton next2 = (AppCompatButton) ViewBindings.findChildViewById(rootView2, id);
                            if (next2 != null) {
                                id = R.id.outputLayout;
                                LinearLayoutCompat outputLayout2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView2, id);
                                if (outputLayout2 != null) {
                                    id = R.id.password;
                                    AppCompatEditText password2 = (AppCompatEditText) ViewBindings.findChildViewById(rootView2, id);
                                    if (password2 != null) {
                                        id = R.id.tvPrivateKey;
                                        AppCompatTextView tvPrivateKey2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, id);
                                        if (tvPrivateKey2 != null) {
                                            // The nine children must match the declared classes.
                                            // For example, copy is bound as an AppCompatTextView
                                            // and not as a button.
                                            return new ActivityExportPrivateKeyBinding((LinearLayoutCompat) rootView2, back2, cancel2, cancelTwo2, copy2, inputLayout2, next2, outputLayout2, password2, tvPrivateKey2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown for the first missing view. The message includes that view's resource name from
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
