/*
 * Wraps R.layout.item_attendance_table_row, a LinearLayout row with an edit container, an employee
 * container and ten text views for the table columns, as final typed fields. inflate inflates the
 * row without attaching it, adds it to a parent only when asked, and passes the root to bind. bind
 * looks up all twelve ids, throws naming the first missing one, and otherwise builds the object
 * through the private constructor, so every field is non-null once it exists.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.ralvovia.android.R;

/**
 * Row tabel absensi.
 */
public final class ItemAttendanceTableRowBinding implements ViewBinding {
  /**
   * Row root, cast to LinearLayout in bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a FrameLayout, not a Button, so any click handling or pressed state comes from
   * listeners and attributes set on this container by callers or the layout.
   */
  @NonNull
  public final FrameLayout btnRowEdit;

  /**
   * A LinearLayout found by its own id; the text views below are stored as separate references
   * whether or not they sit inside it.
   */
  @NonNull
  public final LinearLayout layoutRowEmployee;

  /**
   * This and the nine other text fields are final, set only in the constructor, and never written
   * by this class.
   */
  @NonNull
  public final TextView tvRowBreak;

  @NonNull
  public final TextView tvRowClockIn;

  @NonNull
  public final TextView tvRowClockOut;

  @NonNull
  public final TextView tvRowClosing;

  @NonNull
  public final TextView tvRowCoffeeBreak;

  @NonNull
  public final TextView tvRowDate;

  @NonNull
  public final TextView tvRowEmployeeId;

  @NonNull
  public final TextView tvRowEmployeeName;

  @NonNull
  public final TextView tvRowPosition;

  @NonNull
  public final TextView tvRowStatus;

  /**
   * Private so that only bind, after all twelve lookups succeed, can create an instance.
   */
  private ItemAttendanceTableRowBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnRowEdit, @NonNull LinearLayout layoutRowEmployee,
      @NonNull TextView tvRowBreak, @NonNull TextView tvRowClockIn, @NonNull TextView tvRowClockOut,
      @NonNull TextView tvRowClosing, @NonNull TextView tvRowCoffeeBreak,
      @NonNull TextView tvRowDate, @NonNull TextView tvRowEmployeeId,
      @NonNull TextView tvRowEmployeeName, @NonNull TextView tvRowPosition,
      @NonNull TextView tvRowStatus) {
    this.rootView = rootView;
    this.btnRowEdit = btnRowEdit;
    this.layoutRowEmployee = layoutRowEmployee;
    this.tvRowBreak = tvRowBreak;
    this.tvRowClockIn = tvRowClockIn;
    this.tvRowClockOut = tvRowClockOut;
    this.tvRowClosing = tvRowClosing;
    this.tvRowCoffeeBreak = tvRowCoffeeBreak;
    this.tvRowDate = tvRowDate;
    this.tvRowEmployeeId = tvRowEmployeeId;
    this.tvRowEmployeeName = tvRowEmployeeName;
    this.tvRowPosition = tvRowPosition;
    this.tvRowStatus = tvRowStatus;
  }

  /**
   * Returns the LinearLayout row to add to a table container or return as a list item view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the row root receives no parent-derived layout parameters until the
   * caller adds it with its own.
   */
  @NonNull
  public static ItemAttendanceTableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendanceTableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the row itself; this is why bind can be
    // applied to the result directly.
    View root = inflater.inflate(R.layout.item_attendance_table_row, parent, false);
    // Adding is done here, with parent dereferenced unchecked; attachToParent true with a null
    // parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root containing every one of the twelve ids; otherwise it throws
   * rather than returning a partly filled binding.
   */
  @NonNull
  public static ItemAttendanceTableRowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run from btnRowEdit to tvRowStatus in this order, so if several are absent only
      // the earliest one is reported.
      id = R.id.btnRowEdit;
      FrameLayout btnRowEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnRowEdit == null) {
        break missingId;
      }

      id = R.id.layoutRowEmployee;
      LinearLayout layoutRowEmployee = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowEmployee == null) {
        break missingId;
      }

      id = R.id.tvRowBreak;
      TextView tvRowBreak = ViewBindings.findChildViewById(rootView, id);
      if (tvRowBreak == null) {
        break missingId;
      }

      id = R.id.tvRowClockIn;
      TextView tvRowClockIn = ViewBindings.findChildViewById(rootView, id);
      if (tvRowClockIn == null) {
        break missingId;
      }

      id = R.id.tvRowClockOut;
      TextView tvRowClockOut = ViewBindings.findChildViewById(rootView, id);
      if (tvRowClockOut == null) {
        break missingId;
      }

      id = R.id.tvRowClosing;
      TextView tvRowClosing = ViewBindings.findChildViewById(rootView, id);
      if (tvRowClosing == null) {
        break missingId;
      }

      id = R.id.tvRowCoffeeBreak;
      TextView tvRowCoffeeBreak = ViewBindings.findChildViewById(rootView, id);
      if (tvRowCoffeeBreak == null) {
        break missingId;
      }

      id = R.id.tvRowDate;
      TextView tvRowDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRowDate == null) {
        break missingId;
      }

      id = R.id.tvRowEmployeeId;
      TextView tvRowEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (tvRowEmployeeId == null) {
        break missingId;
      }

      id = R.id.tvRowEmployeeName;
      TextView tvRowEmployeeName = ViewBindings.findChildViewById(rootView, id);
      if (tvRowEmployeeName == null) {
        break missingId;
      }

      id = R.id.tvRowPosition;
      TextView tvRowPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvRowPosition == null) {
        break missingId;
      }

      id = R.id.tvRowStatus;
      TextView tvRowStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRowStatus == null) {
        break missingId;
      }

      // Reached once all twelve views are found; a root of another class fails on this cast with
      // ClassCastException.
      return new ItemAttendanceTableRowBinding((LinearLayout) rootView, btnRowEdit,
          layoutRowEmployee, tvRowBreak, tvRowClockIn, tvRowClockOut, tvRowClosing,
          tvRowCoffeeBreak, tvRowDate, tvRowEmployeeId, tvRowEmployeeName, tvRowPosition,
          tvRowStatus);
    }
    // id still holds the lookup that failed; getResourceName turns it into package:type/name, for
    // example ending in id/tvRowCoffeeBreak.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, the exception type callers must catch to
    // handle a row layout without one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
