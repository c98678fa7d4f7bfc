/*
 * Ties the activity_kasbon layout to typed fields. inflate builds the view tree from the layout
 * and passes its root to bind, which looks up eleven required children by id. Only when every one
 * is found does bind build the holder through the private constructor. The screen calls inflate
 * once, passes getRoot to setContentView, and then reaches the status chips, search field, list,
 * refresh layout, progress bar, empty-state container, toolbar, summary texts and add button
 * through the final fields, with no further lookups. A missing view stops bind with an exception
 * naming it.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import id.ralvovia.android.R;

/**
 * Holds the views of activity_kasbon, each found once in bind; every public field is non-null once
 * an instance exists. The root is a CoordinatorLayout, and both getRoot and the cast in bind
 * depend on that.
 */
public final class ActivityKasbonBinding implements ViewBinding {
  /**
   * Private, so callers reach it through getRoot. It is the view inflate produced, not a parent it
   * may have been added to.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ChipGroup chipGroupStatus;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final ExtendedFloatingActionButton fabAddKasbon;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvKasbon;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvSummaryPaid;

  @NonNull
  public final TextView tvSummaryRemaining;

  @NonNull
  public final TextView tvSummaryTotal;

  private ActivityKasbonBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ChipGroup chipGroupStatus, @NonNull TextInputEditText etSearch,
      @NonNull ExtendedFloatingActionButton fabAddKasbon, @NonNull LinearLayout layoutEmpty,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvKasbon,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvSummaryPaid, @NonNull TextView tvSummaryRemaining,
      @NonNull TextView tvSummaryTotal) {
    this.rootView = rootView;
    this.chipGroupStatus = chipGroupStatus;
    this.etSearch = etSearch;
    this.fabAddKasbon = fabAddKasbon;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.rvKasbon = rvKasbon;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvSummaryPaid = tvSummaryPaid;
    this.tvSummaryRemaining = tvSummaryRemaining;
    this.tvSummaryTotal = tvSummaryTotal;
  }

  /**
   * Overrides ViewBinding's View-typed getRoot with a CoordinatorLayout return type, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKasbonBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached view whose layout params are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKasbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false so the inflated view, not parent, comes back; addView then
    // attaches it when asked. A null parent with attachToParent true throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_kasbon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same root whether or not it was attached, so attaching to parent never changes
    // which views are found.
    return bind(root);
  }

  @NonNull
  public static ActivityKasbonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and stop at the first miss. id then still holds that view's id
    // for the message after the block.
    missingId: {
      id = R.id.chipGroupStatus;
      // The search covers descendants of rootView only, not rootView itself. A view under this id
      // of another type throws ClassCastException on assignment.
      ChipGroup chipGroupStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupStatus == null) {
        // break leaves the labeled block without running the remaining lookups or the return, and
        // goes straight to the message after the block.
        break missingId;
      }

      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fabAddKasbon;
      // Typed as the extended button because the screen sets its label text.
      ExtendedFloatingActionButton fabAddKasbon = ViewBindings.findChildViewById(rootView, id);
      if (fabAddKasbon == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvKasbon;
      RecyclerView rvKasbon = ViewBindings.findChildViewById(rootView, id);
      if (rvKasbon == null) {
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

      // Each of the three summary TextViews is required; removing one from the layout makes bind
      // throw for that id.
      id = R.id.tvSummaryPaid;
      TextView tvSummaryPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryPaid == null) {
        break missingId;
      }

      id = R.id.tvSummaryRemaining;
      TextView tvSummaryRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryRemaining == null) {
        break missingId;
      }

      id = R.id.tvSummaryTotal;
      TextView tvSummaryTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTotal == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout, even after every lookup
      // succeeded.
      return new ActivityKasbonBinding((CoordinatorLayout) rootView, chipGroupStatus, etSearch,
          fabAddKasbon, layoutEmpty, progressBar, rvKasbon, swipeRefresh, toolbar, tvSummaryPaid,
          tvSummaryRemaining, tvSummaryTotal);
    }
    // Only a break gets here; the message carries the "package:id/entry" name of the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither inflate nor bind declares it. The failure
    // surfaces where the screen first inflates its layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
