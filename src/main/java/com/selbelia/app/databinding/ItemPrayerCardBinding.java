/*
 * Holds typed references to the views of the item_prayer_card layout: a MaterialCardView root with
 * one Button and five TextViews beneath it. Both inflate overloads lead into bind, which looks up
 * each child by id in a fixed order. It builds the binding only when every child is found. The
 * first missing child stops the lookup and is reported by its resource name in a
 * NullPointerException.
 */
package com.selbelia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.selbelia.app.R;

public final class ItemPrayerCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button pcAdhanBtn;

  @NonNull
  public final TextView pcIcon;

  @NonNull
  public final TextView pcName;

  @NonNull
  public final TextView pcNameAr;

  @NonNull
  public final TextView pcRemaining;

  @NonNull
  public final TextView pcTime;

  /**
   * Refers to the same card object as rootView; bind sets both from the one root view.
   */
  @NonNull
  public final MaterialCardView prayerCard;

  private ItemPrayerCardBinding(@NonNull MaterialCardView rootView, @NonNull Button pcAdhanBtn,
      @NonNull TextView pcIcon, @NonNull TextView pcName, @NonNull TextView pcNameAr,
      @NonNull TextView pcRemaining, @NonNull TextView pcTime,
      @NonNull MaterialCardView prayerCard) {
    this.rootView = rootView;
    this.pcAdhanBtn = pcAdhanBtn;
    this.pcIcon = pcIcon;
    this.pcName = pcName;
    this.pcNameAr = pcNameAr;
    this.pcRemaining = pcRemaining;
    this.pcTime = pcTime;
    this.prayerCard = prayerCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrayerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrayerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here and is attached by addView below, so passing
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_prayer_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrayerCardBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup searches rootView's descendants for the id. The id is assigned before the
      // search so that, on failure, it names the view that was not found.
      id = R.id.pcAdhanBtn;
      Button pcAdhanBtn = ViewBindings.findChildViewById(rootView, id);
      if (pcAdhanBtn == null) {
        break missingId;
      }

      id = R.id.pcIcon;
      TextView pcIcon = ViewBindings.findChildViewById(rootView, id);
      if (pcIcon == null) {
        break missingId;
      }

      id = R.id.pcName;
      TextView pcName = ViewBindings.findChildViewById(rootView, id);
      if (pcName == null) {
        break missingId;
      }

      id = R.id.pcNameAr;
      TextView pcNameAr = ViewBindings.findChildViewById(rootView, id);
      if (pcNameAr == null) {
        break missingId;
      }

      id = R.id.pcRemaining;
      TextView pcRemaining = ViewBindings.findChildViewById(rootView, id);
      if (pcRemaining == null) {
        break missingId;
      }

      id = R.id.pcTime;
      TextView pcTime = ViewBindings.findChildViewById(rootView, id);
      if (pcTime == null) {
        break missingId;
      }

      // The card needs no lookup because it is the root itself. This cast throws a
      // ClassCastException if the layout root is another type.
      MaterialCardView prayerCard = (MaterialCardView) rootView;

      return new ItemPrayerCardBinding((MaterialCardView) rootView, pcAdhanBtn, pcIcon, pcName,
          pcNameAr, pcRemaining, pcTime, prayerCard);
    }
    // getResourceName turns the id into its full package:type/entry name, so the message names the
    // view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
