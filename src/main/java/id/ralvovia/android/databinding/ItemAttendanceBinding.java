/*
 * Wraps the list card layout R.layout.item_attendance, a MaterialCardView root holding seven text
 * views for a single attendance entry, and exposes them as final typed fields. inflate inflates
 * the layout, optionally adds it to a parent, and passes the root to bind; bind finds all seven
 * views by id and throws naming the first absent one before anything is constructed.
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

/**
 * Row detail absensi (list card) - secara umum.
 */
public final class ItemAttendanceBinding implements ViewBinding {
  /**
   * Card root, typed MaterialCardView because of the cast in bind; returned unchanged by getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Like the other six text fields, set once from bind's lookup and never null; this class only
   * holds the views and leaves their text to callers.
   */
  @NonNull
  public final TextView tvClockIn;

  @NonNull
  public final TextView tvClockOut;

  @NonNull
  public final TextView tvClockRange;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEmployeeName;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvStatusBadge;

  /**
   * Private; bind is the only caller, after its null checks have passed.
   */
  private ItemAttendanceBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvClockIn,
      @NonNull TextView tvClockOut, @NonNull TextView tvClockRange, @NonNull TextView tvDate,
      @NonNull TextView tvEmployeeName, @NonNull TextView tvNotes, @NonNull TextView tvStatusBadge) {
    this.rootView = rootView;
    this.tvClockIn = tvClockIn;
    this.tvClockOut = tvClockOut;
    this.tvClockRange = tvClockRange;
    this.tvDate = tvDate;
    this.tvEmployeeName = tvEmployeeName;
    this.tvNotes = tvNotes;
    this.tvStatusBadge = tvStatusBadge;
  }

  /**
   * Hands back the card view, the one to return as the item view when this binding backs a list
   * row.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent the card's own layout_ attributes are not turned into layout parameters, so the
   * three-argument form with a parent and false suits list rows better.
   */
  @NonNull
  public static ItemAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false in every case, so the value returned is the card itself;
    // attaching, if requested, is done just below.
    View root = inflater.inflate(R.layout.item_attendance, parent, false);
    // addView is called on parent unchecked, so true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only for a MaterialCardView root with all seven ids beneath it; a missing id throws
   * NullPointerException and a root of another class throws ClassCastException.
   */
  @NonNull
  public static ItemAttendanceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Checked in this order, so tvClockIn is reported ahead of any other missing view and
      // tvStatusBadge only when all six before it exist.
      id = R.id.tvClockIn;
      TextView tvClockIn = ViewBindings.findChildViewById(rootView, id);
      if (tvClockIn == null) {
        break missingId;
      }

      id = R.id.tvClockOut;
      TextView tvClockOut = ViewBindings.findChildViewById(rootView, id);
      if (tvClockOut == null) {
        break missingId;
      }

      id = R.id.tvClockRange;
      TextView tvClockRange = ViewBindings.findChildViewById(rootView, id);
      if (tvClockRange == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEmployeeName;
      TextView tvEmployeeName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeName == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvStatusBadge;
      TextView tvStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBadge == null) {
        break missingId;
      }

      // The cast to MaterialCardView is applied only here, after every child lookup has succeeded.
      return new ItemAttendanceBinding((MaterialCardView) rootView, tvClockIn, tvClockOut,
          tvClockRange, tvDate, tvEmployeeName, tvNotes, tvStatusBadge);
    }
    // Converts the failing numeric id to its package:type/name string, for example ending in
    // id/tvNotes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
