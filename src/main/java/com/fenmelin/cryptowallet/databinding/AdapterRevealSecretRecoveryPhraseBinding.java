/*
 * Binds a layout with a LinearLayoutCompat root and one required text view, tvSeed. Inflate
 * creates the tree, and bind verifies tvSeed before building the instance around the root.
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

public final class AdapterRevealSecretRecoveryPhraseBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvSeed;

  private AdapterRevealSecretRecoveryPhraseBinding(@NonNull LinearLayoutCompat rootView,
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
  public static AdapterRevealSecretRecoveryPhraseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRevealSecretRecoveryPhraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root rather than parent because attaching is switched off
    // here. Bind casts that root, and any adding to parent is done separately when asked.
    View root = inflater.inflate(R.layout.adapter_reveal_secret_recovery_phrase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRevealSecretRecoveryPhraseBinding bind(@NonNull View rootView) {
    // One lookup only: if tvSeed is absent the exception names it at once, and no instance is
    // built.
    int id = R.id.tvSeed;
    AppCompatTextView tvSeed = ViewBindings.findChildViewById(rootView, id);
    if (tvSeed == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AdapterRevealSecretRecoveryPhraseBinding((LinearLayoutCompat) rootView, tvSeed);
  }
}
