/*
 * Wraps the single TextView that makes up the item_method_chip layout, so callers can either
 * inflate that layout or bind a view that is already inflated, and then reach it through getRoot.
 */
package com.selbelia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selbelia.app.R;

public final class ItemMethodChipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemMethodChipBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMethodChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMethodChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here and is attached by addView below, so passing
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_method_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMethodChipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must itself be a TextView, or this cast throws a ClassCastException.
    return new ItemMethodChipBinding((TextView) rootView);
  }
}
