/*
 * Binds the single_line_list_item layout: a RelativeLayout root holding an ImageView with id
 * selected and a TextView with id tv. Both inflate overloads inflate the layout and hand the root
 * to bind. bind looks up both children and builds the binding, or throws if either child is absent
 * rather than returning a partial binding.
 */
package com.teltetia.kidizzdaily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.kidizzdaily.R;

public final class SingleLineListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView selected;

  @NonNull
  public final TextView tv;

  private SingleLineListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView selected,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.selected = selected;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleLineListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleLineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets bind run on the new root first. The view joins parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.single_line_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleLineListItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // The labelled block lets any failed lookup jump to the shared error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.selected;
      ImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Reached only when both children exist. The root cast still throws ClassCastException if
      // the root is not a RelativeLayout.
      return new SingleLineListItemBinding((RelativeLayout) rootView, selected, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
