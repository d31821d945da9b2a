/*
 * Binds the protect-your-wallet dialog layout to typed fields for its close button and its
 * view-more text. inflate builds the view tree from dialog_protect_your_wallet and passes its root
 * to bind. bind resolves close and then tvViewMore, throwing a NullPointerException that names the
 * first one absent. The root is cast to LinearLayoutCompat and kept for getRoot.
 */
package com.fenmelin.cryptowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmelin.cryptowallet.R;

public final class DialogProtectYourWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final AppCompatTextView tvViewMore;

  private DialogProtectYourWalletBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageButton close, @NonNull AppCompatTextView tvViewMore) {
    this.rootView = rootView;
    this.close = close;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtectYourWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProtectYourWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the root is added to it only by the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_protect_your_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtectYourWalletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // close is checked before tvViewMore, so if both are missing the error names close.
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tvViewMore;
      AppCompatTextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      // Both children were found at this point. The root cast throws ClassCastException if the
      // layout's top element is not a LinearLayoutCompat.
      return new DialogProtectYourWalletBinding((LinearLayoutCompat) rootView, close, tvViewMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
