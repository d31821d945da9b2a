/*
 * Binds the receive-coin screen's layout, rooted in a NestedScrollView, to typed fields for eight
 * child views, including an editable amount field and several image and text views. inflate loads
 * the layout resource and can add it to a parent before bind maps the root. bind looks up each
 * view by id in a fixed order and builds the binding only when all are found. Otherwise it throws
 * a NullPointerException naming the first missing id, so a returned instance never holds a null
 * field.
 */
package com.fenmelin.cryptowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmelin.cryptowallet.R;

public final class ActivityReceiveCoinBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, which is also the type getRoot returns.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatImageView copy;

  @NonNull
  public final AppCompatEditText etAmount;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatButton share;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView totalAmount;

  @NonNull
  public final AppCompatTextView walletAddress;

  /**
   * Reached only from bind once all eight lookups succeeded; it stores the references and nothing
   * else.
   */
  private ActivityReceiveCoinBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView close, @NonNull AppCompatImageView copy,
      @NonNull AppCompatEditText etAmount, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatButton share, @NonNull RelativeLayout toolbar,
      @NonNull AppCompatTextView totalAmount, @NonNull AppCompatTextView walletAddress) {
    this.rootView = rootView;
    this.close = close;
    this.copy = copy;
    this.etAmount = etAmount;
    this.imageView = imageView;
    this.share = share;
    this.toolbar = toolbar;
    this.totalAmount = totalAmount;
    this.walletAddress = walletAddress;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiveCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params until
    // the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiveCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_receive_coin, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiveCoinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // For example, if copy and share are both absent, the search stops at copy: close is found
    // first, copy is checked next and fails, and share is never looked up.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.copy;
      AppCompatImageView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.etAmount;
      AppCompatEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.share;
      AppCompatButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalAmount;
      AppCompatTextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.walletAddress;
      AppCompatTextView walletAddress = ViewBindings.findChildViewById(rootView, id);
      if (walletAddress == null) {
        break missingId;
      }

      // Requires rootView to be a NestedScrollView; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityReceiveCoinBinding((NestedScrollView) rootView, close, copy, etAmount,
          imageView, share, toolbar, totalAmount, walletAddress);
    }
    // Reached only through a break, so id is the missing view's id, reported as a resource name
    // such as "com.fenmelin.cryptowallet:id/close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
