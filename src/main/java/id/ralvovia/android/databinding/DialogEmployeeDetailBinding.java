/*
 * Turns the R.layout.dialog_employee_detail tree, rooted in a LinearLayout, into an object whose
 * final fields point at its buttons, a nested LinearLayout and its text views. Either inflate
 * method passes the inflated root to bind, which finds each id in order and only then calls the
 * private constructor. A missing id aborts bind with a NullPointerException that names it.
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
 * Each instance is tied to one view tree; calling bind twice on the same tree gives two objects
 * that hold the same view references.
 */
public final class DialogEmployeeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCloseDetail;

  @NonNull
  public final MaterialButton btnEditEmployee;

  @NonNull
  public final MaterialButton btnResetPassword;

  @NonNull
  public final MaterialButton btnToggleStatusEmployee;

  /**
   * A LinearLayout below the root, separate from rootView; bind requires it by id like every other
   * field, so the layout must keep this id on a LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutAdminButtons;

  @NonNull
  public final TextView tvDetailAllowance;

  @NonNull
  public final TextView tvDetailBaseSalary;

  @NonNull
  public final TextView tvDetailDeduction;

  @NonNull
  public final TextView tvDetailId;

  @NonNull
  public final TextView tvDetailName;

  @NonNull
  public final TextView tvDetailPhone;

  @NonNull
  public final TextView tvDetailPosition;

  @NonNull
  public final TextView tvDetailStatus;

  @NonNull
  public final TextView tvDetailTotalSalary;

  /**
   * Stores what bind found, one argument per field, with no checks; because it is private, every
   * instance has passed bind's lookups.
   */
  private DialogEmployeeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCloseDetail, @NonNull MaterialButton btnEditEmployee,
      @NonNull MaterialButton btnResetPassword, @NonNull MaterialButton btnToggleStatusEmployee,
      @NonNull LinearLayout layoutAdminButtons, @NonNull TextView tvDetailAllowance,
      @NonNull TextView tvDetailBaseSalary, @NonNull TextView tvDetailDeduction,
      @NonNull TextView tvDetailId, @NonNull TextView tvDetailName, @NonNull TextView tvDetailPhone,
      @NonNull TextView tvDetailPosition, @NonNull TextView tvDetailStatus,
      @NonNull TextView tvDetailTotalSalary) {
    this.rootView = rootView;
    this.btnCloseDetail = btnCloseDetail;
    this.btnEditEmployee = btnEditEmployee;
    this.btnResetPassword = btnResetPassword;
    this.btnToggleStatusEmployee = btnToggleStatusEmployee;
    this.layoutAdminButtons = layoutAdminButtons;
    this.tvDetailAllowance = tvDetailAllowance;
    this.tvDetailBaseSalary = tvDetailBaseSalary;
    this.tvDetailDeduction = tvDetailDeduction;
    this.tvDetailId = tvDetailId;
    this.tvDetailName = tvDetailName;
    this.tvDetailPhone = tvDetailPhone;
    this.tvDetailPosition = tvDetailPosition;
    this.tvDetailStatus = tvDetailStatus;
    this.tvDetailTotalSalary = tvDetailTotalSalary;
  }

  /**
   * Returns the LinearLayout stored by the constructor; the return type is narrowed from View so
   * callers can use LinearLayout methods on it directly.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent to build layout params from and no
   * attaching.
   */
  @NonNull
  public static DialogEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false for attachToRoot makes the inflater build layout params for parent
    // while still returning the inflated root for bind.
    View root = inflater.inflate(R.layout.dialog_employee_detail, parent, false);
    // Attaching is left to this explicit addView, which needs parent to be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmployeeDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out of this block with id set to the id that failed, and
    // the code after the block reports it. With tvDetailName absent, for example, the lookups
    // before it succeed, tvDetailName sets id and breaks, and tvDetailPhone through
    // tvDetailTotalSalary are never searched.
    missingId: {
      id = R.id.btnCloseDetail;
      MaterialButton btnCloseDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDetail == null) {
        break missingId;
      }

      id = R.id.btnEditEmployee;
      MaterialButton btnEditEmployee = ViewBindings.findChildViewById(rootView, id);
      if (btnEditEmployee == null) {
        break missingId;
      }

      id = R.id.btnResetPassword;
      MaterialButton btnResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPassword == null) {
        break missingId;
      }

      id = R.id.btnToggleStatusEmployee;
      MaterialButton btnToggleStatusEmployee = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleStatusEmployee == null) {
        break missingId;
      }

      id = R.id.layoutAdminButtons;
      // The generic lookup is cast to the assigned type, so a view with this id that is not a
      // LinearLayout throws ClassCastException here rather than yielding null.
      LinearLayout layoutAdminButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdminButtons == null) {
        break missingId;
      }

      id = R.id.tvDetailAllowance;
      TextView tvDetailAllowance = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAllowance == null) {
        break missingId;
      }

      id = R.id.tvDetailBaseSalary;
      TextView tvDetailBaseSalary = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailBaseSalary == null) {
        break missingId;
      }

      id = R.id.tvDetailDeduction;
      TextView tvDetailDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDeduction == null) {
        break missingId;
      }

      id = R.id.tvDetailId;
      TextView tvDetailId = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailId == null) {
        break missingId;
      }

      id = R.id.tvDetailName;
      TextView tvDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailName == null) {
        break missingId;
      }

      id = R.id.tvDetailPhone;
      TextView tvDetailPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailPhone == null) {
        break missingId;
      }

      id = R.id.tvDetailPosition;
      TextView tvDetailPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailPosition == null) {
        break missingId;
      }

      id = R.id.tvDetailStatus;
      TextView tvDetailStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailStatus == null) {
        break missingId;
      }

      id = R.id.tvDetailTotalSalary;
      TextView tvDetailTotalSalary = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTotalSalary == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView must itself be a LinearLayout or this
      // cast throws ClassCastException.
      return new DialogEmployeeDetailBinding((LinearLayout) rootView, btnCloseDetail,
          btnEditEmployee, btnResetPassword, btnToggleStatusEmployee, layoutAdminButtons,
          tvDetailAllowance, tvDetailBaseSalary, tvDetailDeduction, tvDetailId, tvDetailName,
          tvDetailPhone, tvDetailPosition, tvDetailStatus, tvDetailTotalSalary);
    }
    // Resource names read like id.ralvovia.android:id/tvDetailName, so the exception shows which id
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure with an exception rather than a null binding, so no caller can hold a
    // binding with a view missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
