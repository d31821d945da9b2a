/*
 * Binds a token list row layout, exposing the root RelativeLayout as tokenRaw along with the icon,
 * the right arrow image and the symbol text. Inflate creates the row, and bind collects the
 * children, failing on the first one it cannot find.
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

public final class AdapterTokenListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView rightArrow;

  /**
   * Same object as getRoot(): bind fills it by casting the root, not by an id search.
   */
  @NonNull
  public final RelativeLayout tokenRaw;

  @NonNull
  public final AppCompatTextView tokenSymbol;

  private AdapterTokenListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView rightArrow,
      @NonNull RelativeLayout tokenRaw, @NonNull AppCompatTextView tokenSymbol) {
    this.rootView = rootView;
    this.icon = icon;
    this.rightArrow = rightArrow;
    this.tokenRaw = tokenRaw;
    this.tokenSymbol = tokenSymbol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTokenListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at parent.addView. With false, the parent only
   * provides layout params.
   */
  @NonNull
  public static AdapterTokenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_token_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTokenListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      AppCompatImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // No lookup is made for tokenRaw, so id still holds R.id.rightArrow here. A root that is not
      // a RelativeLayout throws ClassCastException at this cast, before tokenSymbol is checked.
      RelativeLayout tokenRaw = (RelativeLayout) rootView;

      id = R.id.tokenSymbol;
      AppCompatTextView tokenSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tokenSymbol == null) {
        break missingId;
      }

      return new AdapterTokenListBinding((RelativeLayout) rootView, icon, rightArrow, tokenRaw,
          tokenSymbol);
    }
    // For example, a row without tokenSymbol reaches here with id set to R.id.tokenSymbol, and the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
