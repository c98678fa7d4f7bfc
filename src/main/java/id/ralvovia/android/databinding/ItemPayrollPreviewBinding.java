/*
 * Gives typed access to twelve child views of an inflated payroll preview card, so callers read
 * and set them through fields instead of looking each one up. Both inflate overloads build the
 * view tree from the layout resource and pass its root to bind. bind finds every required child by
 * ID, fails on the first one that is absent, and otherwise hands them all to the private
 * constructor. The binding only holds references to views that stay in the displayed hierarchy, so
 * changes made through its fields show on the card.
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

import com.google.android.material.card.MaterialCardView;

import id.ralvovia.android.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private,
 * and no field changes after construction.
 */
public final class ItemPayrollPreviewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout rowAttendanceDeduction;

  @NonNull
  public final LinearLayout rowKasbonDeduction;

  @NonNull
  public final TextView tvAttendanceDeduction;

  @NonNull
  public final TextView tvBaseAndAllowance;

  @NonNull
  public final TextView tvEmployeeName;

  @NonNull
  public final TextView tvEmployeePosition;

  @NonNull
  public final TextView tvKasbonDeduction;

  @NonNull
  public final TextView tvNetSalary;

  @NonNull
  public final TextView tvOvertimeInfo;

  @NonNull
  public final TextView tvOvertimePay;

  @NonNull
  public final TextView tvPresentDays;

  @NonNull
  public final TextView tvWarning;

  private ItemPayrollPreviewBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout rowAttendanceDeduction, @NonNull LinearLayout rowKasbonDeduction,
      @NonNull TextView tvAttendanceDeduction, @NonNull TextView tvBaseAndAllowance,
      @NonNull TextView tvEmployeeName, @NonNull TextView tvEmployeePosition,
      @NonNull TextView tvKasbonDeduction, @NonNull TextView tvNetSalary,
      @NonNull TextView tvOvertimeInfo, @NonNull TextView tvOvertimePay,
      @NonNull TextView tvPresentDays, @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.rowAttendanceDeduction = rowAttendanceDeduction;
    this.rowKasbonDeduction = rowKasbonDeduction;
    this.tvAttendanceDeduction = tvAttendanceDeduction;
    this.tvBaseAndAllowance = tvBaseAndAllowance;
    this.tvEmployeeName = tvEmployeeName;
    this.tvEmployeePosition = tvEmployeePosition;
    this.tvKasbonDeduction = tvKasbonDeduction;
    this.tvNetSalary = tvNetSalary;
    this.tvOvertimeInfo = tvOvertimeInfo;
    this.tvOvertimePay = tvOvertimePay;
    this.tvPresentDays = tvPresentDays;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add it.
   */
  @NonNull
  public static ItemPayrollPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayrollPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in with attachToRoot false so LayoutInflater can build layout parameters
    // that suit the parent without adding the view yet.
    View root = inflater.inflate(R.layout.item_payroll_preview, parent, false);
    // Attaching by hand keeps the returned root as the card itself rather than the parent; a true
    // flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayrollPreviewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so the checks run
    // in the order written and stop at the first missing view; later views are never looked up.
    missingId: {
      id = R.id.rowAttendanceDeduction;
      LinearLayout rowAttendanceDeduction = ViewBindings.findChildViewById(rootView, id);
      if (rowAttendanceDeduction == null) {
        break missingId;
      }

      id = R.id.rowKasbonDeduction;
      LinearLayout rowKasbonDeduction = ViewBindings.findChildViewById(rootView, id);
      if (rowKasbonDeduction == null) {
        break missingId;
      }

      id = R.id.tvAttendanceDeduction;
      TextView tvAttendanceDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceDeduction == null) {
        break missingId;
      }

      id = R.id.tvBaseAndAllowance;
      TextView tvBaseAndAllowance = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseAndAllowance == null) {
        break missingId;
      }

      id = R.id.tvEmployeeName;
      TextView tvEmployeeName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeName == null) {
        break missingId;
      }

      id = R.id.tvEmployeePosition;
      TextView tvEmployeePosition = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeePosition == null) {
        break missingId;
      }

      id = R.id.tvKasbonDeduction;
      TextView tvKasbonDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvKasbonDeduction == null) {
        break missingId;
      }

      id = R.id.tvNetSalary;
      TextView tvNetSalary = ViewBindings.findChildViewById(rootView, id);
      if (tvNetSalary == null) {
        break missingId;
      }

      id = R.id.tvOvertimeInfo;
      TextView tvOvertimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOvertimeInfo == null) {
        break missingId;
      }

      id = R.id.tvOvertimePay;
      TextView tvOvertimePay = ViewBindings.findChildViewById(rootView, id);
      if (tvOvertimePay == null) {
        break missingId;
      }

      id = R.id.tvPresentDays;
      TextView tvPresentDays = ViewBindings.findChildViewById(rootView, id);
      if (tvPresentDays == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the root is cast here, so a root
      // that is not a MaterialCardView throws a ClassCastException at this point.
      return new ItemPayrollPreviewBinding((MaterialCardView) rootView, rowAttendanceDeduction,
          rowKasbonDeduction, tvAttendanceDeduction, tvBaseAndAllowance, tvEmployeeName,
          tvEmployeePosition, tvKasbonDeduction, tvNetSalary, tvOvertimeInfo, tvOvertimePay,
          tvPresentDays, tvWarning);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into its full
    // package:type/entry name; if tvNetSalary were the first view absent, the message would end
    // with that ID's name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull promise on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
