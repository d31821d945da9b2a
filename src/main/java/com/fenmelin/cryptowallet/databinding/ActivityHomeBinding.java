/*
 * Inflates activity_home and resolves its two required child views by id. inflate always inflates
 * with attach set to false and adds the root to the parent itself when asked, then hands the root
 * to bind. bind casts the root to RelativeLayout and returns an immutable holder, or throws
 * NullPointerException naming the first id it could not find.
 */
package com.fenmelin.cryptowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.etebarian.meowbottomnavigation.MeowBottomNavigation;
import com.fenmelin.cryptowallet.R;

/**
 * Holds the views of activity_home: the bottom navigation and the frameLayout that hosts the
 * selected fragment.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MeowBottomNavigation bottomNavigation;

  @NonNull
  public final FrameLayout frameLayout;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull MeowBottomNavigation bottomNavigation, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still applies the parent's layout params but returns the
    // inflated view rather than the parent. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookups run in order, so when both views are absent the bottomNavigation id is the one
    // reported.
    missingId: {
      id = R.id.bottomNavigation;
      MeowBottomNavigation bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityHomeBinding((RelativeLayout) rootView, bottomNavigation, frameLayout);
    }
    // getResourceName turns the int id into a package:type/name string, such as
    // com.fenmelin.cryptowallet:id/frameLayout when frameLayout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
