/*
 * Wraps the overtime request dialog layout and exposes its two buttons, five text inputs, five
 * input layouts and two text views as typed final fields, so callers use them without repeated id
 * lookups. An instance comes either from inflate, which inflates R.layout.dialog_request_overtime
 * and hands the root to bind, or from calling bind directly on a view the caller already holds.
 * bind resolves every child id, throws naming the first absent one, and only then runs the private
 * constructor, so a returned object never holds a null field. The object keeps no other state and
 * does not change after construction.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.ralvovia.android.R;

public final class DialogRequestOvertimeBinding implements ViewBinding {
  /**
   * Top of the layout, typed as ScrollView because bind casts the supplied view to that class;
   * getRoot returns this same instance on every call.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Assigned once in the constructor from the lookup in bind; the same holds for every public view
   * field below, so none is null or replaceable after bind returns.
   */
  @NonNull
  public final MaterialButton btnCancelOvertime;

  @NonNull
  public final MaterialButton btnSubmitOvertime;

  /**
   * The five TextInputEditText fields are the text entry views; each is found by its own id, and
   * this class keeps them as references separate from the TextInputLayout fields whatever the
   * nesting in the layout.
   */
  @NonNull
  public final TextInputEditText etDate;

  @NonNull
  public final TextInputEditText etEndTime;

  @NonNull
  public final TextInputEditText etHours;

  @NonNull
  public final TextInputEditText etReason;

  @NonNull
  public final TextInputEditText etStartTime;

  @NonNull
  public final TextInputLayout tilDate;

  @NonNull
  public final TextInputLayout tilEndTime;

  @NonNull
  public final TextInputLayout tilHours;

  @NonNull
  public final TextInputLayout tilReason;

  @NonNull
  public final TextInputLayout tilStartTime;

  /**
   * Plain text views; nothing in this class writes to them, so their text is whatever the layout
   * or the caller sets.
   */
  @NonNull
  public final TextView tvCalculatedHours;

  @NonNull
  public final TextView tvDurationHint;

  /**
   * Private, so bind is the only way to get an instance and its null checks always run before any
   * field is assigned.
   */
  private DialogRequestOvertimeBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnCancelOvertime, @NonNull MaterialButton btnSubmitOvertime,
      @NonNull TextInputEditText etDate, @NonNull TextInputEditText etEndTime,
      @NonNull TextInputEditText etHours, @NonNull TextInputEditText etReason,
      @NonNull TextInputEditText etStartTime, @NonNull TextInputLayout tilDate,
      @NonNull TextInputLayout tilEndTime, @NonNull TextInputLayout tilHours,
      @NonNull TextInputLayout tilReason, @NonNull TextInputLayout tilStartTime,
      @NonNull TextView tvCalculatedHours, @NonNull TextView tvDurationHint) {
    this.rootView = rootView;
    this.btnCancelOvertime = btnCancelOvertime;
    this.btnSubmitOvertime = btnSubmitOvertime;
    this.etDate = etDate;
    this.etEndTime = etEndTime;
    this.etHours = etHours;
    this.etReason = etReason;
    this.etStartTime = etStartTime;
    this.tilDate = tilDate;
    this.tilEndTime = tilEndTime;
    this.tilHours = tilHours;
    this.tilReason = tilReason;
    this.tilStartTime = tilStartTime;
    this.tvCalculatedHours = tvCalculatedHours;
    this.tvDurationHint = tvDurationHint;
  }

  /**
   * Returns the ScrollView cast in bind, the top view a caller must add to a window or container
   * to show the layout.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * No-parent form: with a null parent LayoutInflater cannot build layout parameters for the root,
   * so the root's own layout_ attributes are dropped until a caller attaches it with parameters of
   * its own.
   */
  @NonNull
  public static DialogRequestOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only supplies layout parameters; attaching
    // happens separately below so bind receives the inflated root rather than the parent that
    // inflate would otherwise return.
    View root = inflater.inflate(R.layout.dialog_request_overtime, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly; a
    // null parent here ends in a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view, whether it came from inflate above or from elsewhere; rootView
   * has to be a ScrollView with all fourteen ids below under it, otherwise this throws.
   */
  @NonNull
  public static DialogRequestOvertimeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the message names the
      // one checked earliest, for example btnCancelOvertime ahead of btnSubmitOvertime.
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

      id = R.id.etHours;
      TextInputEditText etHours = ViewBindings.findChildViewById(rootView, id);
      if (etHours == null) {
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

      id = R.id.tilHours;
      TextInputLayout tilHours = ViewBindings.findChildViewById(rootView, id);
      if (tilHours == null) {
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

      // Reached only after all fourteen lookups succeed; the ScrollView cast comes last, so a root
      // of another class fails with ClassCastException even when every child was found.
      return new DialogRequestOvertimeBinding((ScrollView) rootView, btnCancelOvertime,
          btnSubmitOvertime, etDate, etEndTime, etHours, etReason, etStartTime, tilDate, tilEndTime,
          tilHours, tilReason, tilStartTime, tvCalculatedHours, tvDurationHint);
    }
    // getResourceName turns the numeric id into its full package:type/name string, so an absent
    // tvDurationHint gives a message ending in id/tvDurationHint.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException although nothing null is dereferenced; code
    // that wants to catch a binding failure has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
