/*
 * Binds the activity_overtime layout, holding its CoordinatorLayout root and twelve views in final
 * fields. Five of those views are chip-related, and the rest include a floating action button, a
 * RecyclerView and a SwipeRefreshLayout. inflate creates the tree and passes it to bind, which
 * also accepts a tree inflated elsewhere. Construction succeeds only when bind finds every id
 * under the root; otherwise bind throws with the name of the id it was searching for.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import id.ralvovia.android.R;

/**
 * Fields are set once in the private constructor and never reassigned, so they stay tied to the
 * tree bind examined. A different tree needs a new binding.
 */
public final class ActivityOvertimeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipApproved;

  @NonNull
  public final ChipGroup chipGroupStatus;

  @NonNull
  public final Chip chipPending;

  @NonNull
  public final Chip chipRejected;

  @NonNull
  public final FloatingActionButton fabAddOvertime;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvOvertime;

  @NonNull
  public final HorizontalScrollView scrollFilters;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Receives views only from bind, in the same order it found them.
   */
  private ActivityOvertimeBinding(@NonNull CoordinatorLayout rootView, @NonNull Chip chipAll,
      @NonNull Chip chipApproved, @NonNull ChipGroup chipGroupStatus, @NonNull Chip chipPending,
      @NonNull Chip chipRejected, @NonNull FloatingActionButton fabAddOvertime,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvOvertime,
      @NonNull HorizontalScrollView scrollFilters, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.chipAll = chipAll;
    this.chipApproved = chipApproved;
    this.chipGroupStatus = chipGroupStatus;
    this.chipPending = chipPending;
    this.chipRejected = chipRejected;
    this.fabAddOvertime = fabAddOvertime;
    this.progressBar = progressBar;
    this.rvOvertime = rvOvertime;
    this.scrollFilters = scrollFilters;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout parameters from, so the
    // root's layout_ attributes are not turned into layout parameters at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below because letting the inflater attach would return the
    // parent, not this CoordinatorLayout.
    View root = inflater.inflate(R.layout.activity_overtime, parent, false);
    // Requires a non-null parent when true; a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOvertimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any check below jumps past the return to the throw, with the failing id still
    // held in id.
    missingId: {
      // Order is alphabetical by field. If chipPending and tvEmpty are both missing, chipPending
      // is the one reported.
      id = R.id.chipAll;
      // R.id constants such as chipAll, progressBar or toolbar are shared across the app's
      // layouts. The search only covers views under rootView, so a view with the same id in
      // another tree cannot satisfy it.
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipApproved;
      Chip chipApproved = ViewBindings.findChildViewById(rootView, id);
      if (chipApproved == null) {
        break missingId;
      }

      id = R.id.chipGroupStatus;
      ChipGroup chipGroupStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupStatus == null) {
        break missingId;
      }

      id = R.id.chipPending;
      Chip chipPending = ViewBindings.findChildViewById(rootView, id);
      if (chipPending == null) {
        break missingId;
      }

      id = R.id.chipRejected;
      Chip chipRejected = ViewBindings.findChildViewById(rootView, id);
      if (chipRejected == null) {
        break missingId;
      }

      id = R.id.fabAddOvertime;
      FloatingActionButton fabAddOvertime = ViewBindings.findChildViewById(rootView, id);
      if (fabAddOvertime == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvOvertime;
      RecyclerView rvOvertime = ViewBindings.findChildViewById(rootView, id);
      if (rvOvertime == null) {
        break missingId;
      }

      id = R.id.scrollFilters;
      HorizontalScrollView scrollFilters = ViewBindings.findChildViewById(rootView, id);
      if (scrollFilters == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The CoordinatorLayout cast throws
      // ClassCastException if the root is some other view type.
      return new ActivityOvertimeBinding((CoordinatorLayout) rootView, chipAll, chipApproved,
          chipGroupStatus, chipPending, chipRejected, fabAddOvertime, progressBar, rvOvertime,
          scrollFilters, swipeRefresh, toolbar, tvEmpty);
    }
    // getResourceName maps the id back to its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
