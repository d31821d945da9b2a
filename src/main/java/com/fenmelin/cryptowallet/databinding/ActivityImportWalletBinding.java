/*
 * Binds the import-wallet screen's layout to typed fields. inflate loads the layout resource, can
 * add it to a parent, and then hands the root to bind. bind looks up each of sixteen child views
 * by id and passes them, with the root, to the private constructor. The lookup stops at the first
 * id that has no matching view and throws a NullPointerException naming that id, so a returned
 * binding always has every field set. The fields are final and the constructor is private, so bind
 * is the only path that creates an instance, and its view references never change afterwards.
 */
package com.fenmelin.cryptowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmelin.cryptowallet.R;

public final class ActivityImportWalletBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached through getRoot, while the child views
   * below are public for direct access.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatEditText confirmPassword;

  @NonNull
  public final AppCompatEditText etSeedOrPrivateKey;

  @NonNull
  public final AppCompatTextView importHeader;

  @NonNull
  public final RadioGroup importRadioGroup;

  @NonNull
  public final AppCompatButton importWallet;

  @NonNull
  public final AppCompatEditText newPassword;

  @NonNull
  public final LinearLayoutCompat passwordLayout;

  @NonNull
  public final LinearLayoutCompat passwordStrengthLayout;

  @NonNull
  public final RadioButton rbPrivateKey;

  @NonNull
  public final RadioButton rbSeed;

  @NonNull
  public final AppCompatTextView showPassword;

  @NonNull
  public final AppCompatTextView termsAndConditions;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView tvPasswordStrength;

  @NonNull
  public final AppCompatTextView tvSeedOrPrivateKey;

  /**
   * Called only from bind after every lookup has succeeded, so each argument is non-null; it only
   * stores the references.
   */
  private ActivityImportWalletBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView back, @NonNull AppCompatEditText confirmPassword,
      @NonNull AppCompatEditText etSeedOrPrivateKey, @NonNull AppCompatTextView importHeader,
      @NonNull RadioGroup importRadioGroup, @NonNull AppCompatButton importWallet,
      @NonNull AppCompatEditText newPassword, @NonNull LinearLayoutCompat passwordLayout,
      @NonNull LinearLayoutCompat passwordStrengthLayout, @NonNull RadioButton rbPrivateKey,
      @NonNull RadioButton rbSeed, @NonNull AppCompatTextView showPassword,
      @NonNull AppCompatTextView termsAndConditions, @NonNull RelativeLayout toolbar,
      @NonNull AppCompatTextView tvPasswordStrength, @NonNull AppCompatTextView tvSeedOrPrivateKey) {
    this.rootView = rootView;
    this.back = back;
    this.confirmPassword = confirmPassword;
    this.etSeedOrPrivateKey = etSeedOrPrivateKey;
    this.importHeader = importHeader;
    this.importRadioGroup = importRadioGroup;
    this.importWallet = importWallet;
    this.newPassword = newPassword;
    this.passwordLayout = passwordLayout;
    this.passwordStrengthLayout = passwordStrengthLayout;
    this.rbPrivateKey = rbPrivateKey;
    this.rbSeed = rbSeed;
    this.showPassword = showPassword;
    this.termsAndConditions = termsAndConditions;
    this.toolbar = toolbar;
    this.tvPasswordStrength = tvPasswordStrength;
    this.tvSeedOrPrivateKey = tvSeedOrPrivateKey;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent the inflater cannot build
   * layout params for the root, so the root's layout_ attributes have no effect until the view is
   * added to a container.
   */
  @NonNull
  public static ActivityImportWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. Passing parent still lets it create layout params that match the parent's type.
    View root = inflater.inflate(R.layout.activity_import_wallet, parent, false);
    // Attaching is done by hand afterwards. parent must then be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root, not the parent, whichever way attachToParent was set.
    return bind(root);
  }

  /**
   * Maps an existing view tree to a binding. rootView must be the RelativeLayout root of this
   * layout, because it is cast below, and it must contain every required id.
   */
  @NonNull
  public static ActivityImportWalletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookups run in field order, and each one stores its id before searching. So if both back
    // and toolbar are missing, the error names back, the first one checked.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.confirmPassword;
      AppCompatEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.etSeedOrPrivateKey;
      AppCompatEditText etSeedOrPrivateKey = ViewBindings.findChildViewById(rootView, id);
      if (etSeedOrPrivateKey == null) {
        break missingId;
      }

      id = R.id.importHeader;
      AppCompatTextView importHeader = ViewBindings.findChildViewById(rootView, id);
      if (importHeader == null) {
        break missingId;
      }

      id = R.id.importRadioGroup;
      RadioGroup importRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (importRadioGroup == null) {
        break missingId;
      }

      id = R.id.importWallet;
      AppCompatButton importWallet = ViewBindings.findChildViewById(rootView, id);
      if (importWallet == null) {
        break missingId;
      }

      id = R.id.newPassword;
      AppCompatEditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      LinearLayoutCompat passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.passwordStrengthLayout;
      LinearLayoutCompat passwordStrengthLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthLayout == null) {
        break missingId;
      }

      id = R.id.rbPrivateKey;
      RadioButton rbPrivateKey = ViewBindings.findChildViewById(rootView, id);
      if (rbPrivateKey == null) {
        break missingId;
      }

      id = R.id.rbSeed;
      RadioButton rbSeed = ViewBindings.findChildViewById(rootView, id);
      if (rbSeed == null) {
        break missingId;
      }

      id = R.id.showPassword;
      AppCompatTextView showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      id = R.id.termsAndConditions;
      AppCompatTextView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPasswordStrength;
      AppCompatTextView tvPasswordStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordStrength == null) {
        break missingId;
      }

      id = R.id.tvSeedOrPrivateKey;
      AppCompatTextView tvSeedOrPrivateKey = ViewBindings.findChildViewById(rootView, id);
      if (tvSeedOrPrivateKey == null) {
        break missingId;
      }

      // Every lookup found a view. The cast throws ClassCastException if rootView is not a
      // RelativeLayout.
      return new ActivityImportWalletBinding((RelativeLayout) rootView, back, confirmPassword,
          etSeedOrPrivateKey, importHeader, importRadioGroup, importWallet, newPassword,
          passwordLayout, passwordStrengthLayout, rbPrivateKey, rbSeed, showPassword,
          termsAndConditions, toolbar, tvPasswordStrength, tvSeedOrPrivateKey);
    }
    // Reached only through a break, so id holds the view id that was not found. The name has the
    // form package:type/entry, e.g. "com.fenmelin.cryptowallet:id/back".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is raised as an exception, so no caller ever receives a partial binding with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
