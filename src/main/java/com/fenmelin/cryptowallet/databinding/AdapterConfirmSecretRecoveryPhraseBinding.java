/*
 * Binds a layout whose root is a LinearLayoutCompat and whose one required child is the tvSeed
 * text view. Inflate builds the tree, and bind checks that tvSeed exists before wrapping it with
 * the root.
 */
package com.fenmelin.cryptowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmelin.cryptowallet.R;

public final class AdapterConfirmSecretRecoveryPhraseBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvSeed;

  private AdapterConfirmSecretRecoveryPhraseBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvSeed) {
    this.rootView = rootView;
    this.tvSeed = tvSeed;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterConfirmSecretRecoveryPhraseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since the inflated root is added with
   * parent.addView.
   */
  @NonNull
  public static AdapterConfirmSecretRecoveryPhraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_confirm_secret_recovery_phrase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterConfirmSecretRecoveryPhraseBinding bind(@NonNull View rootView) {
    // With a single view to check there is no labelled block. A failed lookup throws right away
    // naming tvSeed, and the root cast below is never reached.
    int id = R.id.tvSeed;
    AppCompatTextView tvSeed = ViewBindings.findChildViewById(rootView, id);
    if (tvSeed == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayoutCompat; otherwise this cast throws ClassCastException even
    // though tvSeed was found.
    return new AdapterConfirmSecretRecoveryPhraseBinding((LinearLayoutCompat) rootView, tvSeed);
  }
}
