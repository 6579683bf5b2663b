/*
 * Binds the activity_settings layout, whose root is a ScrollView, to 37 typed final fields: 12
 * Buttons, 12 TextViews, 7 LinearLayouts, 5 Switches and 1 ImageButton. Both inflate overloads
 * inflate the layout and hand its root to bind. bind looks up each child by id in alphabetical
 * order of id name and returns a binding only when all 37 are present; at the first miss it
 * throws, naming that id. The instance only holds references, so reading or changing a view's
 * state goes through these fields on the live views.
 */
package com.selbelia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelia.app.R;

/**
 * The root is a ScrollView, so the 37 views are found in the content below it, not as its direct
 * children.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as a LinearLayout, so through this field only LinearLayout and View methods are
   * reachable without a cast.
   */
  @NonNull
  public final LinearLayout adhanOptionsContainer;

  @NonNull
  public final Button btnAsrMinus;

  @NonNull
  public final Button btnAsrPlus;

  /**
   * An ImageButton, unlike the other btn-prefixed fields, which are Buttons or LinearLayouts; code
   * that treats it as a Button needs a different type.
   */
  @NonNull
  public final ImageButton btnBack;

  /**
   * The btnChange* rows other than btnChangeTheme are LinearLayouts, not Buttons, so any click
   * handling has to work through View methods.
   */
  @NonNull
  public final LinearLayout btnChangeAsr;

  @NonNull
  public final LinearLayout btnChangeLanguage;

  @NonNull
  public final LinearLayout btnChangeMethod;

  @NonNull
  public final Button btnChangeTheme;

  @NonNull
  public final Button btnDhuhrMinus;

  @NonNull
  public final Button btnDhuhrPlus;

  @NonNull
  public final Button btnFajrMinus;

  @NonNull
  public final Button btnFajrPlus;

  @NonNull
  public final Button btnIshaMinus;

  @NonNull
  public final Button btnIshaPlus;

  @NonNull
  public final Button btnMaghribMinus;

  @NonNull
  public final Button btnMaghribPlus;

  @NonNull
  public final Button btnSaveOffsets;

  /**
   * btnTelegram and btnTwitter are LinearLayouts, like rowTV further down.
   */
  @NonNull
  public final LinearLayout btnTelegram;

  @NonNull
  public final LinearLayout btnTwitter;

  @NonNull
  public final TextView currentAdhanLabel;

  @NonNull
  public final TextView currentAsrLabel;

  @NonNull
  public final TextView currentMethodLabel;

  @NonNull
  public final LinearLayout rowTV;

  @NonNull
  public final TextView settingsTitle;

  /**
   * The five sw* fields are framework android.widget.Switch views, so their checked state is read
   * and set through the Switch/CompoundButton API.
   */
  @NonNull
  public final Switch swAdhan;

  @NonNull
  public final Switch swDouaa;

  @NonNull
  public final Switch swNotif;

  @NonNull
  public final Switch swPreAlert;

  @NonNull
  public final Switch swTV;

  @NonNull
  public final TextView txtAsrOffset;

  @NonNull
  public final TextView txtDhuhrOffset;

  @NonNull
  public final TextView txtFajrOffset;

  @NonNull
  public final TextView txtIshaOffset;

  @NonNull
  public final TextView txtLanguageFlag;

  @NonNull
  public final TextView txtLanguageLabel;

  @NonNull
  public final TextView txtMaghribOffset;

  @NonNull
  public final TextView txtThemeLabel;

  /**
   * Private and called only from bind. Many parameters share a type (12 Buttons, 12 TextViews), so
   * swapping two arguments of the same type still compiles and silently binds the wrong view to a
   * field.
   */
  private ActivitySettingsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout adhanOptionsContainer, @NonNull Button btnAsrMinus,
      @NonNull Button btnAsrPlus, @NonNull ImageButton btnBack,
      @NonNull LinearLayout btnChangeAsr, @NonNull LinearLayout btnChangeLanguage,
      @NonNull LinearLayout btnChangeMethod, @NonNull Button btnChangeTheme,
      @NonNull Button btnDhuhrMinus, @NonNull Button btnDhuhrPlus, @NonNull Button btnFajrMinus,
      @NonNull Button btnFajrPlus, @NonNull Button btnIshaMinus, @NonNull Button btnIshaPlus,
      @NonNull Button btnMaghribMinus, @NonNull Button btnMaghribPlus,
      @NonNull Button btnSaveOffsets, @NonNull LinearLayout btnTelegram,
      @NonNull LinearLayout btnTwitter, @NonNull TextView currentAdhanLabel,
      @NonNull TextView currentAsrLabel, @NonNull TextView currentMethodLabel,
      @NonNull LinearLayout rowTV, @NonNull TextView settingsTitle, @NonNull Switch swAdhan,
      @NonNull Switch swDouaa, @NonNull Switch swNotif, @NonNull Switch swPreAlert,
      @NonNull Switch swTV, @NonNull TextView txtAsrOffset, @NonNull TextView txtDhuhrOffset,
      @NonNull TextView txtFajrOffset, @NonNull TextView txtIshaOffset,
      @NonNull TextView txtLanguageFlag, @NonNull TextView txtLanguageLabel,
      @NonNull TextView txtMaghribOffset, @NonNull TextView txtThemeLabel) {
    this.rootView = rootView;
    this.adhanOptionsContainer = adhanOptionsContainer;
    this.btnAsrMinus = btnAsrMinus;
    this.btnAsrPlus = btnAsrPlus;
    this.btnBack = btnBack;
    this.btnChangeAsr = btnChangeAsr;
    this.btnChangeLanguage = btnChangeLanguage;
    this.btnChangeMethod = btnChangeMethod;
    this.btnChangeTheme = btnChangeTheme;
    this.btnDhuhrMinus = btnDhuhrMinus;
    this.btnDhuhrPlus = btnDhuhrPlus;
    this.btnFajrMinus = btnFajrMinus;
    this.btnFajrPlus = btnFajrPlus;
    this.btnIshaMinus = btnIshaMinus;
    this.btnIshaPlus = btnIshaPlus;
    this.btnMaghribMinus = btnMaghribMinus;
    this.btnMaghribPlus = btnMaghribPlus;
    this.btnSaveOffsets = btnSaveOffsets;
    this.btnTelegram = btnTelegram;
    this.btnTwitter = btnTwitter;
    this.currentAdhanLabel = currentAdhanLabel;
    this.currentAsrLabel = currentAsrLabel;
    this.currentMethodLabel = currentMethodLabel;
    this.rowTV = rowTV;
    this.settingsTitle = settingsTitle;
    this.swAdhan = swAdhan;
    this.swDouaa = swDouaa;
    this.swNotif = swNotif;
    this.swPreAlert = swPreAlert;
    this.swTV = swTV;
    this.txtAsrOffset = txtAsrOffset;
    this.txtDhuhrOffset = txtDhuhrOffset;
    this.txtFajrOffset = txtFajrOffset;
    this.txtIshaOffset = txtIshaOffset;
    this.txtLanguageFlag = txtLanguageFlag;
    this.txtLanguageLabel = txtLanguageLabel;
    this.txtMaghribOffset = txtMaghribOffset;
    this.txtThemeLabel = txtThemeLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the ScrollView root gets no LayoutParams from a container, and the caller
    // attaches it, for example as an activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater returning the ScrollView itself rather than the parent; attaching
    // is left to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The first of 37 lookups; each one stores its id in id before searching, so a break always
      // leaves the id of the view that just failed.
      id = R.id.adhanOptionsContainer;
      LinearLayout adhanOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adhanOptionsContainer == null) {
        break missingId;
      }

      id = R.id.btnAsrMinus;
      Button btnAsrMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnAsrMinus == null) {
        break missingId;
      }

      id = R.id.btnAsrPlus;
      Button btnAsrPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnAsrPlus == null) {
        break missingId;
      }

      // findChildViewById is generic, so the type comes from the variable: if the view with this
      // id were not an ImageButton, the assignment would throw ClassCastException instead of
      // yielding null.
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnChangeAsr;
      LinearLayout btnChangeAsr = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeAsr == null) {
        break missingId;
      }

      id = R.id.btnChangeLanguage;
      LinearLayout btnChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeLanguage == null) {
        break missingId;
      }

      id = R.id.btnChangeMethod;
      LinearLayout btnChangeMethod = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeMethod == null) {
        break missingId;
      }

      // btnChangeTheme is looked up as a Button, unlike the three LinearLayout btnChange* rows
      // before it.
      id = R.id.btnChangeTheme;
      Button btnChangeTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeTheme == null) {
        break missingId;
      }

      id = R.id.btnDhuhrMinus;
      Button btnDhuhrMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnDhuhrMinus == null) {
        break missingId;
      }

      id = R.id.btnDhuhrPlus;
      Button btnDhuhrPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnDhuhrPlus == null) {
        break missingId;
      }

      id = R.id.btnFajrMinus;
      Button btnFajrMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnFajrMinus == null) {
        break missingId;
      }

      id = R.id.btnFajrPlus;
      Button btnFajrPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnFajrPlus == null) {
        break missingId;
      }

      id = R.id.btnIshaMinus;
      Button btnIshaMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnIshaMinus == null) {
        break missingId;
      }

      id = R.id.btnIshaPlus;
      Button btnIshaPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnIshaPlus == null) {
        break missingId;
      }

      id = R.id.btnMaghribMinus;
      Button btnMaghribMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMaghribMinus == null) {
        break missingId;
      }

      id = R.id.btnMaghribPlus;
      Button btnMaghribPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnMaghribPlus == null) {
        break missingId;
      }

      // Reached only after sixteen earlier views were found; a missing btnSaveOffsets stops the
      // search here, and none of the later ids are checked.
      id = R.id.btnSaveOffsets;
      Button btnSaveOffsets = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveOffsets == null) {
        break missingId;
      }

      id = R.id.btnTelegram;
      LinearLayout btnTelegram = ViewBindings.findChildViewById(rootView, id);
      if (btnTelegram == null) {
        break missingId;
      }

      id = R.id.btnTwitter;
      LinearLayout btnTwitter = ViewBindings.findChildViewById(rootView, id);
      if (btnTwitter == null) {
        break missingId;
      }

      id = R.id.currentAdhanLabel;
      TextView currentAdhanLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentAdhanLabel == null) {
        break missingId;
      }

      id = R.id.currentAsrLabel;
      TextView currentAsrLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentAsrLabel == null) {
        break missingId;
      }

      id = R.id.currentMethodLabel;
      TextView currentMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentMethodLabel == null) {
        break missingId;
      }

      // rowTV is checked before settingsTitle and the Switches because the order is alphabetical
      // by id name, and that case-sensitive order puts r before s.
      id = R.id.rowTV;
      LinearLayout rowTV = ViewBindings.findChildViewById(rootView, id);
      if (rowTV == null) {
        break missingId;
      }

      id = R.id.settingsTitle;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      // The five Switch lookups run swAdhan, swDouaa, swNotif, swPreAlert, swTV; the first one
      // missing is the only one named in the error.
      id = R.id.swAdhan;
      Switch swAdhan = ViewBindings.findChildViewById(rootView, id);
      if (swAdhan == null) {
        break missingId;
      }

      id = R.id.swDouaa;
      Switch swDouaa = ViewBindings.findChildViewById(rootView, id);
      if (swDouaa == null) {
        break missingId;
      }

      id = R.id.swNotif;
      Switch swNotif = ViewBindings.findChildViewById(rootView, id);
      if (swNotif == null) {
        break missingId;
      }

      id = R.id.swPreAlert;
      Switch swPreAlert = ViewBindings.findChildViewById(rootView, id);
      if (swPreAlert == null) {
        break missingId;
      }

      id = R.id.swTV;
      Switch swTV = ViewBindings.findChildViewById(rootView, id);
      if (swTV == null) {
        break missingId;
      }

      // The eight txt* TextViews come last, in alphabetical order, so txtLanguageFlag is looked up
      // before txtLanguageLabel and txtMaghribOffset after both.
      id = R.id.txtAsrOffset;
      TextView txtAsrOffset = ViewBindings.findChildViewById(rootView, id);
      if (txtAsrOffset == null) {
        break missingId;
      }

      id = R.id.txtDhuhrOffset;
      TextView txtDhuhrOffset = ViewBindings.findChildViewById(rootView, id);
      if (txtDhuhrOffset == null) {
        break missingId;
      }

      id = R.id.txtFajrOffset;
      TextView txtFajrOffset = ViewBindings.findChildViewById(rootView, id);
      if (txtFajrOffset == null) {
        break missingId;
      }

      id = R.id.txtIshaOffset;
      TextView txtIshaOffset = ViewBindings.findChildViewById(rootView, id);
      if (txtIshaOffset == null) {
        break missingId;
      }

      id = R.id.txtLanguageFlag;
      TextView txtLanguageFlag = ViewBindings.findChildViewById(rootView, id);
      if (txtLanguageFlag == null) {
        break missingId;
      }

      id = R.id.txtLanguageLabel;
      TextView txtLanguageLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLanguageLabel == null) {
        break missingId;
      }

      id = R.id.txtMaghribOffset;
      TextView txtMaghribOffset = ViewBindings.findChildViewById(rootView, id);
      if (txtMaghribOffset == null) {
        break missingId;
      }

      // Passing this last check means all 37 views were found, so the only way left to fail is the
      // cast of the root.
      id = R.id.txtThemeLabel;
      TextView txtThemeLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtThemeLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView; the argument order must match
      // the constructor's parameter order exactly.
      return new ActivitySettingsBinding((ScrollView) rootView, adhanOptionsContainer,
          btnAsrMinus, btnAsrPlus, btnBack, btnChangeAsr, btnChangeLanguage, btnChangeMethod,
          btnChangeTheme, btnDhuhrMinus, btnDhuhrPlus, btnFajrMinus, btnFajrPlus, btnIshaMinus,
          btnIshaPlus, btnMaghribMinus, btnMaghribPlus, btnSaveOffsets, btnTelegram, btnTwitter,
          currentAdhanLabel, currentAsrLabel, currentMethodLabel, rowTV, settingsTitle, swAdhan,
          swDouaa, swNotif, swPreAlert, swTV, txtAsrOffset, txtDhuhrOffset, txtFajrOffset,
          txtIshaOffset, txtLanguageFlag, txtLanguageLabel, txtMaghribOffset, txtThemeLabel);
    }
    // Reached only by a break. If, say, btnFajrMinus were the first absent view, id holds
    // R.id.btnFajrMinus, and the message ends with its full package:id/btnFajrMinus name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
