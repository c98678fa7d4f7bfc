/*
 * Holds the LinearLayout root of the activity_payslip_list layout and twenty-eight of its
 * descendant views, each in a final field typed to match; eleven are declared as TextView. The
 * inflate overloads build the tree from that layout and pass it to bind, which can also wrap a
 * tree inflated some other way. bind searches the root for every required id in turn and returns a
 * binding only when all twenty-eight are found. The first absent id ends the search and is named
 * in a NullPointerException. Nothing here sets text, listeners or visibility; callers do that
 * through the fields.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

import id.ralvovia.android.R;

public final class ActivityPayslipListBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, whose return type is narrowed to LinearLayout from the
   * View in the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only views listed as fields are reachable from this binding. Any other view in the tree must
   * be found through getRoot.
   */
  @NonNull
  public final LinearLayout boxPeriodControl;

  @NonNull
  public final LinearLayout boxSearchFilter;

  @NonNull
  public final ImageButton btnNextPeriod;

  @NonNull
  public final ImageButton btnPrevPeriod;

  @NonNull
  public final MaterialButton btnPreviewCalculate;

  @NonNull
  public final LinearLayout cardPayrollSummary;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipApproved;

  @NonNull
  public final Chip chipDraft;

  @NonNull
  public final ChipGroup chipGroupStatus;

  @NonNull
  public final Chip chipPaid;

  /**
   * The only editable field here. As an EditText subtype, its getText returns an Editable rather
   * than a plain CharSequence.
   */
  @NonNull
  public final TextInputEditText etSearchPayroll;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPayslips;

  @NonNull
  public final HorizontalScrollView scrollFilters;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvEmptyState;

  @NonNull
  public final TextView tvListHeader;

  @NonNull
  public final TextView tvPayslipCountBadge;

  @NonNull
  public final TextView tvSelectedPeriod;

  @NonNull
  public final TextView tvSummaryBadge;

  @NonNull
  public final TextView tvSummaryCount;

  @NonNull
  public final TextView tvSummaryCountLabel;

  @NonNull
  public final TextView tvSummaryPeriod;

  @NonNull
  public final TextView tvSummaryTitle;

  @NonNull
  public final TextView tvSummaryTotal;

  @NonNull
  public final TextView tvSummaryTotalLabel;

  /**
   * Twenty-nine parameters: the root first, then the views in alphabetical order. A new field
   * needs a matching parameter, assignment and lookup in bind, all in the same position.
   */
  private ActivityPayslipListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boxPeriodControl, @NonNull LinearLayout boxSearchFilter,
      @NonNull ImageButton btnNextPeriod, @NonNull ImageButton btnPrevPeriod,
      @NonNull MaterialButton btnPreviewCalculate, @NonNull LinearLayout cardPayrollSummary,
      @NonNull Chip chipAll, @NonNull Chip chipApproved, @NonNull Chip chipDraft,
      @NonNull ChipGroup chipGroupStatus, @NonNull Chip chipPaid,
      @NonNull TextInputEditText etSearchPayroll, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvPayslips, @NonNull HorizontalScrollView scrollFilters,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvEmptyState, @NonNull TextView tvListHeader,
      @NonNull TextView tvPayslipCountBadge, @NonNull TextView tvSelectedPeriod,
      @NonNull TextView tvSummaryBadge, @NonNull TextView tvSummaryCount,
      @NonNull TextView tvSummaryCountLabel, @NonNull TextView tvSummaryPeriod,
      @NonNull TextView tvSummaryTitle, @NonNull TextView tvSummaryTotal,
      @NonNull TextView tvSummaryTotalLabel) {
    // Assignments only; the object is complete once the constructor returns and has no later setup
    // step.
    this.rootView = rootView;
    this.boxPeriodControl = boxPeriodControl;
    this.boxSearchFilter = boxSearchFilter;
    this.btnNextPeriod = btnNextPeriod;
    this.btnPrevPeriod = btnPrevPeriod;
    this.btnPreviewCalculate = btnPreviewCalculate;
    this.cardPayrollSummary = cardPayrollSummary;
    this.chipAll = chipAll;
    this.chipApproved = chipApproved;
    this.chipDraft = chipDraft;
    this.chipGroupStatus = chipGroupStatus;
    this.chipPaid = chipPaid;
    this.etSearchPayroll = etSearchPayroll;
    this.progressBar = progressBar;
    this.rvPayslips = rvPayslips;
    this.scrollFilters = scrollFilters;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvEmptyState = tvEmptyState;
    this.tvListHeader = tvListHeader;
    this.tvPayslipCountBadge = tvPayslipCountBadge;
    this.tvSelectedPeriod = tvSelectedPeriod;
    this.tvSummaryBadge = tvSummaryBadge;
    this.tvSummaryCount = tvSummaryCount;
    this.tvSummaryCountLabel = tvSummaryCountLabel;
    this.tvSummaryPeriod = tvSummaryPeriod;
    this.tvSummaryTitle = tvSummaryTitle;
    this.tvSummaryTotal = tvSummaryTotal;
    this.tvSummaryTotalLabel = tvSummaryTotalLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayslipListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to be turned into layout
    // parameters at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayslipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call because attaching here would make inflate return the parent
    // rather than this layout's root, which bind would then search. The parent is passed only for
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_payslip_list, parent, false);
    // When true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after an attach, the root has already been added to parent and stays there.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all twenty-eight ids, provided the view itself is a
   * LinearLayout. Otherwise the final cast fails after the lookups.
   */
  @NonNull
  public static ActivityPayslipListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every check below ends in break missingId, which skips the return and lands on the throw. At
    // that point id still holds the id whose lookup came back null.
    missingId: {
      // The search runs in alphabetical field order, not layout order, and that order decides
      // which id is reported. If tvSummaryTitle and chipDraft are both missing, chipDraft is found
      // absent first and is the one named.
      id = R.id.boxPeriodControl;
      // ViewBindings.findChildViewById looks only among descendants of rootView. Ids such as
      // chipAll, progressBar or toolbar that other layouts may also use cannot be matched from
      // outside this tree.
      LinearLayout boxPeriodControl = ViewBindings.findChildViewById(rootView, id);
      if (boxPeriodControl == null) {
        break missingId;
      }

      id = R.id.boxSearchFilter;
      LinearLayout boxSearchFilter = ViewBindings.findChildViewById(rootView, id);
      if (boxSearchFilter == null) {
        break missingId;
      }

      id = R.id.btnNextPeriod;
      ImageButton btnNextPeriod = ViewBindings.findChildViewById(rootView, id);
      if (btnNextPeriod == null) {
        break missingId;
      }

      id = R.id.btnPrevPeriod;
      ImageButton btnPrevPeriod = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevPeriod == null) {
        break missingId;
      }

      id = R.id.btnPreviewCalculate;
      MaterialButton btnPreviewCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewCalculate == null) {
        break missingId;
      }

      id = R.id.cardPayrollSummary;
      LinearLayout cardPayrollSummary = ViewBindings.findChildViewById(rootView, id);
      if (cardPayrollSummary == null) {
        break missingId;
      }

      id = R.id.chipAll;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipApproved;
      Chip chipApproved = ViewBindings.findChildViewById(rootView, id);
      if (chipApproved == null) {
        break missingId;
      }

      id = R.id.chipDraft;
      Chip chipDraft = ViewBindings.findChildViewById(rootView, id);
      if (chipDraft == null) {
        break missingId;
      }

      // chipGroupStatus is looked up between chipDraft and chipPaid purely by name order. Nothing
      // here checks that the four chips sit inside this group.
      id = R.id.chipGroupStatus;
      ChipGroup chipGroupStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupStatus == null) {
        break missingId;
      }

      id = R.id.chipPaid;
      Chip chipPaid = ViewBindings.findChildViewById(rootView, id);
      if (chipPaid == null) {
        break missingId;
      }

      id = R.id.etSearchPayroll;
      TextInputEditText etSearchPayroll = ViewBindings.findChildViewById(rootView, id);
      if (etSearchPayroll == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvPayslips;
      RecyclerView rvPayslips = ViewBindings.findChildViewById(rootView, id);
      if (rvPayslips == null) {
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

      id = R.id.tvEmptyState;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      id = R.id.tvListHeader;
      TextView tvListHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvListHeader == null) {
        break missingId;
      }

      id = R.id.tvPayslipCountBadge;
      TextView tvPayslipCountBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvPayslipCountBadge == null) {
        break missingId;
      }

      id = R.id.tvSelectedPeriod;
      TextView tvSelectedPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedPeriod == null) {
        break missingId;
      }

      id = R.id.tvSummaryBadge;
      TextView tvSummaryBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryBadge == null) {
        break missingId;
      }

      id = R.id.tvSummaryCount;
      TextView tvSummaryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryCount == null) {
        break missingId;
      }

      id = R.id.tvSummaryCountLabel;
      TextView tvSummaryCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryCountLabel == null) {
        break missingId;
      }

      id = R.id.tvSummaryPeriod;
      TextView tvSummaryPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryPeriod == null) {
        break missingId;
      }

      id = R.id.tvSummaryTitle;
      TextView tvSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTitle == null) {
        break missingId;
      }

      id = R.id.tvSummaryTotal;
      TextView tvSummaryTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTotal == null) {
        break missingId;
      }

      id = R.id.tvSummaryTotalLabel;
      TextView tvSummaryTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTotalLabel == null) {
        break missingId;
      }

      // Reached only once all twenty-eight lookups have produced views.
      return new ActivityPayslipListBinding((LinearLayout) rootView, boxPeriodControl,
          boxSearchFilter, btnNextPeriod, btnPrevPeriod, btnPreviewCalculate, cardPayrollSummary,
          chipAll, chipApproved, chipDraft, chipGroupStatus, chipPaid, etSearchPayroll, progressBar,
          rvPayslips, scrollFilters, swipeRefresh, toolbar, tvEmptyState, tvListHeader,
          tvPayslipCountBadge, tvSelectedPeriod, tvSummaryBadge, tvSummaryCount,
          tvSummaryCountLabel, tvSummaryPeriod, tvSummaryTitle, tvSummaryTotal, tvSummaryTotalLabel);
    }
    // The numeric id is converted to its full resource name so the message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means a binding that exists never has a null view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
