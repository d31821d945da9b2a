/*
 * Holds typed references to the views of one transaction-history list item, built from the
 * adapter_transaction_history_item layout. Either inflate overload creates the view tree and hands
 * it to bind. bind looks up each required child by ID and stops with a NullPointerException naming
 * the first ID it cannot find. The root RelativeLayout is stored twice, as rootView for getRoot
 * and as the public transactionRaw field, so both point at the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmelin.cryptowallet.R;

public final class AdapterTransactionHistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView sendReceiveIcon;

  @NonNull
  public final RelativeLayout transactionRaw;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvSentReceive;

  @NonNull
  public final AppCompatTextView tvStatus;

  private AdapterTransactionHistoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView sendReceiveIcon, @NonNull RelativeLayout transactionRaw,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvSentReceive, @NonNull AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.sendReceiveIcon = sendReceiveIcon;
    this.transactionRaw = transactionRaw;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvSentReceive = tvSentReceive;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTransactionHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTransactionHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params for that parent
    // while leaving attachment to the next step. attachToParent true needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.adapter_transaction_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTransactionHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id still set to the view that was not found, so it skips
    // the return and reaches the throw below.
    missingId: {
      id = R.id.sendReceiveIcon;
      AppCompatImageView sendReceiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendReceiveIcon == null) {
        break missingId;
      }

      // The root itself is the transactionRaw view, so it needs no lookup and cannot be missing.
      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout transactionRaw = (RelativeLayout) rootView;

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSentReceive;
      AppCompatTextView tvSentReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvSentReceive == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new AdapterTransactionHistoryItemBinding((RelativeLayout) rootView, sendReceiveIcon,
          transactionRaw, tvAmount, tvDate, tvSentReceive, tvStatus);
    }
    // getResourceName turns the integer ID into a readable package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
