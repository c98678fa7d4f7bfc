/*
 * Wraps the employee list card R.layout.item_employee, a MaterialCardView with seven text views,
 * and exposes them as final typed fields. Both inflate overloads inflate the card without
 * attaching it, add it to a parent on request, and then run bind, which finds all seven ids,
 * throws naming the first missing one, and otherwise constructs the binding.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import id.ralvovia.android.R;

public final class ItemEmployeeBinding implements ViewBinding {
  /**
   * The card root, cast in bind and returned by getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Plain text view, like tvBaseSalary and tvTotalSalary; this class does no arithmetic, so any
   * total shown is whatever text a caller sets, not computed from the other two fields.
   */
  @NonNull
  public final TextView tvAllowance;

  @NonNull
  public final TextView tvBaseSalary;

  @NonNull
  public final TextView tvEmployeeId;

  @NonNull
  public final TextView tvEmployeeName;

  @NonNull
  public final TextView tvEmployeePosition;

  @NonNull
  public final TextView tvEmployeeStatus;

  @NonNull
  public final TextView tvTotalSalary;

  /**
   * Private; only bind creates instances, and only after all seven lookups return views.
   */
  private ItemEmployeeBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvAllowance,
      @NonNull TextView tvBaseSalary, @NonNull TextView tvEmployeeId,
      @NonNull TextView tvEmployeeName, @NonNull TextView tvEmployeePosition,
      @NonNull TextView tvEmployeeStatus, @NonNull TextView tvTotalSalary) {
    this.rootView = rootView;
    this.tvAllowance = tvAllowance;
    this.tvBaseSalary = tvBaseSalary;
    this.tvEmployeeId = tvEmployeeId;
    this.tvEmployeeName = tvEmployeeName;
    this.tvEmployeePosition = tvEmployeePosition;
    this.tvEmployeeStatus = tvEmployeeStatus;
    this.tvTotalSalary = tvTotalSalary;
  }

  /**
   * Returns the card stored at construction, the view to use as the list item.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Null parent and false, so the card's root layout_ attributes are not applied as layout
   * parameters.
   */
  @NonNull
  public static ItemEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the card rather than the parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.item_employee, parent, false);
    // Calls addView on parent without a null check, so true needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works only for a MaterialCardView root with all seven ids beneath it; otherwise it throws
   * NullPointerException for a missing view or ClassCastException for the wrong root class.
   */
  @NonNull
  public static ItemEmployeeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Order of checks decides which id is named when several are missing: tvAllowance first,
      // tvTotalSalary last.
      id = R.id.tvAllowance;
      TextView tvAllowance = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowance == null) {
        break missingId;
      }

      id = R.id.tvBaseSalary;
      TextView tvBaseSalary = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseSalary == null) {
        break missingId;
      }

      id = R.id.tvEmployeeId;
      TextView tvEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeId == null) {
        break missingId;
      }

      id = R.id.tvEmployeeName;
      TextView tvEmployeeName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeName == null) {
        break missingId;
      }

      id = R.id.tvEmployeePosition;
      TextView tvEmployeePosition = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeePosition == null) {
        break missingId;
      }

      id = R.id.tvEmployeeStatus;
      TextView tvEmployeeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeStatus == null) {
        break missingId;
      }

      id = R.id.tvTotalSalary;
      TextView tvTotalSalary = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSalary == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded; the root cast is the last check before
      // construction.
      return new ItemEmployeeBinding((MaterialCardView) rootView, tvAllowance, tvBaseSalary,
          tvEmployeeId, tvEmployeeName, tvEmployeePosition, tvEmployeeStatus, tvTotalSalary);
    }
    // Turns the failing id into its package:type/name string, for example ending in
    // id/tvEmployeeStatus, for the exception message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
