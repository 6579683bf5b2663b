/*
 * Binds the views of the activity_prayer_alert layout to typed final fields, so callers reach them
 * without their own id lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up seven required children by id in a fixed order and builds the binding only
 * if every one is found; otherwise it throws, naming the first absent id. The fields are set once
 * at construction, so later changes to the view hierarchy are not reflected here.
 */
package com.selbelia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelia.app.R;

/**
 * Holds the ConstraintLayout root and the seven children found under it; instances come only from
 * bind, because the constructor is private.
 */
public final class ActivityPrayerAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertPrayerName;

  @NonNull
  public final TextView alertPrayerTime;

  @NonNull
  public final Button btnDismiss;

  /**
   * Typed as a ConstraintLayout Guideline, which only works inside a ConstraintLayout; bind also
   * requires the root to be one.
   */
  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final TextView instructionTitle;

  @NonNull
  public final FrameLayout topSection;

  private ActivityPrayerAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertPrayerName, @NonNull TextView alertPrayerTime,
      @NonNull Button btnDismiss, @NonNull Guideline horizontalGuideline,
      @NonNull FrameLayout iconContainer, @NonNull TextView instructionTitle,
      @NonNull FrameLayout topSection) {
    this.rootView = rootView;
    this.alertPrayerName = alertPrayerName;
    this.alertPrayerTime = alertPrayerTime;
    this.btnDismiss = btnDismiss;
    this.horizontalGuideline = horizontalGuideline;
    this.iconContainer = iconContainer;
    this.instructionTitle = instructionTitle;
    this.topSection = topSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrayerAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and without parent LayoutParams, so the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrayerAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true, because with true the inflater would
    // return the parent rather than the inflated root; the parent still supplies LayoutParams.
    // When attachToParent is true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_prayer_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrayerAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in alphabetical order of id name, matching the field order, and stop at the
    // first miss: if btnDismiss and topSection are both absent, id stays R.id.btnDismiss and only
    // that name is reported.
    missingId: {
      id = R.id.alertPrayerName;
      TextView alertPrayerName = ViewBindings.findChildViewById(rootView, id);
      if (alertPrayerName == null) {
        break missingId;
      }

      id = R.id.alertPrayerTime;
      TextView alertPrayerTime = ViewBindings.findChildViewById(rootView, id);
      if (alertPrayerTime == null) {
        break missingId;
      }

      id = R.id.btnDismiss;
      Button btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.horizontalGuideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.instructionTitle;
      TextView instructionTitle = ViewBindings.findChildViewById(rootView, id);
      if (instructionTitle == null) {
        break missingId;
      }

      id = R.id.topSection;
      FrameLayout topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
      // when all seven children were found.
      return new ActivityPrayerAlertBinding((ConstraintLayout) rootView, alertPrayerName,
          alertPrayerTime, btnDismiss, horizontalGuideline, iconContainer, instructionTitle,
          topSection);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
