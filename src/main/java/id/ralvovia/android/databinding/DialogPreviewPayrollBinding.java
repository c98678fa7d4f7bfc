/*
 * Gives dialog code typed references to the views of the dialog_preview_payroll layout, so it
 * needs no lookups of its own. A caller either inflates the layout through an inflate overload or
 * passes an already inflated root to bind. Both paths end in bind, which finds each required child
 * by ID and hands the results to the private constructor. If any child is absent, bind throws
 * rather than returning a partly filled object, so each public field of a returned instance refers
 * to a real view.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.ralvovia.android.R;

public final class DialogPreviewPayrollBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root to LinearLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelPreview;

  @NonNull
  public final MaterialButton btnProcessPayroll;

  @NonNull
  public final LinearLayout cardAttendanceWarning;

  @NonNull
  public final TextInputEditText etBatchNotes;

  @NonNull
  public final ProgressBar previewProgressBar;

  @NonNull
  public final RecyclerView rvPreviewItems;

  @NonNull
  public final TextInputLayout tilBatchNotes;

  @NonNull
  public final TextView tvAttendanceWarningText;

  @NonNull
  public final TextView tvPreviewPeriodHeader;

  @NonNull
  public final TextView tvPreviewStatusBadge;

  @NonNull
  public final TextView tvPreviewTotalDeductions;

  @NonNull
  public final TextView tvPreviewTotalEmployees;

  @NonNull
  public final TextView tvPreviewTotalGross;

  @NonNull
  public final TextView tvPreviewTotalNet;

  /**
   * Private, and bind is its only caller. It receives only views that bind has already checked for
   * null.
   */
  private DialogPreviewPayrollBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelPreview, @NonNull MaterialButton btnProcessPayroll,
      @NonNull LinearLayout cardAttendanceWarning, @NonNull TextInputEditText etBatchNotes,
      @NonNull ProgressBar previewProgressBar, @NonNull RecyclerView rvPreviewItems,
      @NonNull TextInputLayout tilBatchNotes, @NonNull TextView tvAttendanceWarningText,
      @NonNull TextView tvPreviewPeriodHeader, @NonNull TextView tvPreviewStatusBadge,
      @NonNull TextView tvPreviewTotalDeductions, @NonNull TextView tvPreviewTotalEmployees,
      @NonNull TextView tvPreviewTotalGross, @NonNull TextView tvPreviewTotalNet) {
    this.rootView = rootView;
    this.btnCancelPreview = btnCancelPreview;
    this.btnProcessPayroll = btnProcessPayroll;
    this.cardAttendanceWarning = cardAttendanceWarning;
    this.etBatchNotes = etBatchNotes;
    this.previewProgressBar = previewProgressBar;
    this.rvPreviewItems = rvPreviewItems;
    this.tilBatchNotes = tilBatchNotes;
    this.tvAttendanceWarningText = tvAttendanceWarningText;
    this.tvPreviewPeriodHeader = tvPreviewPeriodHeader;
    this.tvPreviewStatusBadge = tvPreviewStatusBadge;
    this.tvPreviewTotalDeductions = tvPreviewTotalDeductions;
    this.tvPreviewTotalEmployees = tvPreviewTotalEmployees;
    this.tvPreviewTotalGross = tvPreviewTotalGross;
    this.tvPreviewTotalNet = tvPreviewTotalNet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater ignores the root element's layout_* attributes, so whoever
   * adds this view to a container must supply layout params.
   */
  @NonNull
  public static DialogPreviewPayrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it is used to build the root's layout params even if attachToParent is
   * false.
   */
  @NonNull
  public static DialogPreviewPayrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because the inflater would otherwise return the parent
    // instead of the layout root. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_preview_payroll, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true with a null parent throws
      // NullPointerException. The view is appended as the last child.
      parent.addView(root);
    }
    // Both overloads end here, so lookup and validation are identical however the binding is
    // built.
    return bind(root);
  }

  /**
   * Looks up fourteen required children of rootView in a fixed order and stops at the first one
   * that is absent. The cast to LinearLayout happens only after every lookup has succeeded, so a
   * root of another type fails with ClassCastException, not with the missing-view message.
   */
  @NonNull
  public static DialogPreviewPayrollBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id naming exactly the
    // missing view. For example, if btnCancelPreview is found but btnProcessPayroll is not, the
    // block exits with id equal to R.id.btnProcessPayroll.
    missingId: {
      id = R.id.btnCancelPreview;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when none has this ID.
      MaterialButton btnCancelPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPreview == null) {
        break missingId;
      }

      id = R.id.btnProcessPayroll;
      MaterialButton btnProcessPayroll = ViewBindings.findChildViewById(rootView, id);
      if (btnProcessPayroll == null) {
        break missingId;
      }

      id = R.id.cardAttendanceWarning;
      LinearLayout cardAttendanceWarning = ViewBindings.findChildViewById(rootView, id);
      if (cardAttendanceWarning == null) {
        break missingId;
      }

      id = R.id.etBatchNotes;
      TextInputEditText etBatchNotes = ViewBindings.findChildViewById(rootView, id);
      if (etBatchNotes == null) {
        break missingId;
      }

      id = R.id.previewProgressBar;
      ProgressBar previewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (previewProgressBar == null) {
        break missingId;
      }

      id = R.id.rvPreviewItems;
      RecyclerView rvPreviewItems = ViewBindings.findChildViewById(rootView, id);
      if (rvPreviewItems == null) {
        break missingId;
      }

      id = R.id.tilBatchNotes;
      TextInputLayout tilBatchNotes = ViewBindings.findChildViewById(rootView, id);
      if (tilBatchNotes == null) {
        break missingId;
      }

      id = R.id.tvAttendanceWarningText;
      TextView tvAttendanceWarningText = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceWarningText == null) {
        break missingId;
      }

      id = R.id.tvPreviewPeriodHeader;
      TextView tvPreviewPeriodHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewPeriodHeader == null) {
        break missingId;
      }

      id = R.id.tvPreviewStatusBadge;
      TextView tvPreviewStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewStatusBadge == null) {
        break missingId;
      }

      id = R.id.tvPreviewTotalDeductions;
      TextView tvPreviewTotalDeductions = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTotalDeductions == null) {
        break missingId;
      }

      id = R.id.tvPreviewTotalEmployees;
      TextView tvPreviewTotalEmployees = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTotalEmployees == null) {
        break missingId;
      }

      id = R.id.tvPreviewTotalGross;
      TextView tvPreviewTotalGross = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTotalGross == null) {
        break missingId;
      }

      id = R.id.tvPreviewTotalNet;
      TextView tvPreviewTotalNet = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTotalNet == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new DialogPreviewPayrollBinding((LinearLayout) rootView, btnCancelPreview,
          btnProcessPayroll, cardAttendanceWarning, etBatchNotes, previewProgressBar,
          rvPreviewItems, tilBatchNotes, tvAttendanceWarningText, tvPreviewPeriodHeader,
          tvPreviewStatusBadge, tvPreviewTotalDeductions, tvPreviewTotalEmployees,
          tvPreviewTotalGross, tvPreviewTotalNet);
    }
    // Runs only after a break, because the block otherwise returns. It turns the numeric ID left
    // in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a binding that holds an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
