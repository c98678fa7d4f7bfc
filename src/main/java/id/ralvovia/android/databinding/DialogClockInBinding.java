/*
 * Binds the dialog_clock_in layout, a LinearLayout root with a notes field, its TextInputLayout
 * wrapper, and cancel and confirm buttons, into four final typed fields. inflate builds the views
 * and calls bind. bind looks up each view by ID and either constructs the binding or throws for
 * the first missing one.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.ralvovia.android.R;

/**
 * Implementing ViewBinding makes getRoot available to generic code, returning the concrete
 * LinearLayout type.
 */
public final class DialogClockInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelClockIn;

  @NonNull
  public final MaterialButton btnConfirmClockIn;

  @NonNull
  public final TextInputEditText etNotes;

  @NonNull
  public final TextInputLayout tilNotes;

  /**
   * Private, so instances come only from bind once all four views are found.
   */
  private DialogClockInBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelClockIn, @NonNull MaterialButton btnConfirmClockIn,
      @NonNull TextInputEditText etNotes, @NonNull TextInputLayout tilNotes) {
    this.rootView = rootView;
    this.btnCancelClockIn = btnCancelClockIn;
    this.btnConfirmClockIn = btnConfirmClockIn;
    this.etNotes = etNotes;
    this.tilNotes = tilNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClockInBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes are not applied as layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClockInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. The parent only supplies layout parameters, and attaching
    // happens below on request.
    View root = inflater.inflate(R.layout.dialog_clock_in, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClockInBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id tracks the current lookup, so a missing view breaks out with its own ID. If etNotes is
      // absent, the break comes here before tilNotes is tried.
      id = R.id.btnCancelClockIn;
      MaterialButton btnCancelClockIn = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelClockIn == null) {
        break missingId;
      }

      id = R.id.btnConfirmClockIn;
      MaterialButton btnConfirmClockIn = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmClockIn == null) {
        break missingId;
      }

      id = R.id.etNotes;
      TextInputEditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.tilNotes;
      TextInputLayout tilNotes = ViewBindings.findChildViewById(rootView, id);
      if (tilNotes == null) {
        break missingId;
      }

      return new DialogClockInBinding((LinearLayout) rootView, btnCancelClockIn, btnConfirmClockIn,
          etNotes, tilNotes);
    }
    // Turns the numeric ID into its package:id/entry name, so the error identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
