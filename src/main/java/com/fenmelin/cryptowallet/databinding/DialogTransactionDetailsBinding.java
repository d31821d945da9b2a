/*
 * Gives typed access to the transaction-details dialog: address, amount, date, nonce, status and
 * direction texts, a close button, a toolbar and a viewOnEtherScan text. inflate builds
 * dialog_transaction_details and hands the root to bind, which resolves each child by ID. The root
 * LinearLayoutCompat is used both as rootView and as relativeLoading. Any change applied to
 * relativeLoading, such as its visibility, therefore acts on the whole dialog.
 */
package com.fenmelin.cryptowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmelin.cryptowallet.R;

public final class DialogTransactionDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView fromAddress;

  @NonNull
  public final AppCompatImageButton ibClose;

  /**
   * Same object as rootView: bind assigns the root here instead of looking up a child.
   */
  @NonNull
  public final LinearLayoutCompat relativeLoading;

  @NonNull
  public final AppCompatTextView toAddress;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvNonce;

  @NonNull
  public final AppCompatTextView tvReceiveSent;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView viewOnEtherScan;

  private DialogTransactionDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView fromAddress, @NonNull AppCompatImageButton ibClose,
      @NonNull LinearLayoutCompat relativeLoading, @NonNull AppCompatTextView toAddress,
      @NonNull RelativeLayout toolbar, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvNonce,
      @NonNull AppCompatTextView tvReceiveSent, @NonNull AppCompatTextView tvStatus,
      @NonNull AppCompatTextView viewOnEtherScan) {
    this.rootView = rootView;
    this.fromAddress = fromAddress;
    this.ibClose = ibClose;
    this.relativeLoading = relativeLoading;
    this.toAddress = toAddress;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvNonce = tvNonce;
    this.tvReceiveSent = tvReceiveSent;
    this.tvStatus = tvStatus;
    this.viewOnEtherScan = viewOnEtherScan;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload: the root is not attached anywhere and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, false here still lets the inflater build layout params for it. Attaching
    // happens only in the addView below, which requires parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_transaction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransactionDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Ten children are looked up in order, each after setting id. The exception names the first
    // one missing, and views after it are never searched.
    missingId: {
      id = R.id.fromAddress;
      AppCompatTextView fromAddress = ViewBindings.findChildViewById(rootView, id);
      if (fromAddress == null) {
        break missingId;
      }

      id = R.id.ibClose;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      // No lookup is made for relativeLoading, so it is never the ID named by the exception. The
      // cast throws ClassCastException if the root is another view type.
      LinearLayoutCompat relativeLoading = (LinearLayoutCompat) rootView;

      id = R.id.toAddress;
      AppCompatTextView toAddress = ViewBindings.findChildViewById(rootView, id);
      if (toAddress == null) {
        break missingId;
      }

      // toolbar is assigned as a RelativeLayout. A view with this ID of another type fails with
      // ClassCastException rather than the missing-view exception.
      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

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

      id = R.id.tvNonce;
      AppCompatTextView tvNonce = ViewBindings.findChildViewById(rootView, id);
      if (tvNonce == null) {
        break missingId;
      }

      id = R.id.tvReceiveSent;
      AppCompatTextView tvReceiveSent = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveSent == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.viewOnEtherScan;
      AppCompatTextView viewOnEtherScan = ViewBindings.findChildViewById(rootView, id);
      if (viewOnEtherScan == null) {
        break missingId;
      }

      // All ten lookups succeeded. The root is passed twice, once as rootView and once as
      // relativeLoading.
      return new DialogTransactionDetailsBinding((LinearLayoutCompat) rootView, fromAddress, ibClose,
          relativeLoading, toAddress, toolbar, tvAmount, tvDate, tvNonce, tvReceiveSent, tvStatus,
          viewOnEtherScan);
    }
    // id still holds the ID that failed. For example, after a break at toolbar it names toolbar,
    // and getResourceName turns it into a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
