/*
 * Binds the create-password screen: two password inputs, a checkbox, a submit button, a learn-more
 * text, a show-password text and a strength label with its layout. inflate builds
 * fragment_create_password and passes the root to bind. bind looks up nine children in
 * alphabetical ID order and throws a NullPointerException naming the first one absent. Every field
 * is final and set once in the private constructor, so callers get an instance only through
 * inflate or bind.
 */
package com.fenmelin.cryptowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmelin.cryptowallet.R;

public final class FragmentCreatePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound independently of newPassword; nothing in this class compares the two inputs.
   */
  @NonNull
  public final AppCompatEditText confirmPassword;

  @NonNull
  public final AppCompatCheckBox createPassCheckBox;

  @NonNull
  public final AppCompatButton createPassword;

  @NonNull
  public final AppCompatTextView learnMore;

  @NonNull
  public final AppCompatEditText newPassword;

  @NonNull
  public final LinearLayoutCompat passwordLayout;

  @NonNull
  public final LinearLayoutCompat passwordStrengthLayout;

  @NonNull
  public final AppCompatTextView showPassword;

  @NonNull
  public final AppCompatTextView tvPasswordStrength;

  private FragmentCreatePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText confirmPassword, @NonNull AppCompatCheckBox createPassCheckBox,
      @NonNull AppCompatButton createPassword, @NonNull AppCompatTextView learnMore,
      @NonNull AppCompatEditText newPassword, @NonNull LinearLayoutCompat passwordLayout,
      @NonNull LinearLayoutCompat passwordStrengthLayout, @NonNull AppCompatTextView showPassword,
      @NonNull AppCompatTextView tvPasswordStrength) {
    this.rootView = rootView;
    this.confirmPassword = confirmPassword;
    this.createPassCheckBox = createPassCheckBox;
    this.createPassword = createPassword;
    this.learnMore = learnMore;
    this.newPassword = newPassword;
    this.passwordLayout = passwordLayout;
    this.passwordStrengthLayout = passwordStrengthLayout;
    this.showPassword = showPassword;
    this.tvPasswordStrength = tvPasswordStrength;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload: the root is left unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The addView below attaches the root and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run from confirmPassword through tvPasswordStrength. For example, a layout lacking
      // both learnMore and showPassword yields an error naming learnMore, the earlier of the two.
      id = R.id.confirmPassword;
      AppCompatEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.createPassCheckBox;
      AppCompatCheckBox createPassCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (createPassCheckBox == null) {
        break missingId;
      }

      id = R.id.createPassword;
      AppCompatButton createPassword = ViewBindings.findChildViewById(rootView, id);
      if (createPassword == null) {
        break missingId;
      }

      id = R.id.learnMore;
      AppCompatTextView learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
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

      id = R.id.showPassword;
      AppCompatTextView showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      // tvPasswordStrength is the last check, so reaching the return means all nine children
      // exist.
      id = R.id.tvPasswordStrength;
      AppCompatTextView tvPasswordStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordStrength == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout top element; any other type throws
      // ClassCastException here.
      return new FragmentCreatePasswordBinding((RelativeLayout) rootView, confirmPassword,
          createPassCheckBox, createPassword, learnMore, newPassword, passwordLayout,
          passwordStrengthLayout, showPassword, tvPasswordStrength);
    }
    // getResourceName turns the failed integer ID into a package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
