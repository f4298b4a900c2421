/*
 * Wraps the inflated main screen layout and exposes its header, navigation, banner and button
 * views as typed fields. Both inflate overloads inflate without attaching, optionally add the root
 * to the parent, and pass the root to bind. bind looks up twelve children by id in a fixed order
 * and stops at the first one missing. drawerLayout is not looked up at all but taken from the
 * root, so a DrawerLayout root is required. The constructor runs only after every lookup succeeds,
 * so no field is ever null in a returned binding.
 */
package com.teltetia.kidizzdaily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.teltetia.kidizzdaily.R;

/**
 * Binding for main_activity: the DrawerLayout root (also drawerLayout), the header with the date
 * and section, the offline banner, the nav host, the bottom navigation, the send button and the
 * shader.
 */
public final class MainActivityBinding implements ViewBinding {
  /**
   * Reached through getRoot, whose return type is narrowed to DrawerLayout; this is the same
   * object as drawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ImageView calendar;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout dateHeader;

  /**
   * Filled from the root cast in bind, not from a child lookup, so it can never be reported as a
   * missing view.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView offline;

  @NonNull
  public final CardView sectionCard;

  @NonNull
  public final TextView sectionName;

  @NonNull
  public final View shader;

  @NonNull
  public final ImageView transmissionBtn;

  private MainActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull ImageView calendar,
      @NonNull TextView date,
      @NonNull LinearLayout dateHeader,
      @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout header,
      @NonNull FragmentContainerView navHostFragment,
      @NonNull NavigationView navView,
      @NonNull TextView offline,
      @NonNull CardView sectionCard,
      @NonNull TextView sectionName,
      @NonNull View shader,
      @NonNull ImageView transmissionBtn) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.calendar = calendar;
    this.date = date;
    this.dateHeader = dateHeader;
    this.drawerLayout = drawerLayout;
    this.header = header;
    this.navHostFragment = navHostFragment;
    this.navView = navView;
    this.offline = offline;
    this.sectionCard = sectionCard;
    this.sectionName = sectionName;
    this.shader = shader;
    this.transmissionBtn = transmissionBtn;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are only applied once the caller adds the
    // view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, which bind needs; attaching happens
    // afterwards, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups stop at the first null, so only one missing view is ever reported. If both offline
    // and shader were absent, the message names offline, because it is checked earlier. Reordering
    // these blocks changes which id a broken layout reports.
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.calendar;
      ImageView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateHeader;
      LinearLayout dateHeader = ViewBindings.findChildViewById(rootView, id);
      if (dateHeader == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The layout ids use snake case here and for nav_view, section_name and transmission_btn,
      // while the fields use camel case; renaming an id in the layout means changing its lookup
      // here too.
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.offline;
      TextView offline = ViewBindings.findChildViewById(rootView, id);
      if (offline == null) {
        break missingId;
      }

      id = R.id.sectionCard;
      CardView sectionCard = ViewBindings.findChildViewById(rootView, id);
      if (sectionCard == null) {
        break missingId;
      }

      id = R.id.section_name;
      TextView sectionName = ViewBindings.findChildViewById(rootView, id);
      if (sectionName == null) {
        break missingId;
      }

      id = R.id.shader;
      View shader = ViewBindings.findChildViewById(rootView, id);
      if (shader == null) {
        break missingId;
      }

      id = R.id.transmission_btn;
      ImageView transmissionBtn = ViewBindings.findChildViewById(rootView, id);
      if (transmissionBtn == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root of another type throws
      // ClassCastException here instead of the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // The same cast root is passed twice, once as rootView and once as drawerLayout.
      return new MainActivityBinding((DrawerLayout) rootView, bottomNavigationView, calendar, date,
          dateHeader, drawerLayout, header, navHostFragment, navView, offline, sectionCard,
          sectionName, shader, transmissionBtn);
    }
    // id still holds the lookup that failed, and getResourceName turns it into its full resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
