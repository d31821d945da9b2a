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
 * Holds the views of activity_coin_details. All sixteen children are required, and each is
 * assigned once, so no field is ever null after bind succeeds.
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
    public final RadioGroup radioGroup;
    public final RadioButton rb1h;
    public final RadioButton rb24h;
    public final RadioButton rb30d;
    public final RadioButton rb60d;
    public final RadioButton rb7d;
    private final LinearLayoutCompat rootView;
    public final AppCompatTextView tvAbout;
    public final AppCompatTextView usdPrice;

    private ActivityCoinDetailsBinding(LinearLayoutCompat rootView2, AppCompatImageView back2, AppCompatImageView changeImage2, AppCompatTextView changeValue2, AppCompatTextView coinDescription2, AppCompatImageView coinIcon2, AppCompatTextView coinName2, AppCompatTextView coinNameHeader2, AppCompatTextView coinSymbol2, RadioGroup radioGroup2, RadioButton rb1h2, RadioButton rb24h2, RadioButton rb30d2, RadioButton rb60d2, RadioButton rb7d2, AppCompatTextView tvAbout2, AppCompatTextView usdPrice2) {
        this.rootView = rootView2;
        this.back = back2;
        this.changeImage = changeImage2;
        this.changeValue = changeValue2;
        this.coinDescription = coinDescription2;
        this.coinIcon = coinIcon2;
        this.coinName = coinName2;
        this.coinNameHeader = coinNameHeader2;
        this.coinSymbol = coinSymbol2;
        this.radioGroup = radioGroup2;
        this.rb1h = rb1h2;
        this.rb24h = rb24h2;
        this.rb30d = rb30d2;
        this.rb60d = rb60d2;
        this.rb7d = rb7d2;
        this.tvAbout = tvAbout2;
        this.usdPrice = usdPrice2;
    }

    /**
     * Returns the same LinearLayoutCompat that bind received, not a copy or a wrapper.
     */
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent. The layout_ attributes on the root element have no container to
     * apply to, and the view is left detached.
     */
    public static ActivityCoinDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets attachToRoot false so it returns the inflated root rather than the parent,
     * which keeps bind pointed at the layout's own root. When attachToParent is true, parent must
     * not be null, or addView throws.
     */
    public static ActivityCoinDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_coin_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in alphabetical order of the id names. That order only decides which missing
     * view is reported when several are absent. id always holds the id of the lookup in progress.
     */
    public static ActivityCoinDetailsBinding bind(View rootView2) {
        int id = R.id.back;
        AppCompatImageView back2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, id);
        if (back2 != null) {
            id = R.id.changeImage;
            AppCompatImageView changeImage2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, id);
            if (changeImage2 != null) {
                id = R.id.changeValue;
                AppCompatTextView changeValue2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, id);
                if (changeValue2 != null) {
                    id = R.id.coinDescription;
                    AppCompatTextView coinDescription2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, id);
                    if (coinDescription2 != null) {
                        id = R.id.coinIcon;
                        AppCompatImageView coinIcon2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, id);
                        if (coinIcon2 != null) {
                            id = R.id.coinName;
                            AppCompatTextView coinName2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, id);
                            if (coinName2 != null) {
                                id = R.id.coinNameHeader;
                                AppCompatTextView coinNameHeader2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, id);
                                if (coinNameHeader2 != null) {
                                    id = R.id.coinSymbol;
                                    AppCompatTextView coinSymbol2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, id);
                                    if (coinSymbol2 != null) {
                                        // radioGroup and the five rb buttons are bound as separate
                                        // fields. Nothing here checks how they are nested in the
                                        // layout.
                                        id = R.id.radioGroup;
                                        RadioGroup radioGroup2 = (RadioGroup) ViewBindings.findChildViewById(rootView2, id);
                                        if (radioGroup2 != null) {
                                            id = R.id.rb1h;
                                            RadioButton rb1h2 = (RadioButton) ViewBindings.findChildViewById(rootView2, id);
                                            if (rb1h2 != null) {
                                                id = R.id.rb24h;
                                                RadioButton rb24h2 = (RadioButton) ViewBindings.findChildViewById(rootView2, id);
                                                if (rb24h2 != null) {
                                                    id = R.id.rb30d;
                                                    RadioButton rb30d2 = (RadioButton) ViewBindings.findChildViewById(rootView2, id);
                                                    if (rb30d2 != null) {
                                                        id = R.id.rb60d;
                                                        RadioButton rb60d2 = (RadioButton) ViewBindings.findChildViewById(rootView2, id);
                                                        if (rb60d2 != null) {
                                                            id = R.id.rb7d;
                                                            RadioButton rb7d2 = (RadioButton) ViewBindings.findChildViewById(rootView2, id);
                                                            if (rb7d2 != null) {
                                                                id = R.id.tvAbout;
                                                                AppCompatTextView tvAbout2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, id);
                                                                if (tvAbout2 != null) {
                                                                    id = R.id.usdPrice;
                                                                    AppCompatTextView usdPrice2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, id);
                                                                    if (usdPrice2 != null) {
                                                                        // Each child cast throws ClassCastException if the
                                                                        // layout declares a different view class under that
                                                                        // id. The root cast likewise needs a
                                                                        // LinearLayoutCompat at the top of the layout.
                                                                        return new ActivityCoinDetailsBinding((LinearLayoutCompat) rootView2, back2, changeImage2, changeValue2, coinDescription2, coinIcon2, coinName2, coinNameHeader2, coinSymbol2, radioGroup2, rb1h2, rb24h2, rb30d2, rb60d2, rb7d2, tvAbout2, usdPrice2);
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
        // A missing view is reported as a NullPointerException rather than leaving a null field.
        // The message carries the resource name of the first id whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
