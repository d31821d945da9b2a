/*
 * Binds the onboarding page layout: inflate builds the tree and passes it to bind. Bind requires
 * the content container, heading, body text and image to be present, then wraps them with the root
 * RelativeLayout.
 */
package com.fenmelin.cryptowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmelin.cryptowallet.R;

public final class AdapterOnBoardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final AppCompatTextView onBoardingContent;

  @NonNull
  public final AppCompatTextView onBoardingHeading;

  @NonNull
  public final AppCompatImageView onBoardingImage;

  private AdapterOnBoardingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat contentLayout, @NonNull AppCompatTextView onBoardingContent,
      @NonNull AppCompatTextView onBoardingHeading, @NonNull AppCompatImageView onBoardingImage) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.onBoardingContent = onBoardingContent;
    this.onBoardingHeading = onBoardingHeading;
    this.onBoardingImage = onBoardingImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout root for bind. Attaching
   * happens only through parent.addView when attachToParent is true, which needs a non-null
   * parent.
   */
  @NonNull
  public static AdapterOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in the order contentLayout, onBoardingContent, onBoardingHeading,
   * onBoardingImage. The first absent one stops the search and is the only one reported.
   */
  @NonNull
  public static AdapterOnBoardingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.contentLayout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.onBoardingContent;
      AppCompatTextView onBoardingContent = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingContent == null) {
        break missingId;
      }

      id = R.id.onBoardingHeading;
      AppCompatTextView onBoardingHeading = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingHeading == null) {
        break missingId;
      }

      id = R.id.onBoardingImage;
      AppCompatImageView onBoardingImage = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingImage == null) {
        break missingId;
      }

      // Only after all four lookups succeed is the root cast. A root that is not a RelativeLayout
      // then throws ClassCastException instead of the missing-view error.
      return new AdapterOnBoardingBinding((RelativeLayout) rootView, contentLayout,
          onBoardingContent, onBoardingHeading, onBoardingImage);
    }
    // getResourceName runs only on the failure path, where it turns the stored int id into its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
