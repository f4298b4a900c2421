/*
 * Wraps the inflated pick-time bottom sheet layout and exposes its four children as typed fields.
 * Both inflate overloads inflate without attaching, add the root to the parent themselves when
 * asked, and pass the root to bind. bind resolves every child by id and only then calls the
 * private constructor, so a binding exists only when all four views were found; otherwise bind
 * throws.
 */
package com.teltetia.kidizzdaily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.kidizzdaily.R;

/**
 * Binding for bottom_sheet_dialog_pick_time: a LinearLayout root holding the title, the child name,
 * the timePicker1 TimePicker and the validate TextView.
 */
public final class BottomSheetDialogPickTimeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView childname;

  @NonNull
  public final TimePicker timePicker1;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView validate;

  private BottomSheetDialogPickTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView childname,
      @NonNull TimePicker timePicker1,
      @NonNull TextView title,
      @NonNull TextView validate) {
    this.rootView = rootView;
    this.childname = childname;
    this.timePicker1 = timePicker1;
    this.title = title;
    this.validate = validate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogPickTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from its XML are not applied until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogPickTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent, so bind
    // gets the sheet itself. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_pick_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogPickTimeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id still naming that view; the return is reached only
    // when all four are non-null. If title and validate are both missing, the error names title,
    // because it is checked first.
    missingId: {
      id = R.id.childname;
      TextView childname = ViewBindings.findChildViewById(rootView, id);
      if (childname == null) {
        break missingId;
      }

      id = R.id.timePicker1;
      TimePicker timePicker1 = ViewBindings.findChildViewById(rootView, id);
      if (timePicker1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.validate;
      TextView validate = ViewBindings.findChildViewById(rootView, id);
      if (validate == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BottomSheetDialogPickTimeBinding((LinearLayout) rootView, childname, timePicker1,
          title, validate);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
