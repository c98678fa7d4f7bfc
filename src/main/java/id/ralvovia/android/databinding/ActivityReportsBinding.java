/*
 * Binds the report screen layout to typed, final view fields so callers never search the tree or
 * cast views themselves. Either inflate overload inflates R.layout.activity_reports and passes the
 * root to bind. bind looks up each required child by id in a fixed order, casts the root to
 * SwipeRefreshLayout, and hands every view positionally to the private constructor. A binding is
 * never returned partly filled: a missing id ends bind with a NullPointerException that names the
 * first absent view in lookup order. After construction the object only hands out references;
 * getRoot and swipeRefresh both return the root.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import id.ralvovia.android.R;

public final class ActivityReportsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * SwipeRefreshLayout so callers need no cast.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Each public view field is final and set once by the constructor from a view that bind already
   * checked, so it stays non-null for the life of the binding.
   */
  @NonNull
  public final MaterialButton btnApplyFilter;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnExportCsvAction;

  @NonNull
  public final ImageButton btnHeaderExportCsv;

  @NonNull
  public final ImageButton btnHeaderRefresh;

  @NonNull
  public final MaterialButton btnOpenPayrollManagement;

  @NonNull
  public final MaterialButton btnResetFilter;

  @NonNull
  public final MaterialButton btnResetFromEmpty;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final MaterialCardView cardChartSection;

  @NonNull
  public final MaterialCardView cardExportBanner;

  @NonNull
  public final MaterialCardView cardFilterPeriod;

  @NonNull
  public final MaterialCardView cardManagePayroll;

  @NonNull
  public final TextInputEditText etSearchTransaction;

  @NonNull
  public final LinearLayout layoutEmptyTransactions;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutMainContent;

  @NonNull
  public final LinearLayout llReportBarsContainer;

  @NonNull
  public final RecyclerView rvReportTransactions;

  /**
   * Found as a child below the root, so it is a separate view from the root, which is itself
   * scrollable.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Spinner spinnerMonth;

  @NonNull
  public final Spinner spinnerYear;

  /**
   * The same object as rootView: bind fills it by casting the root instead of searching for it, so
   * swipeRefresh and getRoot() are interchangeable.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvActiveFilterSummary;

  @NonNull
  public final TextView tvEmptyChart;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvMetricAverageSalary;

  @NonNull
  public final TextView tvMetricTotalEmployees;

  @NonNull
  public final TextView tvMetricTotalPaid;

  @NonNull
  public final TextView tvMetricTransactions;

  @NonNull
  public final TextView tvTransactionCountBadge;

  /**
   * Private, so instances come only from bind. It stores references without checking them and
   * relies on bind having rejected nulls. The parameters are positional and many in a row share a
   * type (MaterialButton, LinearLayout, TextView), so a swapped argument still compiles; adding a
   * view means keeping this signature, the field list and the call in bind in the same order.
   */
  private ActivityReportsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton btnApplyFilter, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnExportCsvAction, @NonNull ImageButton btnHeaderExportCsv,
      @NonNull ImageButton btnHeaderRefresh, @NonNull MaterialButton btnOpenPayrollManagement,
      @NonNull MaterialButton btnResetFilter, @NonNull MaterialButton btnResetFromEmpty,
      @NonNull MaterialButton btnRetry, @NonNull MaterialCardView cardChartSection,
      @NonNull MaterialCardView cardExportBanner, @NonNull MaterialCardView cardFilterPeriod,
      @NonNull MaterialCardView cardManagePayroll, @NonNull TextInputEditText etSearchTransaction,
      @NonNull LinearLayout layoutEmptyTransactions, @NonNull LinearLayout layoutError,
      @NonNull LinearLayout layoutLoading, @NonNull LinearLayout layoutMainContent,
      @NonNull LinearLayout llReportBarsContainer, @NonNull RecyclerView rvReportTransactions,
      @NonNull NestedScrollView scrollView, @NonNull Spinner spinnerMonth,
      @NonNull Spinner spinnerYear, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvActiveFilterSummary, @NonNull TextView tvEmptyChart,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvMetricAverageSalary,
      @NonNull TextView tvMetricTotalEmployees, @NonNull TextView tvMetricTotalPaid,
      @NonNull TextView tvMetricTransactions, @NonNull TextView tvTransactionCountBadge) {
    this.rootView = rootView;
    // Plain field copies; their order here is free, unlike the parameter order, which must match
    // the call in bind.
    this.btnApplyFilter = btnApplyFilter;
    this.btnBack = btnBack;
    this.btnExportCsvAction = btnExportCsvAction;
    this.btnHeaderExportCsv = btnHeaderExportCsv;
    this.btnHeaderRefresh = btnHeaderRefresh;
    this.btnOpenPayrollManagement = btnOpenPayrollManagement;
    this.btnResetFilter = btnResetFilter;
    this.btnResetFromEmpty = btnResetFromEmpty;
    this.btnRetry = btnRetry;
    this.cardChartSection = cardChartSection;
    this.cardExportBanner = cardExportBanner;
    this.cardFilterPeriod = cardFilterPeriod;
    this.cardManagePayroll = cardManagePayroll;
    this.etSearchTransaction = etSearchTransaction;
    this.layoutEmptyTransactions = layoutEmptyTransactions;
    this.layoutError = layoutError;
    this.layoutLoading = layoutLoading;
    this.layoutMainContent = layoutMainContent;
    this.llReportBarsContainer = llReportBarsContainer;
    this.rvReportTransactions = rvReportTransactions;
    this.scrollView = scrollView;
    this.spinnerMonth = spinnerMonth;
    this.spinnerYear = spinnerYear;
    this.swipeRefresh = swipeRefresh;
    this.tvActiveFilterSummary = tvActiveFilterSummary;
    this.tvEmptyChart = tvEmptyChart;
    this.tvErrorMessage = tvErrorMessage;
    this.tvMetricAverageSalary = tvMetricAverageSalary;
    this.tvMetricTotalEmployees = tvMetricTotalEmployees;
    this.tvMetricTotalPaid = tvMetricTotalPaid;
    this.tvMetricTransactions = tvMetricTransactions;
    this.tvTransactionCountBadge = tvTransactionCountBadge;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Returns the view the binding was built from, which is the inflated layout root when this
    // came from inflate.
    return rootView;
  }

  @NonNull
  public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, so the
    // root's layout_ attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but with attach set to false, so it only supplies matching layout
    // params for the root. Attaching is done separately below, so the View returned here is always
    // the inflated root and never the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_reports, parent, false);
    // When attachToParent is true the caller must supply a parent, because addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after any attachment but search only below root, so views in the parent are
    // never picked up.
    return bind(root);
  }

  @NonNull
  public static ActivityReportsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // A failed lookup breaks out of this labelled block, which skips the return and lands on the
    // throw below with id still set to the failing resource. Only the success path returns from
    // inside. For example, if btnBack and spinnerYear were both absent, the checks stop at btnBack
    // and only that name is reported.
    missingId: {
      id = R.id.btnApplyFilter;
      // findChildViewById is generic, so the cast to MaterialButton is applied at this assignment.
      // A view of another type under this id throws ClassCastException here instead of producing
      // null.
      MaterialButton btnApplyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilter == null) {
        // Leaves the block immediately, so none of the later ids are checked once one is missing.
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnExportCsvAction;
      MaterialButton btnExportCsvAction = ViewBindings.findChildViewById(rootView, id);
      if (btnExportCsvAction == null) {
        break missingId;
      }

      id = R.id.btnHeaderExportCsv;
      ImageButton btnHeaderExportCsv = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderExportCsv == null) {
        break missingId;
      }

      id = R.id.btnHeaderRefresh;
      ImageButton btnHeaderRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderRefresh == null) {
        break missingId;
      }

      id = R.id.btnOpenPayrollManagement;
      MaterialButton btnOpenPayrollManagement = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenPayrollManagement == null) {
        break missingId;
      }

      id = R.id.btnResetFilter;
      MaterialButton btnResetFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnResetFilter == null) {
        break missingId;
      }

      id = R.id.btnResetFromEmpty;
      MaterialButton btnResetFromEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnResetFromEmpty == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.cardChartSection;
      MaterialCardView cardChartSection = ViewBindings.findChildViewById(rootView, id);
      if (cardChartSection == null) {
        break missingId;
      }

      id = R.id.cardExportBanner;
      MaterialCardView cardExportBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardExportBanner == null) {
        break missingId;
      }

      id = R.id.cardFilterPeriod;
      MaterialCardView cardFilterPeriod = ViewBindings.findChildViewById(rootView, id);
      if (cardFilterPeriod == null) {
        break missingId;
      }

      id = R.id.cardManagePayroll;
      MaterialCardView cardManagePayroll = ViewBindings.findChildViewById(rootView, id);
      if (cardManagePayroll == null) {
        break missingId;
      }

      id = R.id.etSearchTransaction;
      TextInputEditText etSearchTransaction = ViewBindings.findChildViewById(rootView, id);
      if (etSearchTransaction == null) {
        break missingId;
      }

      id = R.id.layoutEmptyTransactions;
      LinearLayout layoutEmptyTransactions = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyTransactions == null) {
        break missingId;
      }

      id = R.id.layoutError;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layoutMainContent;
      LinearLayout layoutMainContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainContent == null) {
        break missingId;
      }

      id = R.id.llReportBarsContainer;
      LinearLayout llReportBarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llReportBarsContainer == null) {
        break missingId;
      }

      id = R.id.rvReportTransactions;
      RecyclerView rvReportTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvReportTransactions == null) {
        break missingId;
      }

      // This NestedScrollView is looked up among the children like the others, so it is not the
      // root view.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinnerMonth;
      Spinner spinnerMonth = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMonth == null) {
        break missingId;
      }

      id = R.id.spinnerYear;
      Spinner spinnerYear = ViewBindings.findChildViewById(rootView, id);
      if (spinnerYear == null) {
        break missingId;
      }

      // The root is cast, not searched for. A layout whose root is not a SwipeRefreshLayout fails
      // here with ClassCastException rather than with the missing-view error, before the remaining
      // TextView ids are checked.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // Lookups resume after the root cast and keep the same break-on-null rule for the remaining
      // text views.
      id = R.id.tvActiveFilterSummary;
      TextView tvActiveFilterSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveFilterSummary == null) {
        break missingId;
      }

      id = R.id.tvEmptyChart;
      TextView tvEmptyChart = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyChart == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvMetricAverageSalary;
      TextView tvMetricAverageSalary = ViewBindings.findChildViewById(rootView, id);
      if (tvMetricAverageSalary == null) {
        break missingId;
      }

      id = R.id.tvMetricTotalEmployees;
      TextView tvMetricTotalEmployees = ViewBindings.findChildViewById(rootView, id);
      if (tvMetricTotalEmployees == null) {
        break missingId;
      }

      id = R.id.tvMetricTotalPaid;
      TextView tvMetricTotalPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvMetricTotalPaid == null) {
        break missingId;
      }

      id = R.id.tvMetricTransactions;
      TextView tvMetricTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvMetricTransactions == null) {
        break missingId;
      }

      id = R.id.tvTransactionCountBadge;
      TextView tvTransactionCountBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionCountBadge == null) {
        break missingId;
      }

      // Every local here passed its null check, which is what lets the constructor treat them all
      // as non-null. The cast of rootView repeats the one that produced swipeRefresh, so the first
      // two view arguments are the same object.
      return new ActivityReportsBinding((SwipeRefreshLayout) rootView, btnApplyFilter, btnBack,
          btnExportCsvAction, btnHeaderExportCsv, btnHeaderRefresh, btnOpenPayrollManagement,
          btnResetFilter, btnResetFromEmpty, btnRetry, cardChartSection, cardExportBanner,
          cardFilterPeriod, cardManagePayroll, etSearchTransaction, layoutEmptyTransactions,
          layoutError, layoutLoading, layoutMainContent, llReportBarsContainer, rvReportTransactions,
          scrollView, spinnerMonth, spinnerYear, swipeRefresh, tvActiveFilterSummary, tvEmptyChart,
          tvErrorMessage, tvMetricAverageSalary, tvMetricTotalEmployees, tvMetricTotalPaid,
          tvMetricTransactions, tvTransactionCountBadge);
    }
    // Reached only through a break, so id holds the first required id that was not found.
    // getResourceName turns that integer into its full resource name, so the message identifies
    // the view as it is named in resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
