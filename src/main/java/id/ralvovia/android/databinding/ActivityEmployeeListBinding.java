/*
 * Wraps the employee list screen's inflated view tree. inflate builds the views from
 * activity_employee_list, adds them to a parent if asked, and always ends in bind. bind looks up
 * each required child by id and builds the holder only when all seven are present. Callers then
 * pass getRoot to setContentView and reach the toolbar, search field, list, refresh layout,
 * progress bar, empty text and add button through the final fields, with no further lookups.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import id.ralvovia.android.R;

/**
 * Holds the views of activity_employee_list, each found once in bind; every public field is
 * non-null once an instance exists. The root is a CoordinatorLayout.
 */
public final class ActivityEmployeeListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final FloatingActionButton fabAddEmployee;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvEmployees;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvEmptyState;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument against null.
   */
  private ActivityEmployeeListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText etSearch, @NonNull FloatingActionButton fabAddEmployee,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvEmployees,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvEmptyState) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.fabAddEmployee = fabAddEmployee;
    this.progressBar = progressBar;
    this.rvEmployees = rvEmployees;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvEmptyState = tvEmptyState;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers can use coordinator
   * methods without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmployeeListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root tag's layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmployeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false so inflate returns the new root rather than parent, and
    // attaching is done by hand below. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_employee_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmployeeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view. The block is left either by the return or by a break.
    missingId: {
      id = R.id.etSearch;
      // findChildViewById searches the descendants of rootView, so an id placed on the root view
      // itself would not be found here.
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fabAddEmployee;
      FloatingActionButton fabAddEmployee = ViewBindings.findChildViewById(rootView, id);
      if (fabAddEmployee == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvEmployees;
      RecyclerView rvEmployees = ViewBindings.findChildViewById(rootView, id);
      if (rvEmployees == null) {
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

      id = R.id.tvEmptyState;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout. Any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityEmployeeListBinding((CoordinatorLayout) rootView, etSearch,
          fabAddEmployee, progressBar, rvEmployees, swipeRefresh, toolbar, tvEmptyState);
    }
    // getResourceName turns the numeric id into its "package:id/name" form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers such as onCreate need no try/catch. The layout must
    // contain every id this method asks for.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
