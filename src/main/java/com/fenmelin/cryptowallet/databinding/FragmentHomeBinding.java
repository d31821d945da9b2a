/*
 * Binds the fragment_home layout to typed view references so callers avoid repeated id lookups.
 * Either inflate overload builds the view tree and hands its root to bind. bind looks up fourteen
 * required child views by id in a fixed order and fails on the first one that is absent. Only bind
 * reaches the private constructor, so an instance exists only when every lookup succeeded. Each
 * public field then holds a non-null view from that tree, and the tree's root is exposed through
 * getRoot.
 */
package com.fenmelin.cryptowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fenmelin.cryptowallet.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The view handed to bind, kept as the root of the bound tree; bind casts it to RelativeLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarProfile;

  @NonNull
  public final AppCompatTextView myBalanceEth;

  @NonNull
  public final AppCompatTextView myBalanceUsd;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout noTransactionLayout;

  @NonNull
  public final AppCompatImageView qrScanner;

  @NonNull
  public final RecyclerView recyclerViewTH;

  @NonNull
  public final RelativeLayout relativeBottomLoading;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayoutProfile;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final AppCompatTextView tvTransactionHistory;

  @NonNull
  public final AppCompatTextView userName;

  /**
   * Private so that bind is the only way in; it merely stores references and performs no checks of
   * its own.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarProfile, @NonNull AppCompatTextView myBalanceEth,
      @NonNull AppCompatTextView myBalanceUsd, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout noTransactionLayout, @NonNull AppCompatImageView qrScanner,
      @NonNull RecyclerView recyclerViewTH, @NonNull RelativeLayout relativeBottomLoading,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RelativeLayout toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayoutProfile, @NonNull RelativeLayout topLayout,
      @NonNull AppCompatTextView tvTransactionHistory, @NonNull AppCompatTextView userName) {
    this.rootView = rootView;
    this.appBarProfile = appBarProfile;
    this.myBalanceEth = myBalanceEth;
    this.myBalanceUsd = myBalanceUsd;
    this.nestedScrollView = nestedScrollView;
    this.noTransactionLayout = noTransactionLayout;
    this.qrScanner = qrScanner;
    this.recyclerViewTH = recyclerViewTH;
    this.relativeBottomLoading = relativeBottomLoading;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.toolbarLayoutProfile = toolbarLayoutProfile;
    this.topLayout = topLayout;
    this.tvTransactionHistory = tvTransactionHistory;
    this.userName = userName;
  }

  /**
   * Returns the same root object on every call, namely the view that was inflated or passed to
   * bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it receives addView directly.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout parameters for the root; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as every required id is present beneath
   * rootView.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // Each break leaves this block at once. For example, if app_bar_profile and myBalanceEth are
    // found but myBalanceUsd is not, id equals R.id.myBalanceUsd when control reaches the throw,
    // and the later ids are never looked up. Reordering these checks changes which id is reported
    // when several are missing.
    missingId: {
      id = R.id.app_bar_profile;
      AppBarLayout appBarProfile = ViewBindings.findChildViewById(rootView, id);
      if (appBarProfile == null) {
        break missingId;
      }

      id = R.id.myBalanceEth;
      AppCompatTextView myBalanceEth = ViewBindings.findChildViewById(rootView, id);
      if (myBalanceEth == null) {
        break missingId;
      }

      id = R.id.myBalanceUsd;
      AppCompatTextView myBalanceUsd = ViewBindings.findChildViewById(rootView, id);
      if (myBalanceUsd == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.noTransactionLayout;
      LinearLayout noTransactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (noTransactionLayout == null) {
        break missingId;
      }

      id = R.id.qrScanner;
      AppCompatImageView qrScanner = ViewBindings.findChildViewById(rootView, id);
      if (qrScanner == null) {
        break missingId;
      }

      id = R.id.recyclerViewTH;
      RecyclerView recyclerViewTH = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTH == null) {
        break missingId;
      }

      id = R.id.relativeBottomLoading;
      RelativeLayout relativeBottomLoading = ViewBindings.findChildViewById(rootView, id);
      if (relativeBottomLoading == null) {
        break missingId;
      }

      // The resource id here is swipe_refresh_layout while the field is swipeRefreshLayout; the
      // layout must keep this id name for the lookup to succeed.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_profile;
      CollapsingToolbarLayout toolbarLayoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutProfile == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvTransactionHistory;
      AppCompatTextView tvTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionHistory == null) {
        break missingId;
      }

      id = R.id.userName;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view; the cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new FragmentHomeBinding((RelativeLayout) rootView, appBarProfile, myBalanceEth,
          myBalanceUsd, nestedScrollView, noTransactionLayout, qrScanner, recyclerViewTH,
          relativeBottomLoading, swipeRefreshLayout, toolbar, toolbarLayoutProfile, topLayout,
          tvTransactionHistory, userName);
    }
    // getResourceName turns the failing numeric id into its full resource name, so the exception
    // message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
