/*
 * Binds the fragment_reveal_secret_recovery_phrase layout, checking its four required child views
 * and exposing them as typed, non-null fields. Control runs one way: inflate builds the tree and
 * delegates to bind, which alone constructs an instance.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmelin.cryptowallet.R;

public final class FragmentRevealSecretRecoveryPhraseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final LinearLayoutCompat hideSecretPhraseLayout;

  @NonNull
  public final RecyclerView recSecretPhrase;

  @NonNull
  public final AppCompatTextView view;

  private FragmentRevealSecretRecoveryPhraseBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnContinue,
      @NonNull LinearLayoutCompat hideSecretPhraseLayout, @NonNull RecyclerView recSecretPhrase,
      @NonNull AppCompatTextView view) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.hideSecretPhraseLayout = hideSecretPhraseLayout;
    this.recSecretPhrase = recSecretPhrase;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the returned root is detached and has no parent
   * layout parameters.
   */
  @NonNull
  public static FragmentRevealSecretRecoveryPhraseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRevealSecretRecoveryPhraseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; any attachment happens through addView, so bind receives
    // the same root object in both cases.
    View root = inflater.inflate(R.layout.fragment_reveal_secret_recovery_phrase, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRevealSecretRecoveryPhraseBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the code after the labelled block can report it.
    int id;
    // Checks run btnContinue, hideSecretPhraseLayout, recSecretPhrase, then view. The first null
    // result breaks out, and the constructor runs only when all four are found.
    missingId: {
      id = R.id.btnContinue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.hideSecretPhraseLayout;
      LinearLayoutCompat hideSecretPhraseLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideSecretPhraseLayout == null) {
        break missingId;
      }

      id = R.id.recSecretPhrase;
      RecyclerView recSecretPhrase = ViewBindings.findChildViewById(rootView, id);
      if (recSecretPhrase == null) {
        break missingId;
      }

      id = R.id.view;
      AppCompatTextView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new FragmentRevealSecretRecoveryPhraseBinding((RelativeLayout) rootView, btnContinue,
          hideSecretPhraseLayout, recSecretPhrase, view);
    }
    // Converts the missing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
