/*
 * Gives typed access to the network-choice screen. inflate builds the tree and bind resolves a
 * back image, four radio buttons and their RadioGroup by id, keeping them with the
 * LinearLayoutCompat root. All six lookups must succeed, or bind throws and no binding exists.
 */
package com.fenmelin.cryptowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmelin.cryptowallet.R;

/**
 * Each public field is final, set once in the constructor, and bind passes only non-null views, so
 * callers need no null checks on them.
 */
public final class ActivityChangeNetworkBinding implements ViewBinding {
    public final AppCompatImageView back;
    public final RadioButton bscMainnet;
    public final RadioButton bscTestnet;
    public final RadioButton ethMainnet;
    public final RadioButton ethRinkeby;
    public final RadioGroup importRadioGroup;
    private final LinearLayoutCompat rootView;

    /**
     * Four parameters share the RadioButton type, so swapping two arguments still compiles but
     * binds the wrong button to a field; argument order must follow the declared order.
     */
    private ActivityChangeNetworkBinding(LinearLayoutCompat rootView, AppCompatImageView back, RadioButton bscMainnet, RadioButton bscTestnet, RadioButton ethMainnet, RadioButton ethRinkeby, RadioGroup importRadioGroup) {
        this.rootView = rootView;
        this.back = back;
        this.bscMainnet = bscMainnet;
        this.bscTestnet = bscTestnet;
        this.ethMainnet = ethMainnet;
        this.ethRinkeby = ethRinkeby;
        this.importRadioGroup = importRadioGroup;
    }

    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    public static ActivityChangeNetworkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached so inflate returns it and not parent; it is added to parent
     * only when attachToParent is true, and parent must then be non-null.
     */
    public static ActivityChangeNetworkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_change_network, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and stop at the first miss, with id left on the missing view's
     * id for the message: if ethRinkeby is absent, back through ethMainnet are found, the
     * exception names id/ethRinkeby, and importRadioGroup is never searched.
     */
    public static ActivityChangeNetworkBinding bind(View rootView) {
        int id = R.id.back;
        AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
        if (back != null) {
            id = R.id.bscMainnet;
            RadioButton bscMainnet = ViewBindings.findChildViewById(rootView, id);
            if (bscMainnet != null) {
                id = R.id.bscTestnet;
                RadioButton bscTestnet = ViewBindings.findChildViewById(rootView, id);
                if (bscTestnet != null) {
                    id = R.id.ethMainnet;
                    RadioButton ethMainnet = ViewBindings.findChildViewById(rootView, id);
                    if (ethMainnet != null) {
                        id = R.id.ethRinkeby;
                        RadioButton ethRinkeby = ViewBindings.findChildViewById(rootView, id);
                        if (ethRinkeby != null) {
                            id = R.id.importRadioGroup;
                            RadioGroup importRadioGroup = ViewBindings.findChildViewById(rootView, id);
                            if (importRadioGroup != null) {
                                // The cast assumes the layout's root is a LinearLayoutCompat; any
                                // other root type throws ClassCastException here even when every
                                // child was found.
                                return new ActivityChangeNetworkBinding((LinearLayoutCompat) rootView, back, bscMainnet, bscTestnet, ethMainnet, ethRinkeby, importRadioGroup);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the saved id into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
