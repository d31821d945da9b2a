/*
 * Binds the fragment_secure_wallet_instruction layout, exposing one button and two text views as
 * non-null fields. inflate creates the tree and hands the root to bind, which verifies all three
 * ids before constructing.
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

public final class FragmentSecureWalletInstructionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton start;

  @NonNull
  public final AppCompatTextView tvImportant;

  @NonNull
  public final AppCompatTextView tvVeryStrong;

  /**
   * Only bind calls this, so all three references are known to be non-null here.
   */
  private FragmentSecureWalletInstructionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton start, @NonNull AppCompatTextView tvImportant,
      @NonNull AppCompatTextView tvVeryStrong) {
    this.rootView = rootView;
    this.start = start;
    this.tvImportant = tvImportant;
    this.tvVeryStrong = tvVeryStrong;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the overload below with a null parent and no attachment.
   */
  @NonNull
  public static FragmentSecureWalletInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecureWalletInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; addView attaches only on request and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_secure_wallet_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecureWalletInstructionBinding bind(@NonNull View rootView) {
    int id;
    // If start exists but tvImportant does not, id is R.id.tvImportant when the block exits, so
    // the exception names tvImportant and tvVeryStrong is never checked.
    missingId: {
      id = R.id.start;
      AppCompatButton start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.tvImportant;
      AppCompatTextView tvImportant = ViewBindings.findChildViewById(rootView, id);
      if (tvImportant == null) {
        break missingId;
      }

      id = R.id.tvVeryStrong;
      AppCompatTextView tvVeryStrong = ViewBindings.findChildViewById(rootView, id);
      if (tvVeryStrong == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new FragmentSecureWalletInstructionBinding((RelativeLayout) rootView, start,
          tvImportant, tvVeryStrong);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
