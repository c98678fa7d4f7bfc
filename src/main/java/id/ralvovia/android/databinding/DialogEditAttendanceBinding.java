/*
 * Binds the views of R.layout.dialog_edit_attendance, whose root is a LinearLayout, to typed final
 * fields: an auto-complete field, two buttons, text-input edit texts and plain text views. Either
 * inflate method inflates the layout and passes the root to bind. bind resolves every id in a
 * fixed order, and the private constructor stores the results. A failed lookup stops bind at once
 * with a NullPointerException that names the missing id, so a binding either holds every view or
 * is never created.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.ralvovia.android.R;

/**
 * Holds only the view references set at construction and has no mutable state of its own.
 */
public final class DialogEditAttendanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AutoCompleteTextView rather than TextInputEditText, so code using it gets the
   * auto-complete API such as setAdapter.
   */
  @NonNull
  public final AutoCompleteTextView actvStatus;

  @NonNull
  public final MaterialButton btnCancelEdit;

  @NonNull
  public final MaterialButton btnSaveAttendance;

  @NonNull
  public final TextInputEditText etBreakEnd;

  @NonNull
  public final TextInputEditText etBreakStart;

  @NonNull
  public final TextInputEditText etClockIn;

  @NonNull
  public final TextInputEditText etClockOut;

  @NonNull
  public final TextInputEditText etCoffeeEnd;

  @NonNull
  public final TextInputEditText etCoffeeStart;

  @NonNull
  public final TextInputEditText etCorrectionReason;

  @NonNull
  public final TextInputEditText etNotes;

  /**
   * Like the other TextView fields, this view is required by bind just as strictly as the input
   * fields; none of the fields is optional.
   */
  @NonNull
  public final TextView tvClosedNotice;

  @NonNull
  public final TextView tvEditClosingBadge;

  @NonNull
  public final TextView tvEditDialogTitle;

  @NonNull
  public final TextView tvEditEmployeeName;

  @NonNull
  public final TextView tvEditEmployeeSubtitle;

  @NonNull
  public final TextView tvLabelCorrectionReason;

  /**
   * Private, so instances come only from bind after all lookups succeed; it assigns arguments to
   * fields one by one and checks nothing itself.
   */
  private DialogEditAttendanceBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView actvStatus, @NonNull MaterialButton btnCancelEdit,
      @NonNull MaterialButton btnSaveAttendance, @NonNull TextInputEditText etBreakEnd,
      @NonNull TextInputEditText etBreakStart, @NonNull TextInputEditText etClockIn,
      @NonNull TextInputEditText etClockOut, @NonNull TextInputEditText etCoffeeEnd,
      @NonNull TextInputEditText etCoffeeStart, @NonNull TextInputEditText etCorrectionReason,
      @NonNull TextInputEditText etNotes, @NonNull TextView tvClosedNotice,
      @NonNull TextView tvEditClosingBadge, @NonNull TextView tvEditDialogTitle,
      @NonNull TextView tvEditEmployeeName, @NonNull TextView tvEditEmployeeSubtitle,
      @NonNull TextView tvLabelCorrectionReason) {
    this.rootView = rootView;
    this.actvStatus = actvStatus;
    this.btnCancelEdit = btnCancelEdit;
    this.btnSaveAttendance = btnSaveAttendance;
    this.etBreakEnd = etBreakEnd;
    this.etBreakStart = etBreakStart;
    this.etClockIn = etClockIn;
    this.etClockOut = etClockOut;
    this.etCoffeeEnd = etCoffeeEnd;
    this.etCoffeeStart = etCoffeeStart;
    this.etCorrectionReason = etCorrectionReason;
    this.etNotes = etNotes;
    this.tvClosedNotice = tvClosedNotice;
    this.tvEditClosingBadge = tvEditClosingBadge;
    this.tvEditDialogTitle = tvEditDialogTitle;
    this.tvEditEmployeeName = tvEditEmployeeName;
    this.tvEditEmployeeSubtitle = tvEditEmployeeSubtitle;
    this.tvLabelCorrectionReason = tvLabelCorrectionReason;
  }

  /**
   * Returns the root LinearLayout that bind cast and stored, the top of the bound view tree,
   * without a cast at the call site.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the result stands alone until the caller attaches it; the same
   * as calling the three-argument form with null and false.
   */
  @NonNull
  public static DialogEditAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only to build layout params; attachToRoot is false, so the call
    // returns the layout's own root and not parent.
    View root = inflater.inflate(R.layout.dialog_edit_attendance, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent throws NullPointerException here, so callers
      // that attach must pass a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditAttendanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // When a view is missing, the break skips the return and lands on the message code, with id
    // left at that view's id. For instance, if etClockOut is the first absent id, etClockIn has
    // already been found, etClockOut sets id and breaks, and later ids such as etNotes are never
    // looked up.
    missingId: {
      id = R.id.actvStatus;
      // Returns null when no view below rootView has this id; if one exists but is not an
      // AutoCompleteTextView, the cast at assignment throws ClassCastException instead.
      AutoCompleteTextView actvStatus = ViewBindings.findChildViewById(rootView, id);
      if (actvStatus == null) {
        break missingId;
      }

      id = R.id.btnCancelEdit;
      MaterialButton btnCancelEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelEdit == null) {
        break missingId;
      }

      id = R.id.btnSaveAttendance;
      MaterialButton btnSaveAttendance = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAttendance == null) {
        break missingId;
      }

      id = R.id.etBreakEnd;
      TextInputEditText etBreakEnd = ViewBindings.findChildViewById(rootView, id);
      if (etBreakEnd == null) {
        break missingId;
      }

      id = R.id.etBreakStart;
      TextInputEditText etBreakStart = ViewBindings.findChildViewById(rootView, id);
      if (etBreakStart == null) {
        break missingId;
      }

      id = R.id.etClockIn;
      TextInputEditText etClockIn = ViewBindings.findChildViewById(rootView, id);
      if (etClockIn == null) {
        break missingId;
      }

      id = R.id.etClockOut;
      TextInputEditText etClockOut = ViewBindings.findChildViewById(rootView, id);
      if (etClockOut == null) {
        break missingId;
      }

      id = R.id.etCoffeeEnd;
      TextInputEditText etCoffeeEnd = ViewBindings.findChildViewById(rootView, id);
      if (etCoffeeEnd == null) {
        break missingId;
      }

      id = R.id.etCoffeeStart;
      TextInputEditText etCoffeeStart = ViewBindings.findChildViewById(rootView, id);
      if (etCoffeeStart == null) {
        break missingId;
      }

      id = R.id.etCorrectionReason;
      TextInputEditText etCorrectionReason = ViewBindings.findChildViewById(rootView, id);
      if (etCorrectionReason == null) {
        break missingId;
      }

      id = R.id.etNotes;
      TextInputEditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.tvClosedNotice;
      TextView tvClosedNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvClosedNotice == null) {
        break missingId;
      }

      id = R.id.tvEditClosingBadge;
      TextView tvEditClosingBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvEditClosingBadge == null) {
        break missingId;
      }

      id = R.id.tvEditDialogTitle;
      TextView tvEditDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvEditEmployeeName;
      TextView tvEditEmployeeName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditEmployeeName == null) {
        break missingId;
      }

      id = R.id.tvEditEmployeeSubtitle;
      TextView tvEditEmployeeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditEmployeeSubtitle == null) {
        break missingId;
      }

      id = R.id.tvLabelCorrectionReason;
      TextView tvLabelCorrectionReason = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCorrectionReason == null) {
        break missingId;
      }

      // The cast requires bind's argument to be a LinearLayout, the root of this layout; any other
      // view type throws ClassCastException even when every id was found.
      return new DialogEditAttendanceBinding((LinearLayout) rootView, actvStatus, btnCancelEdit,
          btnSaveAttendance, etBreakEnd, etBreakStart, etClockIn, etClockOut, etCoffeeEnd,
          etCoffeeStart, etCorrectionReason, etNotes, tvClosedNotice, tvEditClosingBadge,
          tvEditDialogTitle, tvEditEmployeeName, tvEditEmployeeSubtitle, tvLabelCorrectionReason);
    }
    // Converts the numeric id to its full name, for example id.ralvovia.android:id/etClockIn, for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown in place of returning null, so a caller either gets a complete binding or must handle
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
