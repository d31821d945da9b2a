/*
 * Gives typed access to the nine required child views of the fragment_profile layout. The inflate
 * overloads create the tree and pass its root to bind. bind checks each id in order and throws on
 * the first missing one; otherwise it calls the private constructor. Every public field of a
 * returned instance is therefore a non-null view from that tree, and getRoot returns its
 * RelativeLayout root.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmelin.cryptowallet.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is the same view that bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat changeNetwork;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final AppCompatImageView copy;

  @NonNull
  public final LinearLayoutCompat exitapp;

  @NonNull
  public final LinearLayoutCompat exportPrivateKey;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayoutCompat logout;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView tvAddress;

  private FragmentProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat changeNetwork, @NonNull LinearLayoutCompat contentLayout,
      @NonNull AppCompatImageView copy, @NonNull LinearLayoutCompat exitapp,
      @NonNull LinearLayoutCompat exportPrivateKey, @NonNull AppCompatImageView imageView,
      @NonNull LinearLayoutCompat logout, @NonNull RelativeLayout toolbar,
      @NonNull AppCompatTextView tvAddress) {
    this.rootView = rootView;
    this.changeNetwork = changeNetwork;
    this.contentLayout = contentLayout;
    this.copy = copy;
    this.exitapp = exitapp;
    this.exportPrivateKey = exportPrivateKey;
    this.imageView = imageView;
    this.logout = logout;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument overload with no parent and no attachment.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only supplies layout parameters. The
    // addView below attaches only when asked, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order runs from changeNetwork to tvAddress. When one is absent, id keeps that view's
   * id, the later lookups are skipped, and control falls to the throw after the block.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.changeNetwork;
      LinearLayoutCompat changeNetwork = ViewBindings.findChildViewById(rootView, id);
      if (changeNetwork == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.copy;
      AppCompatImageView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.exitapp;
      LinearLayoutCompat exitapp = ViewBindings.findChildViewById(rootView, id);
      if (exitapp == null) {
        break missingId;
      }

      id = R.id.exportPrivateKey;
      LinearLayoutCompat exportPrivateKey = ViewBindings.findChildViewById(rootView, id);
      if (exportPrivateKey == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.logout;
      LinearLayoutCompat logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires the layout's root element
      // to be a RelativeLayout.
      return new FragmentProfileBinding((RelativeLayout) rootView, changeNetwork, contentLayout,
          copy, exitapp, exportPrivateKey, imageView, logout, toolbar, tvAddress);
    }
    // For example, if exitapp were absent from the inflated tree, the message would end with the
    // resource name of R.id.exitapp and no instance would be created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
