/*
 * Inflates activity_qrscanner and binds its single required view. inflate attaches to the parent
 * only after inflating. bind then looks up scannerView, casts the root to RelativeLayout and
 * returns the holder, or throws NullPointerException naming the missing id.
 */
package com.fenmelin.cryptowallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;
import com.fenmelin.cryptowallet.R;

/**
 * Holds the views of activity_qrscanner. scannerView is a CodeScannerView, so the layout must
 * declare that exact class under that id.
 */
public final class ActivityQrscannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CodeScannerView scannerView;

  private ActivityQrscannerBinding(@NonNull RelativeLayout rootView,
      @NonNull CodeScannerView scannerView) {
    this.rootView = rootView;
    this.scannerView = scannerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrscannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrscannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qrscanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrscannerBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the code after the block can report which lookup failed.
    int id;
    missingId: {
      id = R.id.scannerView;
      // findChildViewById searches the root's descendants. A view under this id that is not a
      // CodeScannerView fails the assignment with ClassCastException rather than returning null.
      CodeScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      return new ActivityQrscannerBinding((RelativeLayout) rootView, scannerView);
    }
    // Reached only through the break, that is, when no view with the scannerView id exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
