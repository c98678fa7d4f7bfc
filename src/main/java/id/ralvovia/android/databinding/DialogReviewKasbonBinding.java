/*
 * Wraps the layout R.layout.dialog_review_kasbon, giving typed final access to its cancel and
 * submit buttons, the rejection reason input and its layout, two radio buttons with their radio
 * group, and four review text views. Both inflate overloads inflate the layout without attaching
 * it, add it to the parent only on request, and pass the root to bind. bind checks each required
 * id, throws with the name of the first missing one, and otherwise builds the instance through the
 * private constructor. Fields are set once and the class holds no further state.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.ralvovia.android.R;

public final class DialogReviewKasbonBinding implements ViewBinding {
  /**
   * Outer view, a LinearLayout because bind casts the root to that class before constructing;
   * getRoot always returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and every public field below are filled by bind's lookups and are final and non-null for
   * the life of the object.
   */
  @NonNull
  public final MaterialButton btnCancelReview;

  @NonNull
  public final MaterialButton btnSubmitReview;

  @NonNull
  public final TextInputEditText etRejectionReason;

  /**
   * The two radio buttons and rgDecision are separate references found by their own ids; this
   * class does not read or change which one is checked, that is left to callers.
   */
  @NonNull
  public final RadioButton rbApprove;

  @NonNull
  public final RadioButton rbReject;

  @NonNull
  public final RadioGroup rgDecision;

  @NonNull
  public final TextInputLayout tilRejectionReason;

  /**
   * Four display text views; this class never sets their text.
   */
  @NonNull
  public final TextView tvReviewAmount;

  @NonNull
  public final TextView tvReviewDate;

  @NonNull
  public final TextView tvReviewEmployeeName;

  @NonNull
  public final TextView tvReviewReason;

  /**
   * Only bind calls this, after every lookup has produced a non-null view.
   */
  private DialogReviewKasbonBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelReview, @NonNull MaterialButton btnSubmitReview,
      @NonNull TextInputEditText etRejectionReason, @NonNull RadioButton rbApprove,
      @NonNull RadioButton rbReject, @NonNull RadioGroup rgDecision,
      @NonNull TextInputLayout tilRejectionReason, @NonNull TextView tvReviewAmount,
      @NonNull TextView tvReviewDate, @NonNull TextView tvReviewEmployeeName,
      @NonNull TextView tvReviewReason) {
    this.rootView = rootView;
    this.btnCancelReview = btnCancelReview;
    this.btnSubmitReview = btnSubmitReview;
    this.etRejectionReason = etRejectionReason;
    this.rbApprove = rbApprove;
    this.rbReject = rbReject;
    this.rgDecision = rgDecision;
    this.tilRejectionReason = tilRejectionReason;
    this.tvReviewAmount = tvReviewAmount;
    this.tvReviewDate = tvReviewDate;
    this.tvReviewEmployeeName = tvReviewEmployeeName;
    this.tvReviewReason = tvReviewReason;
  }

  /**
   * Returns the LinearLayout stored by the constructor, the view to add to a container to display
   * the layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given parent-derived
   * layout parameters.
   */
  @NonNull
  public static DialogReviewKasbonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReviewKasbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, so the inflater returns the layout's root
    // itself rather than the parent; the separate addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_review_kasbon, parent, false);
    // parent is dereferenced here without a check, so attachToParent true with a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose class is LinearLayout and which has all eleven required ids among its
   * descendants; otherwise the method throws instead of returning.
   */
  @NonNull
  public static DialogReviewKasbonBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The checks follow this sequence, so when several views are absent only the earliest in it,
      // btnCancelReview first and tvReviewReason last, appears in the error.
      id = R.id.btnCancelReview;
      MaterialButton btnCancelReview = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelReview == null) {
        break missingId;
      }

      id = R.id.btnSubmitReview;
      MaterialButton btnSubmitReview = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitReview == null) {
        break missingId;
      }

      id = R.id.etRejectionReason;
      TextInputEditText etRejectionReason = ViewBindings.findChildViewById(rootView, id);
      if (etRejectionReason == null) {
        break missingId;
      }

      id = R.id.rbApprove;
      RadioButton rbApprove = ViewBindings.findChildViewById(rootView, id);
      if (rbApprove == null) {
        break missingId;
      }

      id = R.id.rbReject;
      RadioButton rbReject = ViewBindings.findChildViewById(rootView, id);
      if (rbReject == null) {
        break missingId;
      }

      id = R.id.rgDecision;
      RadioGroup rgDecision = ViewBindings.findChildViewById(rootView, id);
      if (rgDecision == null) {
        break missingId;
      }

      id = R.id.tilRejectionReason;
      TextInputLayout tilRejectionReason = ViewBindings.findChildViewById(rootView, id);
      if (tilRejectionReason == null) {
        break missingId;
      }

      id = R.id.tvReviewAmount;
      TextView tvReviewAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewAmount == null) {
        break missingId;
      }

      id = R.id.tvReviewDate;
      TextView tvReviewDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewDate == null) {
        break missingId;
      }

      id = R.id.tvReviewEmployeeName;
      TextView tvReviewEmployeeName = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewEmployeeName == null) {
        break missingId;
      }

      id = R.id.tvReviewReason;
      TextView tvReviewReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewReason == null) {
        break missingId;
      }

      // Runs only when all eleven views were found; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new DialogReviewKasbonBinding((LinearLayout) rootView, btnCancelReview, btnSubmitReview,
          etRejectionReason, rbApprove, rbReject, rgDecision, tilRejectionReason, tvReviewAmount,
          tvReviewDate, tvReviewEmployeeName, tvReviewReason);
    }
    // The numeric id left in id is turned into its package:type/name form, for example ending in
    // id/rgDecision when the radio group is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view with NullPointerException, so callers expecting a different exception
    // type for a bad layout will not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
