/*
 * Binds the coin-details layout to typed fields: image views for the back control, change
 * indicator and coin icon, text views for names, symbol, description, price and change value, and
 * a RadioGroup with five radio buttons. inflate builds the tree and bind resolves all sixteen
 * child views by id in a fixed order. Only when every lookup succeeds does the private constructor
 * store them with the LinearLayoutCompat root. The first missing id ends the search and is named
 * in a NullPointerException.
 */
package com.fenmelin.cryptowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmelin.cryptowallet.R;

/**
 * Holds sixteen child views besides the root, declared in alphabetical order; adding or removing a
 * view means changing the field, the constructor parameter and assignment, and the lookup chain in
 * bind together.
 */
public final class ActivityCoinDetailsBinding implements ViewBinding {
    public final AppCompatImageView back;
    public final AppCompatImageView changeImage;
    public final AppCompatTextView changeValue;
    public final AppCompatTextView coinDescription;
    public final AppCompatImageView coinIcon;
    public final AppCompatTextView coinName;
    public final AppCompatTextView coinNameHeader;
    public final AppCompatTextView coinSymbol;
    /**
     * The group and each of its five buttons are bound as separate fields, so a button can be
     * reached directly without going through radioGroup.
     */
    public final RadioGroup radioGroup;
    public final RadioButton rb1h;
    public final RadioButton rb24h;
    public final RadioButton rb30d;
    public final RadioButton rb60d;
    public final RadioButton rb7d;
    /**
     * Private; it is the view passed to bind, cast to LinearLayoutCompat, and getRoot is the only
     * accessor.
     */
    private final LinearLayoutCompat rootView;
    public final AppCompatTextView tvAbout;
    public final AppCompatTextView usdPrice;

    /**
     * Parameters are positional and many share a type (seven AppCompatTextView, five RadioButton,
     * three AppCompatImageView), so two same-typed arguments swapped in bind would compile yet
     * bind, say, coinName to the coinSymbol field.
     */
    private ActivityCoinDetailsBinding(LinearLayoutCompat rootView, AppCompatImageView back, AppCompatImageView changeImage, AppCompatTextView changeValue, AppCompatTextView coinDescription, AppCompatImageView coinIcon, AppCompatTextView coinName, AppCompatTextView coinNameHeader, AppCompatTextView coinSymbol, RadioGroup radioGroup, RadioButton rb1h, RadioButton rb24h, RadioButton rb30d, RadioButton rb60d, RadioButton rb7d, AppCompatTextView tvAbout, AppCompatTextView usdPrice) {
        this.rootView = rootView;
        this.back = back;
        this.changeImage = changeImage;
        this.changeValue = changeValue;
        this.coinDescription = coinDescription;
        this.coinIcon = coinIcon;
        this.coinName = coinName;
        this.coinNameHeader = coinNameHeader;
        this.coinSymbol = coinSymbol;
        this.radioGroup = radioGroup;
        this.rb1h = rb1h;
        this.rb24h = rb24h;
        this.rb30d = rb30d;
        this.rb60d = rb60d;
        this.rb7d = rb7d;
        this.tvAbout = tvAbout;
        this.usdPrice = usdPrice;
    }

    /**
     * Returns the layout's outermost view, which is what an activity passes to setContentView.
     */
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent, so no parent layout params are applied to the inflated root and
     * nothing is attached.
     */
    public static ActivityCoinDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach, so the call returns the layout root itself; it is
     * added to parent by hand only when attachToParent is true, which then requires a non-null
     * parent.
     */
    public static ActivityCoinDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_coin_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step reassigns id before the lookup, so when a check fails id still holds the id that
     * was not found. If coinIcon is missing, back through coinDescription are found, the chain
     * stops, and the exception names id/coinIcon; coinName and every later view are never
     * searched.
     */
    public static ActivityCoinDetailsBinding bind(View rootView) {
        int id = R.id.back;
        // findChildViewById is generic and its result is cast at each assignment, so a view with
        // the right id but a different class throws ClassCastException here rather than reaching
        // the null check.
        AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
        if (back != null) {
            id = R.id.changeImage;
            AppCompatImageView changeImage = ViewBindings.findChildViewById(rootView, id);
            if (changeImage != null) {
                id = R.id.changeValue;
                AppCompatTextView changeValue = ViewBindings.findChildViewById(rootView, id);
                if (changeValue != null) {
                    id = R.id.coinDescription;
                    AppCompatTextView coinDescription = ViewBindings.findChildViewById(rootView, id);
                    if (coinDescription != null) {
                        id = R.id.coinIcon;
                        AppCompatImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
                        if (coinIcon != null) {
                            id = R.id.coinName;
                            AppCompatTextView coinName = ViewBindings.findChildViewById(rootView, id);
                            if (coinName != null) {
                                id = R.id.coinNameHeader;
                                AppCompatTextView coinNameHeader = ViewBindings.findChildViewById(rootView, id);
                                if (coinNameHeader != null) {
                                    id = R.id.coinSymbol;
                                    AppCompatTextView coinSymbol = ViewBindings.findChildViewById(rootView, id);
                                    if (coinSymbol != null) {
                                        id = R.id.radioGroup;
                                        RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
                                        if (radioGroup != null) {
                                            // The five buttons are looked up in name order 1h,
                                            // 24h, 30d, 60d, 7d, so a missing rb7d is reported
                                            // only after the other four are found.
                                            id = R.id.rb1h;
                                            RadioButton rb1h = ViewBindings.findChildViewById(rootView, id);
                                            if (rb1h != null) {
                                                id = R.id.rb24h;
                                                RadioButton rb24h = ViewBindings.findChildViewById(rootView, id);
                                                if (rb24h != null) {
                                                    id = R.id.rb30d;
                                                    RadioButton rb30d = ViewBindings.findChildViewById(rootView, id);
                                                    if (rb30d != null) {
                                                        id = R.id.rb60d;
                                                        RadioButton rb60d = ViewBindings.findChildViewById(rootView, id);
                                                        if (rb60d != null) {
                                                            id = R.id.rb7d;
                                                            RadioButton rb7d = ViewBindings.findChildViewById(rootView, id);
                                                            if (rb7d != null) {
                                                                id = R.id.tvAbout;
                                                                AppCompatTextView tvAbout = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvAbout != null) {
                                                                    id = R.id.usdPrice;
                                                                    AppCompatTextView usdPrice = ViewBindings.findChildViewById(rootView, id);
                                                                    if (usdPrice != null) {
                                                                        // Reached only when all sixteen lookups succeeded; a
                                                                        // root that is not a LinearLayoutCompat fails the
                                                                        // cast here.
                                                                        return new ActivityCoinDetailsBinding((LinearLayoutCompat) rootView, back, changeImage, changeValue, coinDescription, coinIcon, coinName, coinNameHeader, coinSymbol, radioGroup, rb1h, rb24h, rb30d, rb60d, rb7d, tvAbout, usdPrice);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check falls through to this single throw; getResourceName turns the
        // saved id into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
