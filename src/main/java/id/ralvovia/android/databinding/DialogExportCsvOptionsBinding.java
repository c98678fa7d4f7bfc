/*
 * Wraps an inflated CSV export options layout whose root is a LinearLayout, holding references to
 * its ten child views: two buttons and, for each of two options, a card, a radio button and one or
 * more text views. Either inflate overload inflates the layout and hands the root to bind, or bind
 * is called on a tree already in hand. bind finds every view before building the binding, so each
 * public field is non-null afterwards and a layout missing an id fails at once.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import id.ralvovia.android.R;

/**
 * Fields are final and fixed at construction, so one instance describes one view tree for its
 * whole life.
 */
public final class DialogExportCsvOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelExport;

  @NonNull
  public final MaterialButton btnConfirmExport;

  @NonNull
  public final MaterialCardView cardOptionAll;

  @NonNull
  public final MaterialCardView cardOptionFiltered;

  @NonNull
  public final RadioButton rbOptionAll;

  @NonNull
  public final RadioButton rbOptionFiltered;

  @NonNull
  public final TextView tvOptionAllSummary;

  @NonNull
  public final TextView tvOptionFilteredScope;

  @NonNull
  public final TextView tvOptionFilteredSummary;

  @NonNull
  public final TextView tvOptionFilteredTitle;

  /**
   * Four TextView parameters sit next to each other, so swapping two in the call from bind would
   * compile yet put text in the wrong view; keep this order matching the field list.
   */
  private DialogExportCsvOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelExport, @NonNull MaterialButton btnConfirmExport,
      @NonNull MaterialCardView cardOptionAll, @NonNull MaterialCardView cardOptionFiltered,
      @NonNull RadioButton rbOptionAll, @NonNull RadioButton rbOptionFiltered,
      @NonNull TextView tvOptionAllSummary, @NonNull TextView tvOptionFilteredScope,
      @NonNull TextView tvOptionFilteredSummary, @NonNull TextView tvOptionFilteredTitle) {
    this.rootView = rootView;
    this.btnCancelExport = btnCancelExport;
    this.btnConfirmExport = btnConfirmExport;
    this.cardOptionAll = cardOptionAll;
    this.cardOptionFiltered = cardOptionFiltered;
    this.rbOptionAll = rbOptionAll;
    this.rbOptionFiltered = rbOptionFiltered;
    this.tvOptionAllSummary = tvOptionAllSummary;
    this.tvOptionFilteredScope = tvOptionFilteredScope;
    this.tvOptionFilteredSummary = tvOptionFilteredSummary;
    this.tvOptionFilteredTitle = tvOptionFilteredTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExportCsvOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportCsvOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root; parent only supplies
    // layout params, and addView below does the attaching, throwing NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_export_csv_options, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind throws, the root stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the children of rootView and their descendants, not rootView
   * itself, so every id must sit below the root; a root that is not a ViewGroup fails at the first
   * lookup.
   */
  @NonNull
  public static DialogExportCsvOptionsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnCancelExport;
      // Assigning the generic result to a typed local casts it; a view with this id but another
      // class throws ClassCastException here instead of breaking out.
      MaterialButton btnCancelExport = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelExport == null) {
        break missingId;
      }

      id = R.id.btnConfirmExport;
      MaterialButton btnConfirmExport = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmExport == null) {
        break missingId;
      }

      id = R.id.cardOptionAll;
      MaterialCardView cardOptionAll = ViewBindings.findChildViewById(rootView, id);
      if (cardOptionAll == null) {
        break missingId;
      }

      id = R.id.cardOptionFiltered;
      MaterialCardView cardOptionFiltered = ViewBindings.findChildViewById(rootView, id);
      if (cardOptionFiltered == null) {
        break missingId;
      }

      id = R.id.rbOptionAll;
      RadioButton rbOptionAll = ViewBindings.findChildViewById(rootView, id);
      if (rbOptionAll == null) {
        break missingId;
      }

      id = R.id.rbOptionFiltered;
      RadioButton rbOptionFiltered = ViewBindings.findChildViewById(rootView, id);
      if (rbOptionFiltered == null) {
        break missingId;
      }

      id = R.id.tvOptionAllSummary;
      TextView tvOptionAllSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionAllSummary == null) {
        break missingId;
      }

      id = R.id.tvOptionFilteredScope;
      TextView tvOptionFilteredScope = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionFilteredScope == null) {
        break missingId;
      }

      id = R.id.tvOptionFilteredSummary;
      TextView tvOptionFilteredSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionFilteredSummary == null) {
        break missingId;
      }

      id = R.id.tvOptionFilteredTitle;
      TextView tvOptionFilteredTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionFilteredTitle == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed, so a missing id is reported ahead of a
      // root of the wrong type, which throws ClassCastException.
      return new DialogExportCsvOptionsBinding((LinearLayout) rootView, btnCancelExport,
          btnConfirmExport, cardOptionAll, cardOptionFiltered, rbOptionAll, rbOptionFiltered,
          tvOptionAllSummary, tvOptionFilteredScope, tvOptionFilteredSummary, tvOptionFilteredTitle);
    }
    // id still holds the failed lookup; for example, if only tvOptionFilteredTitle is absent,
    // every earlier lookup passes and the message names it in package:id/tvOptionFilteredTitle
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
