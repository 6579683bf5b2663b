/*
 * Binds the item_city layout, a RelativeLayout root holding an indicator view and two labels, to
 * final fields. The inflate overloads inflate the layout and pass the root to bind, which looks up
 * the three children by id in order and either returns a binding or throws a NullPointerException
 * naming the first absent one.
 */
package com.selbelia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelia.app.R;

public final class ItemCityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so only View methods such as visibility or background are reachable
   * without a cast.
   */
  @NonNull
  public final View ciIndicator;

  @NonNull
  public final TextView ciName;

  @NonNull
  public final TextView ciRegion;

  private ItemCityBinding(@NonNull RelativeLayout rootView, @NonNull View ciIndicator,
      @NonNull TextView ciName, @NonNull TextView ciRegion) {
    this.rootView = rootView;
    this.ciIndicator = ciIndicator;
    this.ciName = ciName;
    this.ciRegion = ciRegion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root the parent's LayoutParams while
    // the caller decides when to attach it; with true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is ciIndicator, ciName, ciRegion; if ciName is absent, ciRegion is never searched and
    // the message names ciName.
    missingId: {
      id = R.id.ciIndicator;
      View ciIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ciIndicator == null) {
        break missingId;
      }

      id = R.id.ciName;
      TextView ciName = ViewBindings.findChildViewById(rootView, id);
      if (ciName == null) {
        break missingId;
      }

      id = R.id.ciRegion;
      TextView ciRegion = ViewBindings.findChildViewById(rootView, id);
      if (ciRegion == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, even though
      // all three children were found.
      return new ItemCityBinding((RelativeLayout) rootView, ciIndicator, ciName, ciRegion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
