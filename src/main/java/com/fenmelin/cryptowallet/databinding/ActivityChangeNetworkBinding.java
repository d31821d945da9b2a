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
 * Holds the views of activity_change_network. All six children are required, so an instance never
 * has a null field.
 */
public final class ActivityChangeNetworkBinding implements ViewBinding {
    public final AppCompatImageView back;
    public final RadioButton bscMainnet;
    public final RadioButton bscTestnet;
    public final RadioButton ethMainnet;
    public final RadioButton ethRinkeby;
    public final RadioGroup importRadioGroup;
    private final LinearLayoutCompat rootView;

    private ActivityChangeNetworkBinding(LinearLayoutCompat rootView2, AppCompatImageView back2, RadioButton bscMainnet2, RadioButton bscTestnet2, RadioButton ethMainnet2, RadioButton ethRinkeby2, RadioGroup importRadioGroup2) {
        this.rootView = rootView2;
        this.back = back2;
        this.bscMainnet = bscMainnet2;
        this.bscTestnet = bscTestnet2;
        this.ethMainnet = ethMainnet2;
        this.ethRinkeby = ethRinkeby2;
        this.importRadioGroup = importRadioGroup2;
    }

    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent. The root's layout_ attributes are then ignored, and the root is
     * not attached anywhere.
     */
    public static ActivityChangeNetworkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done here with addView rather than by the inflater, because attachToRoot true
     * would return the parent and bind would look up the views on the wrong object. Passing
     * attachToParent as true with a null parent throws.
     */
    public static ActivityChangeNetworkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_change_network, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each view is looked up only after the one before it was found. id is updated before every
     * lookup, so a failure reports the exact id that was missing. The root has to be a
     * LinearLayoutCompat.
     */
    public static ActivityChangeNetworkBinding bind(View rootView2) {
        int id = R.id.back;
        AppCompatImageView back2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, id);
        if (back2 != null) {
            id = R.id.bscMainnet;
            RadioButton bscMainnet2 = (RadioButton) ViewBindings.findChildViewById(rootView2, id);
            if (bscMainnet2 != null) {
                id = R.id.bscTestnet;
                RadioButton bscTestnet2 = (RadioButton) ViewBindings.findChildViewById(rootView2, id);
                if (bscTestnet2 != null) {
                    id = R.id.ethMainnet;
                    RadioButton ethMainnet2 = (RadioButton) ViewBindings.findChildViewById(rootView2, id);
                    if (ethMainnet2 != null) {
                        id = R.id.ethRinkeby;
                        RadioButton ethRinkeby2 = (RadioButton) ViewBindings.findChildViewById(rootView2, id);
                        if (ethRinkeby2 != null) {
                            id = R.id.importRadioGroup;
                            RadioGroup importRadioGroup2 = (RadioGroup) ViewBindings.findChildViewById(rootView2, id);
                            if (importRadioGroup2 != null) {
                                return new ActivityChangeNetworkBinding((LinearLayoutCompat) rootView2, back2, bscMainnet2, bscTestnet2, ethMainnet2, ethRinkeby2, importRadioGroup2);
                            }
                        }
                    }
                }
            }
        }
        // This is reached on the first null lookup. getResourceName turns the numeric id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
