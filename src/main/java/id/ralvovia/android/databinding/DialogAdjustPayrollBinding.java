/*
 * Binds the payroll-adjustment dialog layout, whose root is a NestedScrollView, to two buttons,
 * eight text input fields, one input layout and one info text. Either inflate overload inflates
 * R.layout.dialog_adjust_payroll and passes the root to bind. bind finds each required child by id
 * in a fixed order and passes them positionally to the private constructor. Every view is
 * required, so a binding is either complete or bind throws NullPointerException naming the first
 * absent id.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.ralvovia.android.R;

public final class DialogAdjustPayrollBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, typed as NestedScrollView so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field is final and set once from a view that bind already checked, so it never
   * changes or becomes null during the binding's life.
   */
  @NonNull
  public final MaterialButton btnCancelAdjust;

  @NonNull
  public final MaterialButton btnSaveAdjust;

  @NonNull
  public final TextInputEditText etAdjustAllowance;

  @NonNull
  public final TextInputEditText etAdjustAttendanceDeduction;

  @NonNull
  public final TextInputEditText etAdjustBaseSalary;

  @NonNull
  public final TextInputEditText etAdjustKasbonDeduction;

  @NonNull
  public final TextInputEditText etAdjustNotes;

  @NonNull
  public final TextInputEditText etAdjustOtherDeduction;

  @NonNull
  public final TextInputEditText etAdjustOvertimePay;

  @NonNull
  public final TextInputEditText etAdjustReason;

  @NonNull
  public final TextInputLayout tilAdjustReason;

  @NonNull
  public final TextView tvAdjustEmployeeInfo;

  /**
   * Eight of the parameters share the TextInputEditText type, so swapping two arguments still
   * compiles and silently binds the wrong field. The parameter order must match both the
   * assignments and the call in bind.
   */
  private DialogAdjustPayrollBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnCancelAdjust, @NonNull MaterialButton btnSaveAdjust,
      @NonNull TextInputEditText etAdjustAllowance,
      @NonNull TextInputEditText etAdjustAttendanceDeduction,
      @NonNull TextInputEditText etAdjustBaseSalary,
      @NonNull TextInputEditText etAdjustKasbonDeduction, @NonNull TextInputEditText etAdjustNotes,
      @NonNull TextInputEditText etAdjustOtherDeduction,
      @NonNull TextInputEditText etAdjustOvertimePay, @NonNull TextInputEditText etAdjustReason,
      @NonNull TextInputLayout tilAdjustReason, @NonNull TextView tvAdjustEmployeeInfo) {
    this.rootView = rootView;
    this.btnCancelAdjust = btnCancelAdjust;
    this.btnSaveAdjust = btnSaveAdjust;
    this.etAdjustAllowance = etAdjustAllowance;
    this.etAdjustAttendanceDeduction = etAdjustAttendanceDeduction;
    this.etAdjustBaseSalary = etAdjustBaseSalary;
    this.etAdjustKasbonDeduction = etAdjustKasbonDeduction;
    this.etAdjustNotes = etAdjustNotes;
    this.etAdjustOtherDeduction = etAdjustOtherDeduction;
    this.etAdjustOvertimePay = etAdjustOvertimePay;
    this.etAdjustReason = etAdjustReason;
    this.tilAdjustReason = tilAdjustReason;
    this.tvAdjustEmployeeInfo = tvAdjustEmployeeInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdjustPayrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdjustPayrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout params and the inflated root,
    // not the parent, is returned. Attaching happens separately by addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_adjust_payroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only below this root, so views elsewhere in the parent are never matched.
    return bind(root);
  }

  @NonNull
  public static DialogAdjustPayrollBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // A failed lookup jumps past the return to the throw below with id set to that view. For
    // example, if etAdjustNotes and tilAdjustReason were both missing, the checks stop at
    // etAdjustNotes and only its name appears in the message.
    missingId: {
      id = R.id.btnCancelAdjust;
      // findChildViewById is generic, so the cast to MaterialButton happens at this assignment,
      // and a view of another type under this id throws ClassCastException here instead of
      // yielding null.
      MaterialButton btnCancelAdjust = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAdjust == null) {
        break missingId;
      }

      id = R.id.btnSaveAdjust;
      MaterialButton btnSaveAdjust = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAdjust == null) {
        break missingId;
      }

      id = R.id.etAdjustAllowance;
      TextInputEditText etAdjustAllowance = ViewBindings.findChildViewById(rootView, id);
      if (etAdjustAllowance == null) {
        break missingId;
      }

      id = R.id.etAdjustAttendanceDeduction;
      // Like every lookup here, this one is required. A layout variant without this field cannot
      // be bound; bind throws instead.
      TextInputEditText etAdjustAttendanceDeduction = ViewBindings.findChildViewById(rootView, id);
      if (etAdjustAttendanceDeduction == null) {
        break missingId;
      }

      id = R.id.etAdjustBaseSalary;
      TextInputEditText etAdjustBaseSalary = ViewBindings.findChildViewById(rootView, id);
      if (etAdjustBaseSalary == null) {
        break missingId;
      }

      id = R.id.etAdjustKasbonDeduction;
      TextInputEditText etAdjustKasbonDeduction = ViewBindings.findChildViewById(rootView, id);
      if (etAdjustKasbonDeduction == null) {
        break missingId;
      }

      id = R.id.etAdjustNotes;
      TextInputEditText etAdjustNotes = ViewBindings.findChildViewById(rootView, id);
      if (etAdjustNotes == null) {
        break missingId;
      }

      id = R.id.etAdjustOtherDeduction;
      TextInputEditText etAdjustOtherDeduction = ViewBindings.findChildViewById(rootView, id);
      if (etAdjustOtherDeduction == null) {
        break missingId;
      }

      id = R.id.etAdjustOvertimePay;
      TextInputEditText etAdjustOvertimePay = ViewBindings.findChildViewById(rootView, id);
      if (etAdjustOvertimePay == null) {
        break missingId;
      }

      id = R.id.etAdjustReason;
      TextInputEditText etAdjustReason = ViewBindings.findChildViewById(rootView, id);
      if (etAdjustReason == null) {
        break missingId;
      }

      id = R.id.tilAdjustReason;
      // The input layout gets its own id and lookup, separate from etAdjustReason, so both must
      // exist in the layout for binding to succeed.
      TextInputLayout tilAdjustReason = ViewBindings.findChildViewById(rootView, id);
      if (tilAdjustReason == null) {
        break missingId;
      }

      id = R.id.tvAdjustEmployeeInfo;
      TextView tvAdjustEmployeeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustEmployeeInfo == null) {
        break missingId;
      }

      // Every argument has passed its null check by now. The cast of the root throws
      // ClassCastException if the layout root is not a NestedScrollView, which bypasses the
      // missing-view message.
      return new DialogAdjustPayrollBinding((NestedScrollView) rootView, btnCancelAdjust,
          btnSaveAdjust, etAdjustAllowance, etAdjustAttendanceDeduction, etAdjustBaseSalary,
          etAdjustKasbonDeduction, etAdjustNotes, etAdjustOtherDeduction, etAdjustOvertimePay,
          etAdjustReason, tilAdjustReason, tvAdjustEmployeeInfo);
    }
    // Reached only after a break, so id is the first required id that was not found.
    // getResourceName turns it into its full resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
