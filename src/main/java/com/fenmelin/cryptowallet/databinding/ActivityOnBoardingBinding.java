/*
 * Binds the onboarding screen's layout to typed fields for a TabLayout, the RelativeLayout around
 * it, a text control and a ViewPager2. inflate loads the layout and can attach it to a parent.
 * bind then looks up the four views by id and either builds the binding or throws a
 * NullPointerException naming the first id not found.
 */
package com.fenmelin.cryptowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenmelin.cryptowallet.R;

public final class ActivityOnBoardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout dotsIndicator;

  @NonNull
  public final RelativeLayout dotsIndicatorLayout;

  @NonNull
  public final AppCompatTextView onBoardingNext;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityOnBoardingBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout dotsIndicator, @NonNull RelativeLayout dotsIndicatorLayout,
      @NonNull AppCompatTextView onBoardingNext, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.dotsIndicatorLayout = dotsIndicatorLayout;
    this.onBoardingNext = onBoardingNext;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root is returned. Adding it to the parent happens
    // next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checked in the order dotsIndicator, dotsIndicatorLayout, onBoardingNext, viewPager. Only the
    // first missing one is reported, and any ids after it are never looked up.
    missingId: {
      id = R.id.dotsIndicator;
      TabLayout dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.dotsIndicatorLayout;
      RelativeLayout dotsIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.onBoardingNext;
      AppCompatTextView onBoardingNext = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingNext == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting fails with ClassCastException unless rootView is the layout's RelativeLayout root.
      return new ActivityOnBoardingBinding((RelativeLayout) rootView, dotsIndicator,
          dotsIndicatorLayout, onBoardingNext, viewPager);
    }
    // Only a break reaches this line, so id holds the first missing view's id. getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
