/*
 * Holds typed references to twelve views of the dialog_request_kasbon layout, whose root is a
 * ScrollView. Either inflate overload, or a caller-inflated root, flows into bind. bind looks up
 * each child by ID in a fixed order and passes them to the private constructor only when every one
 * exists. A missing view makes bind throw with that view's resource name, so no instance is built
 * with a null field.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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

public final class DialogRequestKasbonBinding implements ViewBinding {
  /**
   * bind casts the root to ScrollView, so the layout's outermost element must be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final TextInputEditText etDate;

  @NonNull
  public final TextInputEditText etReason;

  /**
   * Required like every other field. Lookup by ID does not depend on visibility, so the view binds
   * even while it is hidden.
   */
  @NonNull
  public final LinearLayout layoutEmployeePicker;

  @NonNull
  public final Spinner spinnerEmployee;

  @NonNull
  public final TextInputLayout tilAmount;

  @NonNull
  public final TextInputLayout tilDate;

  @NonNull
  public final TextInputLayout tilReason;

  @NonNull
  public final TextView tvDialogSubtitle;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Invoked only from bind, with arguments that bind has already confirmed are non-null.
   */
  private DialogRequestKasbonBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnSubmit,
      @NonNull TextInputEditText etAmount, @NonNull TextInputEditText etDate,
      @NonNull TextInputEditText etReason, @NonNull LinearLayout layoutEmployeePicker,
      @NonNull Spinner spinnerEmployee, @NonNull TextInputLayout tilAmount,
      @NonNull TextInputLayout tilDate, @NonNull TextInputLayout tilReason,
      @NonNull TextView tvDialogSubtitle, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.etAmount = etAmount;
    this.etDate = etDate;
    this.etReason = etReason;
    this.layoutEmployeePicker = layoutEmployeePicker;
    this.spinnerEmployee = spinnerEmployee;
    this.tilAmount = tilAmount;
    this.tilDate = tilDate;
    this.tilReason = tilReason;
    this.tvDialogSubtitle = tvDialogSubtitle;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_* attributes are ignored until the view is
   * given layout params.
   */
  @NonNull
  public static DialogRequestKasbonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only with attachToParent false, since the attaching branch calls addView on
   * it directly.
   */
  @NonNull
  public static DialogRequestKasbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout root, which bind
    // expects. parent, when present, still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_request_kasbon, parent, false);
    if (attachToParent) {
      // Appends the root as the last child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up twelve children in declaration order and stops at the first absent one. A root that
   * is not a ScrollView passes the lookups but fails at the cast with ClassCastException.
   */
  @NonNull
  public static DialogRequestKasbonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup is preceded by an assignment to id, so a break leaves id holding the ID that
    // failed. For example, if etDate is missing, btnCancel, btnSubmit and etAmount are found and
    // the block exits with id equal to R.id.etDate.
    missingId: {
      id = R.id.btnCancel;
      // Searches only beneath rootView and yields null when no descendant has this ID.
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etAmount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etDate;
      TextInputEditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.etReason;
      TextInputEditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.layoutEmployeePicker;
      LinearLayout layoutEmployeePicker = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmployeePicker == null) {
        break missingId;
      }

      id = R.id.spinnerEmployee;
      Spinner spinnerEmployee = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEmployee == null) {
        break missingId;
      }

      id = R.id.tilAmount;
      TextInputLayout tilAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilAmount == null) {
        break missingId;
      }

      id = R.id.tilDate;
      TextInputLayout tilDate = ViewBindings.findChildViewById(rootView, id);
      if (tilDate == null) {
        break missingId;
      }

      id = R.id.tilReason;
      TextInputLayout tilReason = ViewBindings.findChildViewById(rootView, id);
      if (tilReason == null) {
        break missingId;
      }

      id = R.id.tvDialogSubtitle;
      TextView tvDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new DialogRequestKasbonBinding((ScrollView) rootView, btnCancel, btnSubmit, etAmount,
          etDate, etReason, layoutEmployeePicker, spinnerEmployee, tilAmount, tilDate, tilReason,
          tvDialogSubtitle, tvDialogTitle);
    }
    // Executed only after a break out of the labeled block. It converts the failing ID into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind signals a missing view by throwing and never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
