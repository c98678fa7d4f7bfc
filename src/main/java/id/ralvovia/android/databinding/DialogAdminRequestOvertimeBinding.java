/*
 * Gives typed, non-null access to the views of the dialog_admin_request_overtime layout: a
 * ScrollView root holding an employee Spinner, date, start-time, end-time and reason fields with
 * their TextInputLayout wrappers, two TextViews, and cancel and submit buttons. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each child by resource ID and
 * stops at the first one it cannot find. Only bind reaches the private constructor, so every
 * instance holds a complete set of references taken from a single tree.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class DialogAdminRequestOvertimeBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the incoming root to ScrollView, so a layout with a
   * different root type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is the descendant view whose ID has the same name. None can be null, because
   * bind throws instead of constructing with a missing view.
   */
  @NonNull
  public final MaterialButton btnCancelOvertime;

  @NonNull
  public final MaterialButton btnSubmitOvertime;

  @NonNull
  public final TextInputEditText etDate;

  @NonNull
  public final TextInputEditText etEndTime;

  @NonNull
  public final TextInputEditText etReason;

  @NonNull
  public final TextInputEditText etStartTime;

  @NonNull
  public final Spinner spinnerEmployee;

  @NonNull
  public final TextInputLayout tilDate;

  @NonNull
  public final TextInputLayout tilEndTime;

  @NonNull
  public final TextInputLayout tilReason;

  @NonNull
  public final TextInputLayout tilStartTime;

  @NonNull
  public final TextView tvCalculatedHours;

  @NonNull
  public final TextView tvDurationHint;

  /**
   * Private, so bind is the only entry point, and it has already null-checked every argument.
   */
  private DialogAdminRequestOvertimeBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnCancelOvertime, @NonNull MaterialButton btnSubmitOvertime,
      @NonNull TextInputEditText etDate, @NonNull TextInputEditText etEndTime,
      @NonNull TextInputEditText etReason, @NonNull TextInputEditText etStartTime,
      @NonNull Spinner spinnerEmployee, @NonNull TextInputLayout tilDate,
      @NonNull TextInputLayout tilEndTime, @NonNull TextInputLayout tilReason,
      @NonNull TextInputLayout tilStartTime, @NonNull TextView tvCalculatedHours,
      @NonNull TextView tvDurationHint) {
    this.rootView = rootView;
    this.btnCancelOvertime = btnCancelOvertime;
    this.btnSubmitOvertime = btnSubmitOvertime;
    this.etDate = etDate;
    this.etEndTime = etEndTime;
    this.etReason = etReason;
    this.etStartTime = etStartTime;
    this.spinnerEmployee = spinnerEmployee;
    this.tilDate = tilDate;
    this.tilEndTime = tilEndTime;
    this.tilReason = tilReason;
    this.tilStartTime = tilStartTime;
    this.tvCalculatedHours = tvCalculatedHours;
    this.tvDurationHint = tvDurationHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdminRequestOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_width and layout_height from the XML are not turned
    // into layout parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdminRequestOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but it still gets the parent so it can build
    // layout parameters of the parent's type. Attaching is done by hand below, and only on
    // request.
    View root = inflater.inflate(R.layout.dialog_admin_request_overtime, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdminRequestOvertimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the ID just searched for.
    missingId: {
      // id is reassigned before each lookup, in this fixed order, so only the first absent view is
      // reported. For example, if etDate and tvDurationHint are both absent, the break happens at
      // etDate and the message names etDate.
      id = R.id.btnCancelOvertime;
      MaterialButton btnCancelOvertime = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOvertime == null) {
        break missingId;
      }

      id = R.id.btnSubmitOvertime;
      MaterialButton btnSubmitOvertime = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitOvertime == null) {
        break missingId;
      }

      id = R.id.etDate;
      TextInputEditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.etEndTime;
      TextInputEditText etEndTime = ViewBindings.findChildViewById(rootView, id);
      if (etEndTime == null) {
        break missingId;
      }

      id = R.id.etReason;
      TextInputEditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.etStartTime;
      TextInputEditText etStartTime = ViewBindings.findChildViewById(rootView, id);
      if (etStartTime == null) {
        break missingId;
      }

      id = R.id.spinnerEmployee;
      Spinner spinnerEmployee = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEmployee == null) {
        break missingId;
      }

      id = R.id.tilDate;
      TextInputLayout tilDate = ViewBindings.findChildViewById(rootView, id);
      if (tilDate == null) {
        break missingId;
      }

      id = R.id.tilEndTime;
      TextInputLayout tilEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tilEndTime == null) {
        break missingId;
      }

      id = R.id.tilReason;
      TextInputLayout tilReason = ViewBindings.findChildViewById(rootView, id);
      if (tilReason == null) {
        break missingId;
      }

      id = R.id.tilStartTime;
      TextInputLayout tilStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tilStartTime == null) {
        break missingId;
      }

      id = R.id.tvCalculatedHours;
      TextView tvCalculatedHours = ViewBindings.findChildViewById(rootView, id);
      if (tvCalculatedHours == null) {
        break missingId;
      }

      id = R.id.tvDurationHint;
      TextView tvDurationHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationHint == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new DialogAdminRequestOvertimeBinding((ScrollView) rootView, btnCancelOvertime,
          btnSubmitOvertime, etDate, etEndTime, etReason, etStartTime, spinnerEmployee, tilDate,
          tilEndTime, tilReason, tilStartTime, tvCalculatedHours, tvDurationHint);
    }
    // getResourceName turns the numeric ID into its full package:id/entry name, so the message
    // names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
