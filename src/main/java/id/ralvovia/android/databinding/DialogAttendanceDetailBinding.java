/*
 * Binds the dialog_attendance_detail layout, whose LinearLayout root holds close and edit buttons,
 * a nested LinearLayout, and thirteen TextViews, into final typed fields. The inflate overloads
 * create the views, and bind resolves each child by ID before handing them all to the private
 * constructor. A missing child aborts binding with an exception naming it, so a returned instance
 * always has every field set. Code that fills the text views works only through these fields and
 * getRoot; this class only holds references to the views.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import id.ralvovia.android.R;

/**
 * Implementing ViewBinding lets generic code call getRoot. The narrower LinearLayout return type
 * spares callers a cast.
 */
public final class DialogAttendanceDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its type matches the cast in bind, so a layout whose root is not a
   * LinearLayout fails with a ClassCastException while binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, this is set once from bind's lookup of the matching ID, and it
   * is guaranteed non-null.
   */
  @NonNull
  public final MaterialButton btnDetailClose;

  @NonNull
  public final MaterialButton btnDetailEdit;

  /**
   * A LinearLayout found inside the root LinearLayout. It is a separate view from rootView, not
   * the root itself.
   */
  @NonNull
  public final LinearLayout layoutDetailCorrection;

  @NonNull
  public final TextView tvDetailBreakTime;

  @NonNull
  public final TextView tvDetailClockIn;

  @NonNull
  public final TextView tvDetailClockOut;

  @NonNull
  public final TextView tvDetailClosing;

  @NonNull
  public final TextView tvDetailCoffeeBreak;

  @NonNull
  public final TextView tvDetailCorrectionReason;

  @NonNull
  public final TextView tvDetailDate;

  @NonNull
  public final TextView tvDetailEmployeeId;

  @NonNull
  public final TextView tvDetailEmployeeName;

  @NonNull
  public final TextView tvDetailNotes;

  @NonNull
  public final TextView tvDetailPosition;

  @NonNull
  public final TextView tvDetailStatusBadge;

  /**
   * Private, so instances exist only after bind has checked that all fifteen child views are
   * present.
   */
  private DialogAttendanceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnDetailClose, @NonNull MaterialButton btnDetailEdit,
      @NonNull LinearLayout layoutDetailCorrection, @NonNull TextView tvDetailBreakTime,
      @NonNull TextView tvDetailClockIn, @NonNull TextView tvDetailClockOut,
      @NonNull TextView tvDetailClosing, @NonNull TextView tvDetailCoffeeBreak,
      @NonNull TextView tvDetailCorrectionReason, @NonNull TextView tvDetailDate,
      @NonNull TextView tvDetailEmployeeId, @NonNull TextView tvDetailEmployeeName,
      @NonNull TextView tvDetailNotes, @NonNull TextView tvDetailPosition,
      @NonNull TextView tvDetailStatusBadge) {
    this.rootView = rootView;
    this.btnDetailClose = btnDetailClose;
    this.btnDetailEdit = btnDetailEdit;
    this.layoutDetailCorrection = layoutDetailCorrection;
    this.tvDetailBreakTime = tvDetailBreakTime;
    this.tvDetailClockIn = tvDetailClockIn;
    this.tvDetailClockOut = tvDetailClockOut;
    this.tvDetailClosing = tvDetailClosing;
    this.tvDetailCoffeeBreak = tvDetailCoffeeBreak;
    this.tvDetailCorrectionReason = tvDetailCorrectionReason;
    this.tvDetailDate = tvDetailDate;
    this.tvDetailEmployeeId = tvDetailEmployeeId;
    this.tvDetailEmployeeName = tvDetailEmployeeName;
    this.tvDetailNotes = tvDetailNotes;
    this.tvDetailPosition = tvDetailPosition;
    this.tvDetailStatusBadge = tvDetailStatusBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAttendanceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes from the XML are not turned into
    // layout parameters, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAttendanceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root view. The
    // parent is still passed so the root receives layout parameters suited to it.
    View root = inflater.inflate(R.layout.dialog_attendance_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. A null parent throws a
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAttendanceDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // break missingId skips the remaining lookups and the constructor, landing on the error path
    // below with id pointing at the missing view.
    missingId: {
      // Since id is updated before every lookup, the order here decides which ID is reported. If
      // both btnDetailEdit and tvDetailNotes are absent, the break happens at btnDetailEdit and
      // only that name appears in the message.
      id = R.id.btnDetailClose;
      MaterialButton btnDetailClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailClose == null) {
        break missingId;
      }

      id = R.id.btnDetailEdit;
      MaterialButton btnDetailEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailEdit == null) {
        break missingId;
      }

      id = R.id.layoutDetailCorrection;
      LinearLayout layoutDetailCorrection = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailCorrection == null) {
        break missingId;
      }

      id = R.id.tvDetailBreakTime;
      TextView tvDetailBreakTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailBreakTime == null) {
        break missingId;
      }

      id = R.id.tvDetailClockIn;
      TextView tvDetailClockIn = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailClockIn == null) {
        break missingId;
      }

      id = R.id.tvDetailClockOut;
      TextView tvDetailClockOut = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailClockOut == null) {
        break missingId;
      }

      id = R.id.tvDetailClosing;
      TextView tvDetailClosing = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailClosing == null) {
        break missingId;
      }

      id = R.id.tvDetailCoffeeBreak;
      TextView tvDetailCoffeeBreak = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailCoffeeBreak == null) {
        break missingId;
      }

      id = R.id.tvDetailCorrectionReason;
      TextView tvDetailCorrectionReason = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailCorrectionReason == null) {
        break missingId;
      }

      id = R.id.tvDetailDate;
      TextView tvDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDate == null) {
        break missingId;
      }

      id = R.id.tvDetailEmployeeId;
      TextView tvDetailEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailEmployeeId == null) {
        break missingId;
      }

      id = R.id.tvDetailEmployeeName;
      TextView tvDetailEmployeeName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailEmployeeName == null) {
        break missingId;
      }

      id = R.id.tvDetailNotes;
      TextView tvDetailNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailNotes == null) {
        break missingId;
      }

      id = R.id.tvDetailPosition;
      TextView tvDetailPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailPosition == null) {
        break missingId;
      }

      id = R.id.tvDetailStatusBadge;
      TextView tvDetailStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailStatusBadge == null) {
        break missingId;
      }

      // Only reached after all fifteen lookups found their views.
      return new DialogAttendanceDetailBinding((LinearLayout) rootView, btnDetailClose,
          btnDetailEdit, layoutDetailCorrection, tvDetailBreakTime, tvDetailClockIn,
          tvDetailClockOut, tvDetailClosing, tvDetailCoffeeBreak, tvDetailCorrectionReason,
          tvDetailDate, tvDetailEmployeeId, tvDetailEmployeeName, tvDetailNotes, tvDetailPosition,
          tvDetailStatusBadge);
    }
    // getResourceName yields the full package:id/entry form of the ID, so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception at bind time replaces a silent null that would surface later, far
    // from its cause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
