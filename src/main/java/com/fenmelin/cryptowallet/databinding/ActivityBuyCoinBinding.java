/*
 * Binds the buy-coin layout to typed view fields. Either inflate overload builds the view tree and
 * hands it to bind, which looks up five required child views by id and passes them with the root
 * to the private constructor. Callers then read the views as final fields and reach the root
 * through getRoot.
 */
package com.fenmelin.cryptowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmelin.cryptowallet.R;

public final class ActivityBuyCoinBinding implements ViewBinding {
    public final AppCompatButton buy;
    public final AppCompatImageView close;
    public final AppCompatEditText etAmount;
    /**
     * Private, so getRoot is the only way to reach it; it is the view passed to bind, cast to
     * NestedScrollView.
     */
    private final NestedScrollView rootView;
    public final AppCompatSpinner spinnerBank;
    public final RelativeLayout toolbar;

    private ActivityBuyCoinBinding(NestedScrollView rootView, AppCompatButton buy, AppCompatImageView close, AppCompatEditText etAmount, AppCompatSpinner spinnerBank, RelativeLayout toolbar) {
        this.rootView = rootView;
        this.buy = buy;
        this.close = close;
        this.etAmount = etAmount;
        this.spinnerBank = spinnerBank;
        this.toolbar = toolbar;
    }

    public NestedScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so the root is neither attached nor given layout params from
     * a parent.
     */
    public static ActivityBuyCoinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false so the call returns the layout's own root rather
     * than parent, then adds it by hand when asked; attachToParent true with a null parent fails
     * at addView.
     */
    public static ActivityBuyCoinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_buy_coin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBuyCoinBinding bind(View rootView) {
        // id always holds the id being looked up, so when a check fails the exception names the
        // first missing view: with buy and close found but etAmount absent, the message ends in
        // id/etAmount and spinnerBank is never searched.
        int id = R.id.buy;
        AppCompatButton buy = ViewBindings.findChildViewById(rootView, id);
        if (buy != null) {
            id = R.id.close;
            AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close != null) {
                id = R.id.etAmount;
                AppCompatEditText etAmount = ViewBindings.findChildViewById(rootView, id);
                if (etAmount != null) {
                    id = R.id.spinnerBank;
                    AppCompatSpinner spinnerBank = ViewBindings.findChildViewById(rootView, id);
                    if (spinnerBank != null) {
                        id = R.id.toolbar;
                        RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            // Reached only when all five lookups succeeded; a root that is not a
                            // NestedScrollView throws ClassCastException here instead.
                            return new ActivityBuyCoinBinding((NestedScrollView) rootView, buy, close, etAmount, spinnerBank, toolbar);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
