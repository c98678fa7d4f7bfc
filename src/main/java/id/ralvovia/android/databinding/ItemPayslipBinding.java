/*
 * Gives typed access to nine child views of an inflated payslip card: a LinearLayout container,
 * two MaterialButtons and six TextViews. Either inflate overload creates the layout and passes its
 * root to bind. bind looks each child up by ID in a fixed order and stops with a
 * NullPointerException at the first one that is missing. If all are present, the private
 * constructor stores them. The fields and getRoot hand out the same views that are on screen.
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
import com.google.android.material.card.MaterialCardView;

import id.ralvovia.android.R;

public final class ItemPayslipBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A container LinearLayout rather than a text view, so the whole group of views inside it can be
   * reached through one reference.
   */
  @NonNull
  public final LinearLayout boxAdminActions;

  @NonNull
  public final MaterialButton btnAdjustPayroll;

  @NonNull
  public final MaterialButton btnPayPayroll;

  @NonNull
  public final TextView tvEmployeeLabel;

  @NonNull
  public final TextView tvEmployeePositionSubtitle;

  @NonNull
  public final TextView tvPayrollCode;

  @NonNull
  public final TextView tvPayrollDate;

  @NonNull
  public final TextView tvPayrollStatus;

  @NonNull
  public final TextView tvTotalSalary;

  private ItemPayslipBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout boxAdminActions, @NonNull MaterialButton btnAdjustPayroll,
      @NonNull MaterialButton btnPayPayroll, @NonNull TextView tvEmployeeLabel,
      @NonNull TextView tvEmployeePositionSubtitle, @NonNull TextView tvPayrollCode,
      @NonNull TextView tvPayrollDate, @NonNull TextView tvPayrollStatus,
      @NonNull TextView tvTotalSalary) {
    this.rootView = rootView;
    this.boxAdminActions = boxAdminActions;
    this.btnAdjustPayroll = btnAdjustPayroll;
    this.btnPayPayroll = btnPayPayroll;
    this.tvEmployeeLabel = tvEmployeeLabel;
    this.tvEmployeePositionSubtitle = tvEmployeePositionSubtitle;
    this.tvPayrollCode = tvPayrollCode;
    this.tvPayrollDate = tvPayrollDate;
    this.tvPayrollStatus = tvPayrollStatus;
    this.tvTotalSalary = tvTotalSalary;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayslipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-specific layout parameters;
    // adding it to a hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayslipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater size layout parameters
    // for that parent and still return the card root.
    View root = inflater.inflate(R.layout.item_payslip, parent, false);
    // The caller's flag decides attachment here, after inflation; a null parent with the flag set
    // fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayslipBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so a missing view can be named in the exception.
    int id;
    // A failed lookup leaves this block through break, so only the first absent view in the order
    // below is reported.
    missingId: {
      id = R.id.boxAdminActions;
      LinearLayout boxAdminActions = ViewBindings.findChildViewById(rootView, id);
      if (boxAdminActions == null) {
        break missingId;
      }

      id = R.id.btnAdjustPayroll;
      // The generic lookup result is assigned straight to MaterialButton, so a view with this ID
      // of another class would raise a ClassCastException rather than yield null.
      MaterialButton btnAdjustPayroll = ViewBindings.findChildViewById(rootView, id);
      if (btnAdjustPayroll == null) {
        break missingId;
      }

      id = R.id.btnPayPayroll;
      MaterialButton btnPayPayroll = ViewBindings.findChildViewById(rootView, id);
      if (btnPayPayroll == null) {
        break missingId;
      }

      id = R.id.tvEmployeeLabel;
      TextView tvEmployeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeLabel == null) {
        break missingId;
      }

      id = R.id.tvEmployeePositionSubtitle;
      TextView tvEmployeePositionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeePositionSubtitle == null) {
        break missingId;
      }

      id = R.id.tvPayrollCode;
      TextView tvPayrollCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPayrollCode == null) {
        break missingId;
      }

      id = R.id.tvPayrollDate;
      TextView tvPayrollDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPayrollDate == null) {
        break missingId;
      }

      id = R.id.tvPayrollStatus;
      TextView tvPayrollStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPayrollStatus == null) {
        break missingId;
      }

      id = R.id.tvTotalSalary;
      TextView tvTotalSalary = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSalary == null) {
        break missingId;
      }

      // Every lookup succeeded by this point; the cast requires the layout root to be a
      // MaterialCardView.
      return new ItemPayslipBinding((MaterialCardView) rootView, boxAdminActions, btnAdjustPayroll,
          btnPayPayroll, tvEmployeeLabel, tvEmployeePositionSubtitle, tvPayrollCode, tvPayrollDate,
          tvPayrollStatus, tvTotalSalary);
    }
    // The exception names the failing ID in full package:type/entry form because id was last set
    // just before the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
