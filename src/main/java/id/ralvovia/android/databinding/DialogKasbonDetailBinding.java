/*
 * Wraps an inflated kasbon detail layout with a LinearLayout root, holding references to thirteen
 * child views: a close button, a rejection LinearLayout, a progress bar, a RecyclerView for
 * payments and nine TextViews. Either inflate overload inflates the layout and passes the root to
 * bind, or bind is called on an existing tree. bind locates every view up front, so each field is
 * non-null once an instance exists and a layout missing any id fails at once. The binding only
 * holds views; it sets no text, adapter or visibility.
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

import id.ralvovia.android.R;

/**
 * All fields are final and assigned once in the private constructor, which only bind calls, after
 * every lookup has succeeded.
 */
public final class DialogKasbonDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCloseDetail;

  @NonNull
  public final LinearLayout layoutDetailRejection;

  @NonNull
  public final ProgressBar progressDetail;

  /**
   * Only the view is held; bind sets no adapter or layout manager, so the caller must supply them
   * before any rows appear.
   */
  @NonNull
  public final RecyclerView rvDetailPayments;

  @NonNull
  public final TextView tvDetailDate;

  @NonNull
  public final TextView tvDetailEmployeeName;

  @NonNull
  public final TextView tvDetailReason;

  @NonNull
  public final TextView tvDetailRejectionReason;

  @NonNull
  public final TextView tvDetailRemaining;

  @NonNull
  public final TextView tvDetailStatusBadge;

  @NonNull
  public final TextView tvDetailTotalAmount;

  @NonNull
  public final TextView tvDetailTotalPaid;

  @NonNull
  public final TextView tvNoPayments;

  /**
   * Nine TextView parameters in a row share one type, so a swapped argument in the call from bind
   * compiles but puts each value in the wrong view; keep the order in step with the fields.
   */
  private DialogKasbonDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCloseDetail, @NonNull LinearLayout layoutDetailRejection,
      @NonNull ProgressBar progressDetail, @NonNull RecyclerView rvDetailPayments,
      @NonNull TextView tvDetailDate, @NonNull TextView tvDetailEmployeeName,
      @NonNull TextView tvDetailReason, @NonNull TextView tvDetailRejectionReason,
      @NonNull TextView tvDetailRemaining, @NonNull TextView tvDetailStatusBadge,
      @NonNull TextView tvDetailTotalAmount, @NonNull TextView tvDetailTotalPaid,
      @NonNull TextView tvNoPayments) {
    this.rootView = rootView;
    this.btnCloseDetail = btnCloseDetail;
    this.layoutDetailRejection = layoutDetailRejection;
    this.progressDetail = progressDetail;
    this.rvDetailPayments = rvDetailPayments;
    this.tvDetailDate = tvDetailDate;
    this.tvDetailEmployeeName = tvDetailEmployeeName;
    this.tvDetailReason = tvDetailReason;
    this.tvDetailRejectionReason = tvDetailRejectionReason;
    this.tvDetailRemaining = tvDetailRemaining;
    this.tvDetailStatusBadge = tvDetailStatusBadge;
    this.tvDetailTotalAmount = tvDetailTotalAmount;
    this.tvDetailTotalPaid = tvDetailTotalPaid;
    this.tvNoPayments = tvNoPayments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKasbonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes get no container to build params from, and
    // the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKasbonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout root, not the parent; a non-null
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_kasbon_detail, parent, false);
    // Attaching is done by hand after inflation; with true and a null parent, addView throws
    // NullPointerException, and a root added here stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the children of rootView and their descendants, never rootView itself; a root
   * that is not a ViewGroup makes the first lookup, btnCloseDetail, come back null.
   */
  @NonNull
  public static DialogKasbonDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnCloseDetail;
      MaterialButton btnCloseDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDetail == null) {
        break missingId;
      }

      id = R.id.layoutDetailRejection;
      LinearLayout layoutDetailRejection = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailRejection == null) {
        break missingId;
      }

      id = R.id.progressDetail;
      ProgressBar progressDetail = ViewBindings.findChildViewById(rootView, id);
      if (progressDetail == null) {
        break missingId;
      }

      id = R.id.rvDetailPayments;
      // The typed local casts the generic result, so an id placed on a view of another class
      // throws ClassCastException instead of being reported missing.
      RecyclerView rvDetailPayments = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailPayments == null) {
        break missingId;
      }

      id = R.id.tvDetailDate;
      TextView tvDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDate == null) {
        break missingId;
      }

      id = R.id.tvDetailEmployeeName;
      TextView tvDetailEmployeeName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailEmployeeName == null) {
        break missingId;
      }

      id = R.id.tvDetailReason;
      TextView tvDetailReason = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailReason == null) {
        break missingId;
      }

      id = R.id.tvDetailRejectionReason;
      TextView tvDetailRejectionReason = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailRejectionReason == null) {
        break missingId;
      }

      id = R.id.tvDetailRemaining;
      TextView tvDetailRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailRemaining == null) {
        break missingId;
      }

      id = R.id.tvDetailStatusBadge;
      TextView tvDetailStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailStatusBadge == null) {
        break missingId;
      }

      id = R.id.tvDetailTotalAmount;
      TextView tvDetailTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvDetailTotalPaid;
      TextView tvDetailTotalPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTotalPaid == null) {
        break missingId;
      }

      id = R.id.tvNoPayments;
      TextView tvNoPayments = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPayments == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all thirteen lookups pass, so a missing
      // id is reported ahead of a wrong root type.
      return new DialogKasbonDetailBinding((LinearLayout) rootView, btnCloseDetail,
          layoutDetailRejection, progressDetail, rvDetailPayments, tvDetailDate,
          tvDetailEmployeeName, tvDetailReason, tvDetailRejectionReason, tvDetailRemaining,
          tvDetailStatusBadge, tvDetailTotalAmount, tvDetailTotalPaid, tvNoPayments);
    }
    // id holds the first failed lookup in field order; for example, with tvDetailTotalPaid and
    // tvNoPayments both absent, the message names tvDetailTotalPaid, in
    // package:id/tvDetailTotalPaid form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
