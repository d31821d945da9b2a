/*
 * Binds the wallet setup layout: inflate builds the tree and passes it to bind. Bind checks that
 * the terms checkbox, the create and import wallet buttons and the terms text are all present,
 * then wraps them with the root.
 */
package com.fenmelin.cryptowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmelin.cryptowallet.R;

public final class ActivityWalletSetupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBoxTermsAndConditions;

  @NonNull
  public final AppCompatButton createWallet;

  @NonNull
  public final AppCompatButton importWallet;

  @NonNull
  public final AppCompatTextView termsAndConditions;

  private ActivityWalletSetupBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBoxTermsAndConditions, @NonNull AppCompatButton createWallet,
      @NonNull AppCompatButton importWallet, @NonNull AppCompatTextView termsAndConditions) {
    this.rootView = rootView;
    this.checkBoxTermsAndConditions = checkBoxTermsAndConditions;
    this.createWallet = createWallet;
    this.importWallet = importWallet;
    this.termsAndConditions = termsAndConditions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at parent.addView. A non-null parent with false
   * only lends layout params, and the root is left detached.
   */
  @NonNull
  public static ActivityWalletSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wallet_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports only the first view it cannot find. If both createWallet and importWallet were absent,
   * the message would name createWallet, because that one is checked first.
   */
  @NonNull
  public static ActivityWalletSetupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.checkBoxTermsAndConditions;
      CheckBox checkBoxTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.createWallet;
      AppCompatButton createWallet = ViewBindings.findChildViewById(rootView, id);
      if (createWallet == null) {
        break missingId;
      }

      id = R.id.importWallet;
      AppCompatButton importWallet = ViewBindings.findChildViewById(rootView, id);
      if (importWallet == null) {
        break missingId;
      }

      id = R.id.termsAndConditions;
      AppCompatTextView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      // The root cast to RelativeLayout is the last step, so it runs only once all four children
      // are known to exist.
      return new ActivityWalletSetupBinding((RelativeLayout) rootView, checkBoxTermsAndConditions,
          createWallet, importWallet, termsAndConditions);
    }
    // Turns the int id into a readable name, such as one ending ":id/termsAndConditions", so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
