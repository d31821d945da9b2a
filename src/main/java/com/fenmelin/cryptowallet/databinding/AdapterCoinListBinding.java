/*
 * Binds one row of the coin list layout and exposes its root RelativeLayout as coinRaw, beside the
 * icon, name, symbol, price and change views. Inflate creates the row, optionally adds it to a
 * parent, and hands it to bind to collect the children.
 */
package com.fenmelin.cryptowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmelin.cryptowallet.R;

public final class AdapterCoinListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView coinIcon;

  @NonNull
  public final AppCompatTextView coinName;

  /**
   * Same object as getRoot(), because bind assigns the cast root to it rather than looking it up
   * by id.
   */
  @NonNull
  public final RelativeLayout coinRaw;

  @NonNull
  public final AppCompatTextView coinSymbol;

  @NonNull
  public final AppCompatTextView tvChange;

  @NonNull
  public final AppCompatTextView usdPrice;

  private AdapterCoinListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView coinIcon, @NonNull AppCompatTextView coinName,
      @NonNull RelativeLayout coinRaw, @NonNull AppCompatTextView coinSymbol,
      @NonNull AppCompatTextView tvChange, @NonNull AppCompatTextView usdPrice) {
    this.rootView = rootView;
    this.coinIcon = coinIcon;
    this.coinName = coinName;
    this.coinRaw = coinRaw;
    this.coinSymbol = coinSymbol;
    this.tvChange = tvChange;
    this.usdPrice = usdPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCoinListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the row gets the parent's layout params but stays detached. That is
   * the form a RecyclerView adapter needs, since the RecyclerView adds rows itself. Passing true
   * adds the row to parent at once and needs a non-null parent.
   */
  @NonNull
  public static AdapterCoinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_coin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCoinListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.coinIcon;
      AppCompatImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.coinName;
      AppCompatTextView coinName = ViewBindings.findChildViewById(rootView, id);
      if (coinName == null) {
        break missingId;
      }

      // coinRaw is the root itself, so no lookup is made and id is left unchanged. A root that is
      // not a RelativeLayout throws ClassCastException here, after coinIcon and coinName were
      // found but before coinSymbol is checked.
      RelativeLayout coinRaw = (RelativeLayout) rootView;

      id = R.id.coinSymbol;
      AppCompatTextView coinSymbol = ViewBindings.findChildViewById(rootView, id);
      if (coinSymbol == null) {
        break missingId;
      }

      id = R.id.tvChange;
      AppCompatTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.usdPrice;
      AppCompatTextView usdPrice = ViewBindings.findChildViewById(rootView, id);
      if (usdPrice == null) {
        break missingId;
      }

      return new AdapterCoinListBinding((RelativeLayout) rootView, coinIcon, coinName, coinRaw,
          coinSymbol, tvChange, usdPrice);
    }
    // If only usdPrice is absent, id still holds R.id.usdPrice from its own lookup, so the message
    // names usdPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
