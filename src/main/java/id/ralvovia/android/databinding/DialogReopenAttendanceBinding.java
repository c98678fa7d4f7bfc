/*
 * Wraps the dialog_reopen_attendance layout, whose root is a NestedScrollView, and exposes five
 * child views as typed fields. The inflate overloads and a direct call to bind all end in bind,
 * which finds each child by ID. bind either returns a fully populated binding or throws naming the
 * first missing view.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.ralvovia.android.R;

public final class DialogReopenAttendanceBinding implements ViewBinding {
  /**
   * bind casts the root to NestedScrollView, so the layout must use that as its top element.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnCancelReopen;

  @NonNull
  public final MaterialButton btnConfirmReopen;

  @NonNull
  public final TextInputEditText etReopenReason;

  @NonNull
  public final TextInputLayout tilReopenReason;

  @NonNull
  public final TextView tvReopenDateSubtitle;

  /**
   * Called only from bind, with views already checked for null.
   */
  private DialogReopenAttendanceBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnCancelReopen, @NonNull MaterialButton btnConfirmReopen,
      @NonNull TextInputEditText etReopenReason, @NonNull TextInputLayout tilReopenReason,
      @NonNull TextView tvReopenDateSubtitle) {
    this.rootView = rootView;
    this.btnCancelReopen = btnCancelReopen;
    this.btnConfirmReopen = btnConfirmReopen;
    this.etReopenReason = etReopenReason;
    this.tilReopenReason = tilReopenReason;
    this.tvReopenDateSubtitle = tvReopenDateSubtitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not applied at inflation.
   */
  @NonNull
  public static DialogReopenAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReopenAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the call returns the layout root rather than parent. Attaching happens
    // manually below.
    View root = inflater.inflate(R.layout.dialog_reopen_attendance, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks five required children in order and builds the binding only if all exist. A
   * non-NestedScrollView root fails at the cast with ClassCastException after the lookups pass.
   */
  @NonNull
  public static DialogReopenAttendanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Setting id before each lookup lets the error path report the exact missing view. For
    // example, if only tvReopenDateSubtitle is absent, the four earlier lookups succeed and id
    // ends as R.id.tvReopenDateSubtitle.
    missingId: {
      id = R.id.btnCancelReopen;
      MaterialButton btnCancelReopen = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelReopen == null) {
        break missingId;
      }

      id = R.id.btnConfirmReopen;
      MaterialButton btnConfirmReopen = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmReopen == null) {
        break missingId;
      }

      id = R.id.etReopenReason;
      TextInputEditText etReopenReason = ViewBindings.findChildViewById(rootView, id);
      if (etReopenReason == null) {
        break missingId;
      }

      id = R.id.tilReopenReason;
      TextInputLayout tilReopenReason = ViewBindings.findChildViewById(rootView, id);
      if (tilReopenReason == null) {
        break missingId;
      }

      id = R.id.tvReopenDateSubtitle;
      TextView tvReopenDateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReopenDateSubtitle == null) {
        break missingId;
      }

      return new DialogReopenAttendanceBinding((NestedScrollView) rootView, btnCancelReopen,
          btnConfirmReopen, etReopenReason, tilReopenReason, tvReopenDateSubtitle);
    }
    // Runs only after a break, turning the numeric ID into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
