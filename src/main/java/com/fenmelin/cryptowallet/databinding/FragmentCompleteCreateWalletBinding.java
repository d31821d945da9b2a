/*
 * Binds the wallet-creation completion screen, holding its done button and learn-more text
 * alongside the RelativeLayout root. inflate creates fragment_complete_create_wallet and passes it
 * to bind. bind finds btnDone first and tvLearnMore second; the first one absent ends the search
 * and is named in a NullPointerException.
 */
package com.fenmelin.cryptowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmelin.cryptowallet.R;

public final class FragmentCompleteCreateWalletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final AppCompatTextView tvLearnMore;

  private FragmentCompleteCreateWalletBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnDone, @NonNull AppCompatTextView tvLearnMore) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.tvLearnMore = tvLearnMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteCreateWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteCreateWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The addView below attaches the root and needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_complete_create_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteCreateWalletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDone;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.tvLearnMore;
      AppCompatTextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout; otherwise a
      // ClassCastException replaces the missing-view error.
      return new FragmentCompleteCreateWalletBinding((RelativeLayout) rootView, btnDone, tvLearnMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
