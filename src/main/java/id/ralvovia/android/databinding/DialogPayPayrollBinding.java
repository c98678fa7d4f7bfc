/*
 * Wraps an inflated payment dialog layout and hands out typed references to its two buttons, three
 * radio buttons, radio group and two text views. Instances come only from bind(); both inflate()
 * overloads inflate the layout and then pass its root to bind(). bind() looks up each required
 * child by id in a fixed order and stops at the first one not found, throwing an exception that
 * names it. After construction the fields never change, so callers can read them directly without
 * null checks.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import id.ralvovia.android.R;

public final class DialogPayPayrollBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, exposed only through getRoot(); bind() casts to this type, so
   * the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelPay;

  @NonNull
  public final MaterialButton btnConfirmPay;

  @NonNull
  public final RadioButton rbQRIS;

  @NonNull
  public final RadioButton rbTransferBank;

  @NonNull
  public final RadioButton rbTunai;

  @NonNull
  public final RadioGroup rgPaymentMethod;

  @NonNull
  public final TextView tvPayEmployeeSubtitle;

  @NonNull
  public final TextView tvPayTotalAmount;

  private DialogPayPayrollBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelPay, @NonNull MaterialButton btnConfirmPay,
      @NonNull RadioButton rbQRIS, @NonNull RadioButton rbTransferBank,
      @NonNull RadioButton rbTunai, @NonNull RadioGroup rgPaymentMethod,
      @NonNull TextView tvPayEmployeeSubtitle, @NonNull TextView tvPayTotalAmount) {
    this.rootView = rootView;
    this.btnCancelPay = btnCancelPay;
    this.btnConfirmPay = btnConfirmPay;
    this.rbQRIS = rbQRIS;
    this.rbTransferBank = rbTransferBank;
    this.rbTunai = rbTunai;
    this.rgPaymentMethod = rgPaymentMethod;
    this.tvPayEmployeeSubtitle = tvPayEmployeeSubtitle;
    this.tvPayTotalAmount = tvPayTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayPayrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayPayrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then adds the view by hand, so the parent only
    // supplies layout params to the inflater; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.dialog_pay_payroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayPayrollBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the labeled block it still holds the id
    // of the first view that was not found.
    int id;
    missingId: {
      id = R.id.btnCancelPay;
      MaterialButton btnCancelPay = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPay == null) {
        break missingId;
      }

      id = R.id.btnConfirmPay;
      MaterialButton btnConfirmPay = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPay == null) {
        break missingId;
      }

      id = R.id.rbQRIS;
      RadioButton rbQRIS = ViewBindings.findChildViewById(rootView, id);
      if (rbQRIS == null) {
        break missingId;
      }

      id = R.id.rbTransferBank;
      RadioButton rbTransferBank = ViewBindings.findChildViewById(rootView, id);
      if (rbTransferBank == null) {
        break missingId;
      }

      id = R.id.rbTunai;
      RadioButton rbTunai = ViewBindings.findChildViewById(rootView, id);
      if (rbTunai == null) {
        break missingId;
      }

      id = R.id.rgPaymentMethod;
      RadioGroup rgPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (rgPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvPayEmployeeSubtitle;
      TextView tvPayEmployeeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayEmployeeSubtitle == null) {
        break missingId;
      }

      id = R.id.tvPayTotalAmount;
      TextView tvPayTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTotalAmount == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new DialogPayPayrollBinding((LinearLayout) rootView, btnCancelPay, btnConfirmPay,
          rbQRIS, rbTransferBank, rbTunai, rgPaymentMethod, tvPayEmployeeSubtitle,
          tvPayTotalAmount);
    }
    // Turns the int id into its full resource name so the exception message can say which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
