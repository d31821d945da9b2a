/*
 * Binds the screen for confirming the secret recovery phrase: a complete-backup button, two
 * RecyclerViews and a success layout inside a RelativeLayout root. inflate builds
 * fragment_confirm_secret_recovery_phrase and calls bind. bind resolves the four children in field
 * order and throws a NullPointerException naming the first one it cannot find. Nothing here sets
 * an adapter on either RecyclerView, so they show items only once a caller does.
 */
package com.fenmelin.cryptowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmelin.cryptowallet.R;

public final class FragmentConfirmSecretRecoveryPhraseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton completeBackup;

  @NonNull
  public final RecyclerView recSecretPhrase;

  @NonNull
  public final RecyclerView recSecretPhraseTwo;

  @NonNull
  public final LinearLayoutCompat successLayout;

  private FragmentConfirmSecretRecoveryPhraseBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton completeBackup, @NonNull RecyclerView recSecretPhrase,
      @NonNull RecyclerView recSecretPhraseTwo, @NonNull LinearLayoutCompat successLayout) {
    this.rootView = rootView;
    this.completeBackup = completeBackup;
    this.recSecretPhrase = recSecretPhrase;
    this.recSecretPhraseTwo = recSecretPhraseTwo;
    this.successLayout = successLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmSecretRecoveryPhraseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The no-parent shortcut: the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmSecretRecoveryPhraseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. Attaching happens in the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_confirm_secret_recovery_phrase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmSecretRecoveryPhraseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.completeBackup;
      AppCompatButton completeBackup = ViewBindings.findChildViewById(rootView, id);
      if (completeBackup == null) {
        break missingId;
      }

      id = R.id.recSecretPhrase;
      RecyclerView recSecretPhrase = ViewBindings.findChildViewById(rootView, id);
      if (recSecretPhrase == null) {
        break missingId;
      }

      // recSecretPhraseTwo has its own ID, separate from recSecretPhrase. If both are missing, the
      // exception names recSecretPhrase, since lookups stop at the first failure.
      id = R.id.recSecretPhraseTwo;
      RecyclerView recSecretPhraseTwo = ViewBindings.findChildViewById(rootView, id);
      if (recSecretPhraseTwo == null) {
        break missingId;
      }

      id = R.id.successLayout;
      LinearLayoutCompat successLayout = ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }

      // All four children exist here. The root cast throws ClassCastException if the top element
      // is not a RelativeLayout.
      return new FragmentConfirmSecretRecoveryPhraseBinding((RelativeLayout) rootView,
          completeBackup, recSecretPhrase, recSecretPhraseTwo, successLayout);
    }
    // id holds whichever lookup failed, so the message matches the break that got here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
