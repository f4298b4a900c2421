/*
 * Binds the simple_list_item_removable layout, whose root view is itself a TextView, so getRoot
 * and text1 return the same view object. Both inflate overloads end in bind, which checks the root
 * for null and casts it.
 */
package com.teltetia.kidizzdaily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltetia.kidizzdaily.R;

public final class SimpleListItemRemovableBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private SimpleListItemRemovableBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleListItemRemovableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleListItemRemovableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, and the view is added by hand only when
    // asked. Passing true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.simple_list_item_removable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleListItemRemovableBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is reported here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed, but the cast throws ClassCastException if the root is not a
    // TextView.
    TextView text1 = (TextView) rootView;

    return new SimpleListItemRemovableBinding((TextView) rootView, text1);
  }
}
