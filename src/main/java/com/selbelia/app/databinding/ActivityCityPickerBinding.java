/*
 * Binds the city-picker layout's views to typed fields. inflate builds the layout's view tree and
 * hands it to bind, which looks up the back button, title, list and search field beneath the root.
 * It returns a binding only when all four are found and otherwise throws, naming the first one
 * missing. The root must be a LinearLayout, because bind casts it to that type.
 */
package com.selbelia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelia.app.R;

public final class ActivityCityPickerBinding implements ViewBinding {
    public final ImageButton btnBack;
    public final TextView cityPickerTitle;
    public final RecyclerView cityRecycler;
    public final EditText citySearchInput;
    private final LinearLayout rootView;

    /**
     * Private, so instances come only from bind, which calls it after all four views were found;
     * none of the fields is ever null.
     */
    private ActivityCityPickerBinding(LinearLayout linearLayout, ImageButton imageButton, TextView textView, RecyclerView recyclerView, EditText editText) {
        this.rootView = linearLayout;
        this.btnBack = imageButton;
        this.cityPickerTitle = textView;
        this.cityRecycler = recyclerView;
        this.citySearchInput = editText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCityPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so a non-null parent only supplies layout
     * parameters; attaching happens afterwards with addView, and the returned binding is the same
     * either way.
     */
    public static ActivityCityPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_city_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in the order back button, title, list, search field. A failed check stores its
     * own id in id, so for a missing list id becomes R.id.cityRecycler and the search-field lookup
     * never runs.
     */
    public static ActivityCityPickerBinding bind(View rootView) {
        int id = R.id.btnBack;
        ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            int id2 = R.id.cityPickerTitle;
            TextView cityPickerTitle = (TextView) ViewBindings.findChildViewById(rootView, id2);
            if (cityPickerTitle != null) {
                int id3 = R.id.cityRecycler;
                RecyclerView cityRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id3);
                if (cityRecycler != null) {
                    int id4 = R.id.citySearchInput;
                    EditText citySearchInput = (EditText) ViewBindings.findChildViewById(rootView, id4);
                    if (citySearchInput != null) {
                        return new ActivityCityPickerBinding((LinearLayout) rootView, btnBack, cityPickerTitle, cityRecycler, citySearchInput);
                    }
                    id = id4;
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // getResourceName gives the full "package:type/entry" form, such as
        // com.selbelia.app:id/cityRecycler.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
