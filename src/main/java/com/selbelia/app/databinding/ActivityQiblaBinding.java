/*
 * Binds the activity_qibla layout, a LinearLayout root holding a back button, two image views and
 * a degree label, to final fields. Both inflate overloads inflate the layout and delegate to bind.
 * bind resolves the four children by id and either returns a binding or throws a
 * NullPointerException naming the first absent id.
 */
package com.selbelia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelia.app.R;

public final class ActivityQiblaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageView compassBase;

  @NonNull
  public final TextView qiblaDegreeText;

  @NonNull
  public final ImageView qiblaNeedle;

  /**
   * Private, so bind is the only way to get an instance; the argument order must match the field
   * assignments below.
   */
  private ActivityQiblaBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull ImageView compassBase, @NonNull TextView qiblaDegreeText,
      @NonNull ImageView qiblaNeedle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.compassBase = compassBase;
    this.qiblaDegreeText = qiblaDegreeText;
    this.qiblaNeedle = qiblaNeedle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQiblaBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without parent LayoutParams; the caller attaches getRoot()
    // where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQiblaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here; attaching is done by addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_qibla, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQiblaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run btnBack, compassBase, qiblaDegreeText, qiblaNeedle; if compassBase is absent,
    // the last two are never looked up and the message names compassBase.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.compassBase;
      ImageView compassBase = ViewBindings.findChildViewById(rootView, id);
      if (compassBase == null) {
        break missingId;
      }

      id = R.id.qiblaDegreeText;
      TextView qiblaDegreeText = ViewBindings.findChildViewById(rootView, id);
      if (qiblaDegreeText == null) {
        break missingId;
      }

      id = R.id.qiblaNeedle;
      ImageView qiblaNeedle = ViewBindings.findChildViewById(rootView, id);
      if (qiblaNeedle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException after all four
      // lookups succeed.
      return new ActivityQiblaBinding((LinearLayout) rootView, btnBack, compassBase,
          qiblaDegreeText, qiblaNeedle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
