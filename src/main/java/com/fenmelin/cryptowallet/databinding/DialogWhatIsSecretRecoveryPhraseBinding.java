/*
 * Binds the secret-recovery-phrase info dialog, exposing only its close button besides the root.
 * inflate builds dialog_what_is_secret_recovery_phrase, optionally adds it to parent, and calls
 * bind. bind needs a child with ID close and a LinearLayoutCompat root; otherwise it throws a
 * NullPointerException naming close, or a ClassCastException.
 */
package com.fenmelin.cryptowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmelin.cryptowallet.R;

public final class DialogWhatIsSecretRecoveryPhraseBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageButton close;

  private DialogWhatIsSecretRecoveryPhraseBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageButton close) {
    this.rootView = rootView;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhatIsSecretRecoveryPhraseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhatIsSecretRecoveryPhraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, so callers wanting attachment must
    // pass a container.
    View root = inflater.inflate(R.layout.dialog_what_is_secret_recovery_phrase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhatIsSecretRecoveryPhraseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      return new DialogWhatIsSecretRecoveryPhraseBinding((LinearLayoutCompat) rootView, close);
    }
    // Only one lookup exists, so this message can only name the close ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
