/*
 * Binds the send-coin screen's layout, rooted in a NestedScrollView, to typed fields for eight
 * views, among them two editable text fields, two images, a button and a toolbar layout. inflate
 * loads the layout and can attach it to a parent, then calls bind. bind looks up each view by id
 * and hands all of them to the private constructor. If any id has no view, bind throws a
 * NullPointerException naming the first one missing, so no instance is made with views absent.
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

public final class ActivitySendCoinBinding implements ViewBinding {
  /**
   * Root of the tree, returned as a NestedScrollView by getRoot; the child fields below are public
   * and final.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatEditText etAmount;

  @NonNull
  public final AppCompatEditText etToAddress;

  @NonNull
  public final AppCompatImageView qrScan;

  @NonNull
  public final AppCompatButton send;

  @NonNull
  public final AppCompatTextView sendTokenName;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView totalAmount;

  /**
   * Only bind calls this, after every view was found, so no argument can be null.
   */
  private ActivitySendCoinBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView close, @NonNull AppCompatEditText etAmount,
      @NonNull AppCompatEditText etToAddress, @NonNull AppCompatImageView qrScan,
      @NonNull AppCompatButton send, @NonNull AppCompatTextView sendTokenName,
      @NonNull RelativeLayout toolbar, @NonNull AppCompatTextView totalAmount) {
    this.rootView = rootView;
    this.close = close;
    this.etAmount = etAmount;
    this.etToAddress = etToAddress;
    this.qrScan = qrScan;
    this.send = send;
    this.sendTokenName = sendTokenName;
    this.toolbar = toolbar;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for use without a container: no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout root comes back instead of the parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_send_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendCoinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // There are eight lookups in field order. For example, when only totalAmount is absent, the
    // seven before it succeed and the error names totalAmount, the last one checked.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.etAmount;
      AppCompatEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etToAddress;
      AppCompatEditText etToAddress = ViewBindings.findChildViewById(rootView, id);
      if (etToAddress == null) {
        break missingId;
      }

      id = R.id.qrScan;
      AppCompatImageView qrScan = ViewBindings.findChildViewById(rootView, id);
      if (qrScan == null) {
        break missingId;
      }

      id = R.id.send;
      AppCompatButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.sendTokenName;
      AppCompatTextView sendTokenName = ViewBindings.findChildViewById(rootView, id);
      if (sendTokenName == null) {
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

      // The cast throws ClassCastException if rootView is not a NestedScrollView.
      return new ActivitySendCoinBinding((NestedScrollView) rootView, close, etAmount, etToAddress,
          qrScan, send, sendTokenName, toolbar, totalAmount);
    }
    // Reached only through a break, so id is the missing view's id, reported as a resource name
    // such as "com.fenmelin.cryptowallet:id/qrScan".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
