/*
 * Binds the dialog_record_payment layout to twelve typed view fields for dialog code. Inflation
 * through either inflate overload, or a root the caller inflated itself, is passed to bind. bind
 * resolves each child by ID and builds the instance only once all twelve are found. A missing
 * child stops the process with an exception that names its resource, so a returned binding never
 * holds a null field.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.ralvovia.android.R;

public final class DialogRecordPaymentBinding implements ViewBinding {
  /**
   * Reached through getRoot. bind casts the root to LinearLayout, so the layout's outermost
   * element must have that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelPayment;

  @NonNull
  public final MaterialButton btnSubmitPayment;

  @NonNull
  public final TextInputEditText etPaymentAmount;

  @NonNull
  public final TextInputEditText etPaymentDate;

  @NonNull
  public final TextInputEditText etPaymentNotes;

  @NonNull
  public final Spinner spinnerPaymentMethod;

  @NonNull
  public final TextInputLayout tilPaymentAmount;

  @NonNull
  public final TextInputLayout tilPaymentDate;

  @NonNull
  public final TextInputLayout tilPaymentNotes;

  @NonNull
  public final TextView tvPaymentEmployeeName;

  @NonNull
  public final TextView tvPaymentRemaining;

  @NonNull
  public final TextView tvPaymentTotalKasbon;

  /**
   * Only bind calls this, after confirming that each argument is non-null.
   */
  private DialogRecordPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelPayment, @NonNull MaterialButton btnSubmitPayment,
      @NonNull TextInputEditText etPaymentAmount, @NonNull TextInputEditText etPaymentDate,
      @NonNull TextInputEditText etPaymentNotes, @NonNull Spinner spinnerPaymentMethod,
      @NonNull TextInputLayout tilPaymentAmount, @NonNull TextInputLayout tilPaymentDate,
      @NonNull TextInputLayout tilPaymentNotes, @NonNull TextView tvPaymentEmployeeName,
      @NonNull TextView tvPaymentRemaining, @NonNull TextView tvPaymentTotalKasbon) {
    this.rootView = rootView;
    this.btnCancelPayment = btnCancelPayment;
    this.btnSubmitPayment = btnSubmitPayment;
    this.etPaymentAmount = etPaymentAmount;
    this.etPaymentDate = etPaymentDate;
    this.etPaymentNotes = etPaymentNotes;
    this.spinnerPaymentMethod = spinnerPaymentMethod;
    this.tilPaymentAmount = tilPaymentAmount;
    this.tilPaymentDate = tilPaymentDate;
    this.tilPaymentNotes = tilPaymentNotes;
    this.tvPaymentEmployeeName = tvPaymentEmployeeName;
    this.tvPaymentRemaining = tvPaymentRemaining;
    this.tvPaymentTotalKasbon = tvPaymentTotalKasbon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_* attributes are dropped until the view gets
   * layout params from wherever it is added.
   */
  @NonNull
  public static DialogRecordPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Otherwise the addView call below throws
   * NullPointerException.
   */
  @NonNull
  public static DialogRecordPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned view is the layout root, which bind
    // needs. parent still shapes the layout params when it is given.
    View root = inflater.inflate(R.layout.dialog_record_payment, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of dialog_record_payment. Its twelve children are found in declaration order,
   * and the first absent one ends the search.
   */
  @NonNull
  public static DialogRecordPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before each lookup, so when a lookup fails the labeled break carries that
    // exact ID to the error path. For example, a layout lacking spinnerPaymentMethod passes the
    // first five lookups and exits with id equal to R.id.spinnerPaymentMethod.
    missingId: {
      id = R.id.btnCancelPayment;
      // Returns null when no view beneath rootView carries this ID.
      MaterialButton btnCancelPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPayment == null) {
        break missingId;
      }

      id = R.id.btnSubmitPayment;
      MaterialButton btnSubmitPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitPayment == null) {
        break missingId;
      }

      id = R.id.etPaymentAmount;
      TextInputEditText etPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentAmount == null) {
        break missingId;
      }

      id = R.id.etPaymentDate;
      TextInputEditText etPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentDate == null) {
        break missingId;
      }

      id = R.id.etPaymentNotes;
      TextInputEditText etPaymentNotes = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentNotes == null) {
        break missingId;
      }

      id = R.id.spinnerPaymentMethod;
      Spinner spinnerPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tilPaymentAmount;
      TextInputLayout tilPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tilPaymentDate;
      TextInputLayout tilPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (tilPaymentDate == null) {
        break missingId;
      }

      id = R.id.tilPaymentNotes;
      TextInputLayout tilPaymentNotes = ViewBindings.findChildViewById(rootView, id);
      if (tilPaymentNotes == null) {
        break missingId;
      }

      id = R.id.tvPaymentEmployeeName;
      TextView tvPaymentEmployeeName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentEmployeeName == null) {
        break missingId;
      }

      id = R.id.tvPaymentRemaining;
      TextView tvPaymentRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentRemaining == null) {
        break missingId;
      }

      id = R.id.tvPaymentTotalKasbon;
      TextView tvPaymentTotalKasbon = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTotalKasbon == null) {
        break missingId;
      }

      // All twelve views were found. The cast still throws ClassCastException if rootView is not a
      // LinearLayout.
      return new DialogRecordPaymentBinding((LinearLayout) rootView, btnCancelPayment,
          btnSubmitPayment, etPaymentAmount, etPaymentDate, etPaymentNotes, spinnerPaymentMethod,
          tilPaymentAmount, tilPaymentDate, tilPaymentNotes, tvPaymentEmployeeName,
          tvPaymentRemaining, tvPaymentTotalKasbon);
    }
    // Reached only through a break. The resource name makes the failure message readable instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. A layout missing any required view fails here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
