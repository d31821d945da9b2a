/*
 * Binds the export-private-key layout to typed fields. The layout holds a password input, action
 * buttons, a back image, a copy text view and a text view for the key, grouped under inputLayout
 * and outputLayout. inflate builds the tree and bind resolves nine child views by id in a fixed
 * order, constructing the binding only when every one is found. Which group is visible, and what
 * fills the text views, is left to the caller.
 */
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

public final class ActivityExportPrivateKeyBinding implements ViewBinding {
    public final AppCompatImageView back;
    public final AppCompatButton cancel;
    public final AppCompatButton cancelTwo;
    public final AppCompatTextView copy;
    /**
     * inputLayout and outputLayout are both bound once here; their visibility is not set by this
     * class.
     */
    public final LinearLayoutCompat inputLayout;
    public final AppCompatButton next;
    public final LinearLayoutCompat outputLayout;
    /**
     * Bound as the editable text field, typed AppCompatEditText; a view with this id of another
     * class fails the cast in bind.
     */
    public final AppCompatEditText password;
    private final LinearLayoutCompat rootView;
    public final AppCompatTextView tvPrivateKey;

    /**
     * Three parameters are AppCompatButton (cancel, cancelTwo, next) and two are
     * LinearLayoutCompat (inputLayout, outputLayout), so swapped arguments of the same type would
     * compile yet bind the wrong view; order must match the declaration.
     */
    private ActivityExportPrivateKeyBinding(LinearLayoutCompat rootView, AppCompatImageView back, AppCompatButton cancel, AppCompatButton cancelTwo, AppCompatTextView copy, LinearLayoutCompat inputLayout, AppCompatButton next, LinearLayoutCompat outputLayout, AppCompatEditText password, AppCompatTextView tvPrivateKey) {
        this.rootView = rootView;
        this.back = back;
        this.cancel = cancel;
        this.cancelTwo = cancelTwo;
        this.copy = copy;
        this.inputLayout = inputLayout;
        this.next = next;
        this.outputLayout = outputLayout;
        this.password = password;
        this.tvPrivateKey = tvPrivateKey;
    }

    /**
     * Returns the layout root, a LinearLayoutCompat like inputLayout and outputLayout but distinct
     * from both.
     */
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so the root gets no layout params from a parent and is not
     * attached.
     */
    public static ActivityExportPrivateKeyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so the layout root is returned rather than
     * parent; it is added to parent only when attachToParent is true, which then requires a
     * non-null parent.
     */
    public static ActivityExportPrivateKeyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_export_private_key, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sets id first, so a failed check leaves the missing view's id for the message:
     * if next is absent, back through inputLayout are found, the exception names id/next, and
     * outputLayout, password and tvPrivateKey are never searched.
     */
    public static ActivityExportPrivateKeyBinding bind(View rootView) {
        int id = R.id.back;
        AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
        if (back != null) {
            id = R.id.cancel;
            AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel != null) {
                id = R.id.cancelTwo;
                AppCompatButton cancelTwo = ViewBindings.findChildViewById(rootView, id);
                if (cancelTwo != null) {
                    id = R.id.copy;
                    AppCompatTextView copy = ViewBindings.findChildViewById(rootView, id);
                    if (copy != null) {
                        id = R.id.inputLayout;
                        LinearLayoutCompat inputLayout = ViewBindings.findChildViewById(rootView, id);
                        if (inputLayout != null) {
                            id = R.id.next;
                            AppCompatButton next = ViewBindings.findChildViewById(rootView, id);
                            if (next != null) {
                                id = R.id.outputLayout;
                                LinearLayoutCompat outputLayout = ViewBindings.findChildViewById(rootView, id);
                                if (outputLayout != null) {
                                    id = R.id.password;
                                    AppCompatEditText password = ViewBindings.findChildViewById(rootView, id);
                                    if (password != null) {
                                        id = R.id.tvPrivateKey;
                                        AppCompatTextView tvPrivateKey = ViewBindings.findChildViewById(rootView, id);
                                        if (tvPrivateKey != null) {
                                            // Reached only when all nine lookups succeeded; a root
                                            // that is not a LinearLayoutCompat throws
                                            // ClassCastException here.
                                            return new ActivityExportPrivateKeyBinding((LinearLayoutCompat) rootView, back, cancel, cancelTwo, copy, inputLayout, next, outputLayout, password, tvPrivateKey);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each failed null check falls through to this throw, where getResourceName turns the
        // saved id into its package:type/entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
