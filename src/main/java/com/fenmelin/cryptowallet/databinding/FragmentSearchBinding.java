/*
 * Maps the fragment_search layout onto five typed view fields. The inflate overloads produce the
 * view tree, and bind verifies that each required id is present under the root. The private
 * constructor only stores what bind found, so a returned binding never holds a null view.
 */
package com.fenmelin.cryptowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmelin.cryptowallet.R;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot; bind casts it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat noCoinListLayout;

  @NonNull
  public final RecyclerView recCoinList;

  @NonNull
  public final RelativeLayout relativeBottomLoading;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Stores the references without checking them; callers reach it only through bind, after every
   * lookup has succeeded.
   */
  private FragmentSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat noCoinListLayout, @NonNull RecyclerView recCoinList,
      @NonNull RelativeLayout relativeBottomLoading,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.noCoinListLayout = noCoinListLayout;
    this.recCoinList = recCoinList;
    this.relativeBottomLoading = relativeBottomLoading;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null; the inflater itself never attaches, and
   * addView does so once inflation finishes.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root view whose tree contains these ids, not just one produced by inflate.
   */
  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noCoinListLayout;
      LinearLayoutCompat noCoinListLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCoinListLayout == null) {
        break missingId;
      }

      id = R.id.recCoinList;
      RecyclerView recCoinList = ViewBindings.findChildViewById(rootView, id);
      if (recCoinList == null) {
        break missingId;
      }

      id = R.id.relativeBottomLoading;
      RelativeLayout relativeBottomLoading = ViewBindings.findChildViewById(rootView, id);
      if (relativeBottomLoading == null) {
        break missingId;
      }

      // This layout uses the id swipeRefreshLayout, unlike the home layout's swipe_refresh_layout,
      // so the two constants are distinct and not interchangeable.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only when all five lookups succeeded; a root that is not a RelativeLayout makes the
      // cast throw ClassCastException.
      return new FragmentSearchBinding((RelativeLayout) rootView, noCoinListLayout, recCoinList,
          relativeBottomLoading, swipeRefreshLayout, toolbar);
    }
    // id still holds the first id whose lookup returned null, and its resource name becomes part
    // of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
