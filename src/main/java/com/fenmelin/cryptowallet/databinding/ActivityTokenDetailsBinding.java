/*
 * Holds typed references to the views of the token details layout, so callers reach its balance
 * labels, send and receive actions, transaction list and refresh container without repeated id
 * lookups. Either inflate method builds the view tree from the layout and hands it to bind. Bind
 * finds every required child by id and constructs the instance. Bind can also be called directly
 * on a tree inflated elsewhere. Once built, the instance only hands out the views it captured and
 * never searches again, so it stays tied to that one view tree.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fenmelin.cryptowallet.R;

public final class ActivityTokenDetailsBinding implements ViewBinding {
  /**
   * Top of the inflated tree, and the object getRoot returns. Bind casts the view it receives to
   * RelativeLayout, so the layout's outermost element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and assigned once in the constructor, so it keeps pointing at
   * the same view for the life of this instance.
   */
  @NonNull
  public final LinearLayoutCompat actionLayout;

  @NonNull
  public final AppBarLayout appBarProfile;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView myBalanceEth;

  @NonNull
  public final AppCompatTextView myBalanceUsd;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout noTransactionLayout;

  @NonNull
  public final LinearLayoutCompat receive;

  @NonNull
  public final RecyclerView recyclerViewTH;

  @NonNull
  public final RelativeLayout relativeBottomLoading;

  @NonNull
  public final LinearLayoutCompat send;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView tokenHeaderName;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayoutProfile;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final AppCompatTextView tvTransactionHistory;

  /**
   * Private, and bind is the only caller, so every argument has passed bind's null check before an
   * instance can exist.
   */
  private ActivityTokenDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat actionLayout, @NonNull AppBarLayout appBarProfile,
      @NonNull AppCompatImageView back, @NonNull AppCompatTextView myBalanceEth,
      @NonNull AppCompatTextView myBalanceUsd, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout noTransactionLayout, @NonNull LinearLayoutCompat receive,
      @NonNull RecyclerView recyclerViewTH, @NonNull RelativeLayout relativeBottomLoading,
      @NonNull LinearLayoutCompat send, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppCompatTextView tokenHeaderName, @NonNull RelativeLayout toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayoutProfile, @NonNull RelativeLayout topLayout,
      @NonNull AppCompatTextView tvTransactionHistory) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.appBarProfile = appBarProfile;
    this.back = back;
    this.myBalanceEth = myBalanceEth;
    this.myBalanceUsd = myBalanceUsd;
    this.nestedScrollView = nestedScrollView;
    this.noTransactionLayout = noTransactionLayout;
    this.receive = receive;
    this.recyclerViewTH = recyclerViewTH;
    this.relativeBottomLoading = relativeBottomLoading;
    this.send = send;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tokenHeaderName = tokenHeaderName;
    this.toolbar = toolbar;
    this.toolbarLayoutProfile = toolbarLayoutProfile;
    this.topLayout = topLayout;
    this.tvTransactionHistory = tvTransactionHistory;
  }

  /**
   * Returns the stored root that bind received, with no fresh lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller must place it in a window or view group itself.
   */
  @NonNull
  public static ActivityTokenDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   * When a parent is given but attachToParent is false, the parent only supplies layout params and
   * the root stays detached.
   */
  @NonNull
  public static ActivityTokenDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater makes it return the layout root itself rather than the parent.
    // Bind needs that root to cast it to RelativeLayout, so attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_token_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in a fixed order and returns a binding only if all
   * are found. Otherwise it throws NullPointerException naming the first id that failed.
   */
  @NonNull
  public static ActivityTokenDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when a lookup returns null and breaks out, id
      // still holds the id of the view that was not found.
      id = R.id.actionLayout;
      LinearLayoutCompat actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.app_bar_profile;
      AppBarLayout appBarProfile = ViewBindings.findChildViewById(rootView, id);
      if (appBarProfile == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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

      id = R.id.receive;
      LinearLayoutCompat receive = ViewBindings.findChildViewById(rootView, id);
      if (receive == null) {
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

      id = R.id.send;
      LinearLayoutCompat send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tokenHeaderName;
      AppCompatTextView tokenHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (tokenHeaderName == null) {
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

      // The cast runs only after every lookup succeeded. A missing child is therefore reported
      // before a root of the wrong type, which would raise ClassCastException here.
      return new ActivityTokenDetailsBinding((RelativeLayout) rootView, actionLayout, appBarProfile,
          back, myBalanceEth, myBalanceUsd, nestedScrollView, noTransactionLayout, receive,
          recyclerViewTH, relativeBottomLoading, send, swipeRefreshLayout, tokenHeaderName, toolbar,
          toolbarLayoutProfile, topLayout, tvTransactionHistory);
    }
    // getResourceName gives the full resource name in the form package:type/entry. For example, a
    // tree without the back view yields a message ending in ":id/back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
