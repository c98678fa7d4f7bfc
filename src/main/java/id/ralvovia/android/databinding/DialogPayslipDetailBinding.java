/*
 * Wraps an inflated payslip detail layout whose root is a NestedScrollView and exposes thirty
 * typed child views: two boxes, three buttons, four rows and twenty-one text views. Both inflate()
 * overloads inflate the layout and pass the root to bind(), which is the only path to the private
 * constructor. bind() looks up each child by id in the same order as the fields are declared, and
 * the first lookup that finds nothing stops the work and throws an exception naming that id. A
 * binding, once returned, therefore holds a non-null reference in every field, and none of them
 * are ever reassigned.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import id.ralvovia.android.R;

public final class DialogPayslipDetailBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot(); bind() casts to this type, so the
   * layout's top element must be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * boxCorrectionReason and boxNotes are LinearLayout containers held apart from the text views
   * tvModalCorrectionReason and tvModalNotes, so a caller can act on a whole container as well as
   * on its text.
   */
  @NonNull
  public final LinearLayout boxCorrectionReason;

  @NonNull
  public final LinearLayout boxNotes;

  @NonNull
  public final MaterialButton btnDownloadPdf;

  @NonNull
  public final MaterialButton btnModalClose;

  @NonNull
  public final MaterialButton btnSharePdf;

  /**
   * The four row fields are LinearLayout containers held next to the deduction text views of the
   * same names; the code here only stores them.
   */
  @NonNull
  public final LinearLayout rowModalAttendanceDeduction;

  @NonNull
  public final LinearLayout rowModalKasbonDeduction;

  @NonNull
  public final LinearLayout rowModalOtherDeduction;

  @NonNull
  public final LinearLayout rowModalTotalDeductions;

  /**
   * The twenty-one TextView fields follow; MaterialButton is itself a TextView subclass, but the
   * three buttons are kept under their own type so button-specific calls need no cast.
   */
  @NonNull
  public final TextView tvModalAllowance;

  @NonNull
  public final TextView tvModalAttendanceDeduction;

  @NonNull
  public final TextView tvModalBaseSalary;

  @NonNull
  public final TextView tvModalCorrectionReason;

  @NonNull
  public final TextView tvModalEmployeeId;

  @NonNull
  public final TextView tvModalEmployeeName;

  @NonNull
  public final TextView tvModalGrossSalary;

  @NonNull
  public final TextView tvModalKasbonDeduction;

  @NonNull
  public final TextView tvModalNetSummarySubtitle;

  @NonNull
  public final TextView tvModalNotes;

  @NonNull
  public final TextView tvModalOtherDeduction;

  @NonNull
  public final TextView tvModalOvertimeHoursLabel;

  @NonNull
  public final TextView tvModalOvertimePay;

  @NonNull
  public final TextView tvModalPaidAt;

  @NonNull
  public final TextView tvModalPaymentMethod;

  @NonNull
  public final TextView tvModalPayrollCode;

  @NonNull
  public final TextView tvModalPeriodDate;

  @NonNull
  public final TextView tvModalPresentDays;

  @NonNull
  public final TextView tvModalStatusBadge;

  @NonNull
  public final TextView tvModalTotalDeductions;

  @NonNull
  public final TextView tvModalTotalSalary;

  /**
   * Private, so bind() is the only caller and every argument it passes has already been checked
   * for null.
   */
  private DialogPayslipDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout boxCorrectionReason, @NonNull LinearLayout boxNotes,
      @NonNull MaterialButton btnDownloadPdf, @NonNull MaterialButton btnModalClose,
      @NonNull MaterialButton btnSharePdf, @NonNull LinearLayout rowModalAttendanceDeduction,
      @NonNull LinearLayout rowModalKasbonDeduction, @NonNull LinearLayout rowModalOtherDeduction,
      @NonNull LinearLayout rowModalTotalDeductions, @NonNull TextView tvModalAllowance,
      @NonNull TextView tvModalAttendanceDeduction, @NonNull TextView tvModalBaseSalary,
      @NonNull TextView tvModalCorrectionReason, @NonNull TextView tvModalEmployeeId,
      @NonNull TextView tvModalEmployeeName, @NonNull TextView tvModalGrossSalary,
      @NonNull TextView tvModalKasbonDeduction, @NonNull TextView tvModalNetSummarySubtitle,
      @NonNull TextView tvModalNotes, @NonNull TextView tvModalOtherDeduction,
      @NonNull TextView tvModalOvertimeHoursLabel, @NonNull TextView tvModalOvertimePay,
      @NonNull TextView tvModalPaidAt, @NonNull TextView tvModalPaymentMethod,
      @NonNull TextView tvModalPayrollCode, @NonNull TextView tvModalPeriodDate,
      @NonNull TextView tvModalPresentDays, @NonNull TextView tvModalStatusBadge,
      @NonNull TextView tvModalTotalDeductions, @NonNull TextView tvModalTotalSalary) {
    this.rootView = rootView;
    this.boxCorrectionReason = boxCorrectionReason;
    this.boxNotes = boxNotes;
    this.btnDownloadPdf = btnDownloadPdf;
    this.btnModalClose = btnModalClose;
    this.btnSharePdf = btnSharePdf;
    this.rowModalAttendanceDeduction = rowModalAttendanceDeduction;
    this.rowModalKasbonDeduction = rowModalKasbonDeduction;
    this.rowModalOtherDeduction = rowModalOtherDeduction;
    this.rowModalTotalDeductions = rowModalTotalDeductions;
    this.tvModalAllowance = tvModalAllowance;
    this.tvModalAttendanceDeduction = tvModalAttendanceDeduction;
    this.tvModalBaseSalary = tvModalBaseSalary;
    this.tvModalCorrectionReason = tvModalCorrectionReason;
    this.tvModalEmployeeId = tvModalEmployeeId;
    this.tvModalEmployeeName = tvModalEmployeeName;
    this.tvModalGrossSalary = tvModalGrossSalary;
    this.tvModalKasbonDeduction = tvModalKasbonDeduction;
    this.tvModalNetSummarySubtitle = tvModalNetSummarySubtitle;
    this.tvModalNotes = tvModalNotes;
    this.tvModalOtherDeduction = tvModalOtherDeduction;
    this.tvModalOvertimeHoursLabel = tvModalOvertimeHoursLabel;
    this.tvModalOvertimePay = tvModalOvertimePay;
    this.tvModalPaidAt = tvModalPaidAt;
    this.tvModalPaymentMethod = tvModalPaymentMethod;
    this.tvModalPayrollCode = tvModalPayrollCode;
    this.tvModalPeriodDate = tvModalPeriodDate;
    this.tvModalPresentDays = tvModalPresentDays;
    this.tvModalStatusBadge = tvModalStatusBadge;
    this.tvModalTotalDeductions = tvModalTotalDeductions;
    this.tvModalTotalSalary = tvModalTotalSalary;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayslipDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayslipDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then adds the view by hand, so the parent only
    // supplies layout params to the inflater; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.dialog_payslip_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayslipDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup under way, so that after a break it names the view that was
    // missing.
    int id;
    // break missingId jumps past the return below to the error path; the label and the String
    // local of the same name can coexist, because Java keeps labels and variables in separate
    // namespaces.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so if both boxNotes and
      // btnSharePdf were absent the message would name only boxNotes, because it is checked first.
      id = R.id.boxCorrectionReason;
      LinearLayout boxCorrectionReason = ViewBindings.findChildViewById(rootView, id);
      if (boxCorrectionReason == null) {
        break missingId;
      }

      id = R.id.boxNotes;
      LinearLayout boxNotes = ViewBindings.findChildViewById(rootView, id);
      if (boxNotes == null) {
        break missingId;
      }

      id = R.id.btnDownloadPdf;
      MaterialButton btnDownloadPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadPdf == null) {
        break missingId;
      }

      id = R.id.btnModalClose;
      MaterialButton btnModalClose = ViewBindings.findChildViewById(rootView, id);
      if (btnModalClose == null) {
        break missingId;
      }

      id = R.id.btnSharePdf;
      MaterialButton btnSharePdf = ViewBindings.findChildViewById(rootView, id);
      if (btnSharePdf == null) {
        break missingId;
      }

      // From here to the last lookup the rows and text views are checked in the same way; a view
      // that does exist under an id but has another class fails with ClassCastException at the
      // assignment, not with the null branch.
      id = R.id.rowModalAttendanceDeduction;
      LinearLayout rowModalAttendanceDeduction = ViewBindings.findChildViewById(rootView, id);
      if (rowModalAttendanceDeduction == null) {
        break missingId;
      }

      id = R.id.rowModalKasbonDeduction;
      LinearLayout rowModalKasbonDeduction = ViewBindings.findChildViewById(rootView, id);
      if (rowModalKasbonDeduction == null) {
        break missingId;
      }

      id = R.id.rowModalOtherDeduction;
      LinearLayout rowModalOtherDeduction = ViewBindings.findChildViewById(rootView, id);
      if (rowModalOtherDeduction == null) {
        break missingId;
      }

      id = R.id.rowModalTotalDeductions;
      LinearLayout rowModalTotalDeductions = ViewBindings.findChildViewById(rootView, id);
      if (rowModalTotalDeductions == null) {
        break missingId;
      }

      // The assignment fixes the type: findChildViewById returns whatever view matches the id,
      // cast to the variable's type.
      id = R.id.tvModalAllowance;
      TextView tvModalAllowance = ViewBindings.findChildViewById(rootView, id);
      if (tvModalAllowance == null) {
        break missingId;
      }

      id = R.id.tvModalAttendanceDeduction;
      TextView tvModalAttendanceDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvModalAttendanceDeduction == null) {
        break missingId;
      }

      id = R.id.tvModalBaseSalary;
      TextView tvModalBaseSalary = ViewBindings.findChildViewById(rootView, id);
      if (tvModalBaseSalary == null) {
        break missingId;
      }

      id = R.id.tvModalCorrectionReason;
      TextView tvModalCorrectionReason = ViewBindings.findChildViewById(rootView, id);
      if (tvModalCorrectionReason == null) {
        break missingId;
      }

      id = R.id.tvModalEmployeeId;
      TextView tvModalEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (tvModalEmployeeId == null) {
        break missingId;
      }

      id = R.id.tvModalEmployeeName;
      TextView tvModalEmployeeName = ViewBindings.findChildViewById(rootView, id);
      if (tvModalEmployeeName == null) {
        break missingId;
      }

      id = R.id.tvModalGrossSalary;
      TextView tvModalGrossSalary = ViewBindings.findChildViewById(rootView, id);
      if (tvModalGrossSalary == null) {
        break missingId;
      }

      id = R.id.tvModalKasbonDeduction;
      TextView tvModalKasbonDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvModalKasbonDeduction == null) {
        break missingId;
      }

      id = R.id.tvModalNetSummarySubtitle;
      TextView tvModalNetSummarySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModalNetSummarySubtitle == null) {
        break missingId;
      }

      id = R.id.tvModalNotes;
      TextView tvModalNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvModalNotes == null) {
        break missingId;
      }

      id = R.id.tvModalOtherDeduction;
      TextView tvModalOtherDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvModalOtherDeduction == null) {
        break missingId;
      }

      id = R.id.tvModalOvertimeHoursLabel;
      TextView tvModalOvertimeHoursLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvModalOvertimeHoursLabel == null) {
        break missingId;
      }

      id = R.id.tvModalOvertimePay;
      TextView tvModalOvertimePay = ViewBindings.findChildViewById(rootView, id);
      if (tvModalOvertimePay == null) {
        break missingId;
      }

      id = R.id.tvModalPaidAt;
      TextView tvModalPaidAt = ViewBindings.findChildViewById(rootView, id);
      if (tvModalPaidAt == null) {
        break missingId;
      }

      id = R.id.tvModalPaymentMethod;
      TextView tvModalPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvModalPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvModalPayrollCode;
      TextView tvModalPayrollCode = ViewBindings.findChildViewById(rootView, id);
      if (tvModalPayrollCode == null) {
        break missingId;
      }

      id = R.id.tvModalPeriodDate;
      TextView tvModalPeriodDate = ViewBindings.findChildViewById(rootView, id);
      if (tvModalPeriodDate == null) {
        break missingId;
      }

      id = R.id.tvModalPresentDays;
      TextView tvModalPresentDays = ViewBindings.findChildViewById(rootView, id);
      if (tvModalPresentDays == null) {
        break missingId;
      }

      id = R.id.tvModalStatusBadge;
      TextView tvModalStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvModalStatusBadge == null) {
        break missingId;
      }

      id = R.id.tvModalTotalDeductions;
      TextView tvModalTotalDeductions = ViewBindings.findChildViewById(rootView, id);
      if (tvModalTotalDeductions == null) {
        break missingId;
      }

      // Last lookup; passing it means all thirty children were found and the constructor call
      // below cannot receive a null.
      id = R.id.tvModalTotalSalary;
      TextView tvModalTotalSalary = ViewBindings.findChildViewById(rootView, id);
      if (tvModalTotalSalary == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView, even after all
      // thirty lookups succeed.
      return new DialogPayslipDetailBinding((NestedScrollView) rootView, boxCorrectionReason,
          boxNotes, btnDownloadPdf, btnModalClose, btnSharePdf, rowModalAttendanceDeduction,
          rowModalKasbonDeduction, rowModalOtherDeduction, rowModalTotalDeductions,
          tvModalAllowance, tvModalAttendanceDeduction, tvModalBaseSalary, tvModalCorrectionReason,
          tvModalEmployeeId, tvModalEmployeeName, tvModalGrossSalary, tvModalKasbonDeduction,
          tvModalNetSummarySubtitle, tvModalNotes, tvModalOtherDeduction, tvModalOvertimeHoursLabel,
          tvModalOvertimePay, tvModalPaidAt, tvModalPaymentMethod, tvModalPayrollCode,
          tvModalPeriodDate, tvModalPresentDays, tvModalStatusBadge, tvModalTotalDeductions,
          tvModalTotalSalary);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message, so the error names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
