/*
 * Binds spinner_item_raw, a layout with a LinearLayoutCompat root and one required text view,
 * giving typed access to both. inflate creates the tree and bind looks up spinnerItem, throwing if
 * it is absent.
 */
package com.fenmelin.cryptowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmelin.cryptowallet.R;

public final class SpinnerItemRawBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Set only by bind after its lookup succeeds, so it is never null on a constructed instance.
   */
  @NonNull
  public final AppCompatTextView spinnerItem;

  private SpinnerItemRawBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView spinnerItem) {
    this.rootView = rootView;
    this.spinnerItem = spinnerItem;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemRawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemRawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.spinner_item_raw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemRawBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labelled block only routes the missing case to the throw below;
    // success returns from inside it.
    missingId: {
      id = R.id.spinnerItem;
      AppCompatTextView spinnerItem = ViewBindings.findChildViewById(rootView, id);
      if (spinnerItem == null) {
        break missingId;
      }

      return new SpinnerItemRawBinding((LinearLayoutCompat) rootView, spinnerItem);
    }
    // Turns R.id.spinnerItem into its resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
