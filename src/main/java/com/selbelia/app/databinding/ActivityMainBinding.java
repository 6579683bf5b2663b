/*
 * Holds typed references to twenty-three child views of the main screen plus its root. inflate
 * builds the activity_main view tree and hands it to bind, which looks up each child by id. bind
 * returns a binding only when every one is present; otherwise it throws a NullPointerException
 * naming the first id it could not find, so a layout missing any of these views fails at binding
 * time rather than at first use. The root must be a ScrollView, since bind casts it to that type.
 * All fields are final and, once constructed, none is null, so callers can use them without
 * checks.
 */
package com.selbelia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelia.app.R;

/**
 * Field types must match the widgets in the layout. Several "btn" entries are LinearLayouts while
 * btnSettings and btnTV are ImageButtons; if the layout changes one of these widgets to another
 * class, the matching cast in bind throws ClassCastException even though the id is found.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final LinearLayout btnDayLen;
    public final LinearLayout btnImsak;
    public final LinearLayout btnQibla;
    public final LinearLayout btnQuran;
    public final ImageButton btnSettings;
    public final LinearLayout btnSunrise;
    public final ImageButton btnTV;
    public final LinearLayout cityBar;
    public final TextView cityName;
    public final TextView cityRegion;
    public final TextView clockText;
    public final TextView dateGreg;
    public final TextView dateHijri;
    public final TextView dayLenValue;
    public final TextView imsakValue;
    public final LinearLayout methodChips;
    public final TextView nextCountdown;
    /**
     * Declared as a TextView rather than an image view, so whatever this shows is set as text.
     */
    public final TextView nextPrayerIcon;
    public final TextView nextPrayerName;
    public final TextView nextPrayerNameAr;
    public final LinearLayout prayerCardsContainer;
    public final TextView qiblaValue;
    /**
     * Private and reached only through getRoot; it is the same view object bind received, not one
     * of its children.
     */
    private final ScrollView rootView;
    public final TextView sunriseValue;

    /**
     * Private, so an instance can only come from bind, directly or through inflate, which calls it
     * after every argument has been checked non-null. The arguments are positional and many share
     * a type, so swapping two TextViews in the call would still compile but bind the wrong views
     * to the fields.
     */
    private ActivityMainBinding(ScrollView rootView, LinearLayout btnDayLen, LinearLayout btnImsak, LinearLayout btnQibla, LinearLayout btnQuran, ImageButton btnSettings, LinearLayout btnSunrise, ImageButton btnTV, LinearLayout cityBar, TextView cityName, TextView cityRegion, TextView clockText, TextView dateGreg, TextView dateHijri, TextView dayLenValue, TextView imsakValue, LinearLayout methodChips, TextView nextCountdown, TextView nextPrayerIcon, TextView nextPrayerName, TextView nextPrayerNameAr, LinearLayout prayerCardsContainer, TextView qiblaValue, TextView sunriseValue) {
        this.rootView = rootView;
        this.btnDayLen = btnDayLen;
        this.btnImsak = btnImsak;
        this.btnQibla = btnQibla;
        this.btnQuran = btnQuran;
        this.btnSettings = btnSettings;
        this.btnSunrise = btnSunrise;
        this.btnTV = btnTV;
        this.cityBar = cityBar;
        this.cityName = cityName;
        this.cityRegion = cityRegion;
        this.clockText = clockText;
        this.dateGreg = dateGreg;
        this.dateHijri = dateHijri;
        this.dayLenValue = dayLenValue;
        this.imsakValue = imsakValue;
        this.methodChips = methodChips;
        this.nextCountdown = nextCountdown;
        this.nextPrayerIcon = nextPrayerIcon;
        this.nextPrayerName = nextPrayerName;
        this.nextPrayerNameAr = nextPrayerNameAr;
        this.prayerCardsContainer = prayerCardsContainer;
        this.qiblaValue = qiblaValue;
        this.sunriseValue = sunriseValue;
    }

    /**
     * Narrows ViewBinding.getRoot's View return type to ScrollView, so callers can use ScrollView
     * methods without a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the tree comes back detached and the root's layout_ attributes
     * are not turned into layout parameters.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Accepts a root from any source through bind, as long as it is a ScrollView and contains
     * every required id; this overload always uses the activity_main layout.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False is passed here regardless of attachToParent. With true, the inflater would return
        // parent instead of the new root, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // Attaching only after inflation keeps root as the new layout's top view; parent must be
        // non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works as a chain of nested null checks in field order, btnDayLen first and sunriseValue
     * last. The variables id through id23 each hold one resource id; when a lookup fails, the else
     * branch at that level copies its id into id and control falls out of every enclosing if to
     * the throw. Only the first missing view is reported, even when several are absent, and
     * lookups after it never run.
     */
    public static ActivityMainBinding bind(View rootView) {
        // id starts as btnDayLen's id, so a failure at the outermost check needs no else branch:
        // falling through leaves id already naming the missing view.
        int id = R.id.btnDayLen;
        LinearLayout btnDayLen = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (btnDayLen != null) {
            int id2 = R.id.btnImsak;
            LinearLayout btnImsak = (LinearLayout) ViewBindings.findChildViewById(rootView, id2);
            if (btnImsak != null) {
                int id3 = R.id.btnQibla;
                LinearLayout btnQibla = (LinearLayout) ViewBindings.findChildViewById(rootView, id3);
                if (btnQibla != null) {
                    int id4 = R.id.btnQuran;
                    LinearLayout btnQuran = (LinearLayout) ViewBindings.findChildViewById(rootView, id4);
                    if (btnQuran != null) {
                        int id5 = R.id.btnSettings;
                        ImageButton btnSettings = (ImageButton) ViewBindings.findChildViewById(rootView, id5);
                        // Example: if the layout has no btnSettings view, this check fails, the
                        // matching else sets id to id5, the outer ifs have nothing more to do, and
                        // the throw reports R.id.btnSettings; the lookups from btnSunrise onward
                        // are skipped.
                        if (btnSettings != null) {
                            int id6 = R.id.btnSunrise;
                            LinearLayout btnSunrise = (LinearLayout) ViewBindings.findChildViewById(rootView, id6);
                            if (btnSunrise != null) {
                                int id7 = R.id.btnTV;
                                ImageButton btnTV = (ImageButton) ViewBindings.findChildViewById(rootView, id7);
                                if (btnTV != null) {
                                    int id8 = R.id.cityBar;
                                    LinearLayout cityBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id8);
                                    if (cityBar != null) {
                                        int id9 = R.id.cityName;
                                        TextView cityName = (TextView) ViewBindings.findChildViewById(rootView, id9);
                                        if (cityName != null) {
                                            int id10 = R.id.cityRegion;
                                            TextView cityRegion = (TextView) ViewBindings.findChildViewById(rootView, id10);
                                            if (cityRegion != null) {
                                                int id11 = R.id.clockText;
                                                TextView clockText = (TextView) ViewBindings.findChildViewById(rootView, id11);
                                                if (clockText != null) {
                                                    int id12 = R.id.dateGreg;
                                                    TextView dateGreg = (TextView) ViewBindings.findChildViewById(rootView, id12);
                                                    if (dateGreg != null) {
                                                        int id13 = R.id.dateHijri;
                                                        TextView dateHijri = (TextView) ViewBindings.findChildViewById(rootView, id13);
                                                        if (dateHijri != null) {
                                                            int id14 = R.id.dayLenValue;
                                                            TextView dayLenValue = (TextView) ViewBindings.findChildViewById(rootView, id14);
                                                            if (dayLenValue != null) {
                                                                int id15 = R.id.imsakValue;
                                                                TextView imsakValue = (TextView) ViewBindings.findChildViewById(rootView, id15);
                                                                if (imsakValue != null) {
                                                                    int id16 = R.id.methodChips;
                                                                    LinearLayout methodChips = (LinearLayout) ViewBindings.findChildViewById(rootView, id16);
                                                                    if (methodChips != null) {
                                                                        int id17 = R.id.nextCountdown;
                                                                        TextView nextCountdown = (TextView) ViewBindings.findChildViewById(rootView, id17);
                                                                        if (nextCountdown != null) {
                                                                            int id18 = R.id.nextPrayerIcon;
                                                                            TextView nextPrayerIcon = (TextView) ViewBindings.findChildViewById(rootView, id18);
                                                                            if (nextPrayerIcon != null) {
                                                                                int id19 = R.id.nextPrayerName;
                                                                                TextView nextPrayerName = (TextView) ViewBindings.findChildViewById(rootView, id19);
                                                                                if (nextPrayerName != null) {
                                                                                    int id20 = R.id.nextPrayerNameAr;
                                                                                    TextView nextPrayerNameAr = (TextView) ViewBindings.findChildViewById(rootView, id20);
                                                                                    if (nextPrayerNameAr != null) {
                                                                                        int id21 = R.id.prayerCardsContainer;
                                                                                        LinearLayout prayerCardsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id21);
                                                                                        // prayerCardsContainer and methodChips are bound as
                                                                                        // plain LinearLayouts; bind only requires that they
                                                                                        // exist, not that they have any children.
                                                                                        if (prayerCardsContainer != null) {
                                                                                            int id22 = R.id.qiblaValue;
                                                                                            TextView qiblaValue = (TextView) ViewBindings.findChildViewById(rootView, id22);
                                                                                            if (qiblaValue != null) {
                                                                                                int id23 = R.id.sunriseValue;
                                                                                                TextView sunriseValue = (TextView) ViewBindings.findChildViewById(rootView, id23);
                                                                                                if (sunriseValue != null) {
                                                                                                    // Reached only when all twenty-three lookups
                                                                                                    // succeeded; the cast of rootView still throws
                                                                                                    // ClassCastException here if the layout's root is
                                                                                                    // not a ScrollView.
                                                                                                    return new ActivityMainBinding((ScrollView) rootView, btnDayLen, btnImsak, btnQibla, btnQuran, btnSettings, btnSunrise, btnTV, cityBar, cityName, cityRegion, clockText, dateGreg, dateHijri, dayLenValue, imsakValue, methodChips, nextCountdown, nextPrayerIcon, nextPrayerName, nextPrayerNameAr, prayerCardsContainer, qiblaValue, sunriseValue);
                                                                                                }
                                                                                                // When sunriseValue alone is missing, id becomes
                                                                                                // R.id.sunriseValue and the message names it; each
                                                                                                // else branch below does the same for its own level
                                                                                                // while control unwinds outward.
                                                                                                id = id23;
                                                                                            } else {
                                                                                                id = id22;
                                                                                            }
                                                                                        } else {
                                                                                            id = id21;
                                                                                        }
                                                                                    } else {
                                                                                        id = id20;
                                                                                    }
                                                                                } else {
                                                                                    id = id19;
                                                                                }
                                                                            } else {
                                                                                id = id18;
                                                                            }
                                                                        } else {
                                                                            id = id17;
                                                                        }
                                                                    } else {
                                                                        id = id16;
                                                                    }
                                                                } else {
                                                                    id = id15;
                                                                }
                                                            } else {
                                                                id = id14;
                                                            }
                                                        } else {
                                                            id = id13;
                                                        }
                                                    } else {
                                                        id = id12;
                                                    }
                                                } else {
                                                    id = id11;
                                                }
                                            } else {
                                                id = id10;
                                            }
                                        } else {
                                            id = id9;
                                        }
                                    } else {
                                        id = id8;
                                    }
                                } else {
                                    id = id7;
                                }
                            } else {
                                id = id6;
                            }
                        } else {
                            // Records btnSettings as the first missing view; the ImageButton
                            // checks share this pattern with the LinearLayout and TextView ones,
                            // differing only in the cast.
                            id = id5;
                        }
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                // Outermost else for the btnImsak check; the btnDayLen case has no else because id
                // was initialised to its id.
                id = id2;
            }
        }
        // getResourceName returns the full "package:type/entry" form, such as
        // com.selbelia.app:id/clockText, and throws Resources.NotFoundException for an id these
        // resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout missing a required view stops here with a NullPointerException, so no binding
        // is ever built with a null field; nothing in this class catches it, so it reaches the
        // caller of bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
