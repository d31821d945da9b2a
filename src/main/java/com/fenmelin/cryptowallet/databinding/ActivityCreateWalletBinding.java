/*
 * Binds the create-wallet layout to typed fields: a back image, a toolbar, a FrameLayout container
 * and a StatusViewScroller step indicator. inflate builds the tree from the layout resource and
 * bind resolves the four views by id, building the binding only when all are found.
 */
package com.fenmelin.cryptowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmelin.cryptowallet.R;

import params.com.stepview.StatusViewScroller;

public final class ActivityCreateWalletBinding implements ViewBinding {
    public final AppCompatImageView back;
    public final FrameLayout mainFrameLayout;
    private final RelativeLayout rootView;
    /**
     * Typed as StatusViewScroller from the stepview library; the view with id stepView must be of
     * that class or bind fails with ClassCastException.
     */
    public final StatusViewScroller stepView;
    public final RelativeLayout toolbar;

    /**
     * Each argument has a distinct type except the two RelativeLayouts, rootView and toolbar,
     * which must not be swapped.
     */
    private ActivityCreateWalletBinding(RelativeLayout rootView, AppCompatImageView back, FrameLayout mainFrameLayout, StatusViewScroller stepView, RelativeLayout toolbar) {
        this.rootView = rootView;
        this.back = back;
        this.mainFrameLayout = mainFrameLayout;
        this.stepView = stepView;
        this.toolbar = toolbar;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCreateWalletBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so the layout root is returned, and adds it to parent only when
     * attachToParent is true; parent must then be non-null.
     */
    public static ActivityCreateWalletBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_create_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up back, mainFrameLayout, stepView and toolbar in that order; the first one missing
     * leaves its id in id, e.g. a missing stepView yields a message naming id/stepView.
     */
    public static ActivityCreateWalletBinding bind(View rootView) {
        int id = R.id.back;
        AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
        if (back != null) {
            id = R.id.mainFrameLayout;
            FrameLayout mainFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainFrameLayout != null) {
                id = R.id.stepView;
                StatusViewScroller stepView = ViewBindings.findChildViewById(rootView, id);
                if (stepView != null) {
                    id = R.id.toolbar;
                    RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        // The cast requires the layout root to be a RelativeLayout.
                        return new ActivityCreateWalletBinding((RelativeLayout) rootView, back, mainFrameLayout, stepView, toolbar);
                    }
                }
            }
        }
        // getResourceName turns the saved id into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
