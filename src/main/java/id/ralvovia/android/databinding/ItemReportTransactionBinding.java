/*
 * Gives typed access to ten TextViews inside an inflated report transaction card. The inflate
 * overloads create the view tree from the layout resource and delegate to bind. bind resolves each
 * TextView by ID in a fixed order, and the first missing one ends the process with a
 * NullPointerException that names it. When all ten are found, they are passed with the root card
 * to the private constructor. The binding holds no state beyond these references, so text written
 * through a field appears directly in the inflated layout.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import id.ralvovia.android.R;

/**
 * Built only through bind, since the constructor is private, and every field is final, so a
 * binding always refers to the same views it was created with.
 */
public final class ItemReportTransactionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvReportAllowance;

  @NonNull
  public final TextView tvReportBaseSalary;

  @NonNull
  public final TextView tvReportDeduction;

  @NonNull
  public final TextView tvReportEmployeeName;

  @NonNull
  public final TextView tvReportEmployeeSub;

  @NonNull
  public final TextView tvReportPaymentInfo;

  @NonNull
  public final TextView tvReportPayrollCode;

  @NonNull
  public final TextView tvReportPeriod;

  @NonNull
  public final TextView tvReportStatusPill;

  @NonNull
  public final TextView tvReportTotalSalary;

  private ItemReportTransactionBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvReportAllowance, @NonNull TextView tvReportBaseSalary,
      @NonNull TextView tvReportDeduction, @NonNull TextView tvReportEmployeeName,
      @NonNull TextView tvReportEmployeeSub, @NonNull TextView tvReportPaymentInfo,
      @NonNull TextView tvReportPayrollCode, @NonNull TextView tvReportPeriod,
      @NonNull TextView tvReportStatusPill, @NonNull TextView tvReportTotalSalary) {
    this.rootView = rootView;
    this.tvReportAllowance = tvReportAllowance;
    this.tvReportBaseSalary = tvReportBaseSalary;
    this.tvReportDeduction = tvReportDeduction;
    this.tvReportEmployeeName = tvReportEmployeeName;
    this.tvReportEmployeeSub = tvReportEmployeeSub;
    this.tvReportPaymentInfo = tvReportPaymentInfo;
    this.tvReportPayrollCode = tvReportPayrollCode;
    this.tvReportPeriod = tvReportPeriod;
    this.tvReportStatusPill = tvReportStatusPill;
    this.tvReportTotalSalary = tvReportTotalSalary;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with a null parent and no attaching, so
    // the card is returned detached and without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given; the parent is used only so the
    // inflater can produce matching layout parameters.
    View root = inflater.inflate(R.layout.item_report_transaction, parent, false);
    // Attachment happens here instead of inside inflate, so the method still returns the card root
    // and not the parent; attachToParent true requires a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportTransactionBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error code below;
    // lookups after the failing one are skipped.
    missingId: {
      id = R.id.tvReportAllowance;
      // Searches rootView's children for the ID and assigns the result as a TextView, so a
      // differently typed view with this ID would raise a ClassCastException instead of reaching
      // the null check.
      TextView tvReportAllowance = ViewBindings.findChildViewById(rootView, id);
      if (tvReportAllowance == null) {
        break missingId;
      }

      id = R.id.tvReportBaseSalary;
      TextView tvReportBaseSalary = ViewBindings.findChildViewById(rootView, id);
      if (tvReportBaseSalary == null) {
        break missingId;
      }

      id = R.id.tvReportDeduction;
      TextView tvReportDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDeduction == null) {
        break missingId;
      }

      id = R.id.tvReportEmployeeName;
      TextView tvReportEmployeeName = ViewBindings.findChildViewById(rootView, id);
      if (tvReportEmployeeName == null) {
        break missingId;
      }

      id = R.id.tvReportEmployeeSub;
      TextView tvReportEmployeeSub = ViewBindings.findChildViewById(rootView, id);
      if (tvReportEmployeeSub == null) {
        break missingId;
      }

      id = R.id.tvReportPaymentInfo;
      TextView tvReportPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvReportPaymentInfo == null) {
        break missingId;
      }

      id = R.id.tvReportPayrollCode;
      TextView tvReportPayrollCode = ViewBindings.findChildViewById(rootView, id);
      if (tvReportPayrollCode == null) {
        break missingId;
      }

      id = R.id.tvReportPeriod;
      TextView tvReportPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvReportPeriod == null) {
        break missingId;
      }

      id = R.id.tvReportStatusPill;
      TextView tvReportStatusPill = ViewBindings.findChildViewById(rootView, id);
      if (tvReportStatusPill == null) {
        break missingId;
      }

      id = R.id.tvReportTotalSalary;
      TextView tvReportTotalSalary = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTotalSalary == null) {
        break missingId;
      }

      // Runs only after all ten lookups returned non-null; the cast means a root that is not a
      // MaterialCardView fails here with a ClassCastException.
      return new ItemReportTransactionBinding((MaterialCardView) rootView, tvReportAllowance,
          tvReportBaseSalary, tvReportDeduction, tvReportEmployeeName, tvReportEmployeeSub,
          tvReportPaymentInfo, tvReportPayrollCode, tvReportPeriod, tvReportStatusPill,
          tvReportTotalSalary);
    }
    // Because id is set right before each lookup, it still holds the ID that returned null, and
    // getResourceName gives its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the NonNull promise on bind's result, so callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
