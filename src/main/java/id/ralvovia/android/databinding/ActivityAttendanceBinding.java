/*
 * Ties the attendance screen's layout to typed view references. inflate turns
 * R.layout.activity_attendance into a view tree and hands its root to bind, and bind can also be
 * called on a tree a caller already has. bind looks up each required child by id, and only when
 * every lookup succeeds does the private constructor store the views in final public fields. After
 * construction nothing changes, so one instance stays tied to the single tree it was built from. A
 * layout that lacks any listed id, or gives one a different view class, makes bind throw rather
 * than return a partial binding.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.ralvovia.android.R;

public final class ActivityAttendanceBinding implements ViewBinding {
  /**
   * The top view of the tree, kept private and exposed through getRoot; bind casts the view it is
   * given to LinearLayout, so the layout's root element must be a LinearLayout or a subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field below, this is written once by the private constructor with a
   * view that bind has already found, so on any built instance none of these fields is null.
   */
  @NonNull
  public final MaterialButton btnAllDates;

  @NonNull
  public final MaterialButton btnClockIn;

  @NonNull
  public final MaterialButton btnClockOut;

  @NonNull
  public final MaterialButton btnDailyClosing;

  @NonNull
  public final MaterialButton btnResetFilter;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final MaterialButton btnSelectDate;

  @NonNull
  public final MaterialButton btnTabHistory;

  @NonNull
  public final MaterialButton btnTabToday;

  /**
   * Declared as LinearLayout, so the view carrying this id in the layout must be a LinearLayout or
   * a subclass; any other class makes bind fail with ClassCastException at the lookup.
   */
  @NonNull
  public final LinearLayout cardAdminRecapHeader;

  @NonNull
  public final MaterialCardView cardStaffToday;

  @NonNull
  public final ChipGroup chipGroupPosition;

  @NonNull
  public final Chip chipPosAdmin;

  @NonNull
  public final Chip chipPosAll;

  @NonNull
  public final Chip chipPosMandor;

  @NonNull
  public final Chip chipPosSupervisor;

  @NonNull
  public final Chip chipPosTeknisi;

  @NonNull
  public final Chip chipPosTenaga;

  @NonNull
  public final Chip chipPosTukang;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final HorizontalScrollView hsvTableContainer;

  @NonNull
  public final ImageView ivTodayStatusCheck;

  @NonNull
  public final LinearLayout layoutAdminContainer;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final LinearLayout layoutStaffContainer;

  @NonNull
  public final LinearLayout layoutTableHeader;

  /**
   * Both this ListView and rvAttendance are required fields, so bind demands that both ids exist
   * in the layout whatever either one's visibility is.
   */
  @NonNull
  public final ListView lvAttendanceTable;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAttendance;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextInputLayout tilSearch;

  @NonNull
  public final MaterialButtonToggleGroup toggleAttendanceTab;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvActiveDateBadge;

  @NonNull
  public final TextView tvAdminCountBadge;

  @NonNull
  public final TextView tvAdminRecapDate;

  @NonNull
  public final TextView tvAdminTotalHadir;

  @NonNull
  public final TextView tvAdminTotalLate;

  @NonNull
  public final TextView tvAdminTotalLeave;

  @NonNull
  public final TextView tvAdminTotalUnrecorded;

  @NonNull
  public final TextView tvCountBadge;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvSectionTitle;

  @NonNull
  public final TextView tvTodayClockIn;

  @NonNull
  public final TextView tvTodayClockOut;

  @NonNull
  public final TextView tvTodayDate;

  @NonNull
  public final TextView tvTodayNotes;

  /**
   * Last of the fields; bind looks the views up in this same declaration order, which is also the
   * order in which a missing view gets reported.
   */
  @NonNull
  public final TextView tvTodayStatusLabel;

  private ActivityAttendanceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAllDates, @NonNull MaterialButton btnClockIn,
      @NonNull MaterialButton btnClockOut, @NonNull MaterialButton btnDailyClosing,
      @NonNull MaterialButton btnResetFilter, @NonNull MaterialButton btnRetry,
      @NonNull MaterialButton btnSelectDate, @NonNull MaterialButton btnTabHistory,
      @NonNull MaterialButton btnTabToday, @NonNull LinearLayout cardAdminRecapHeader,
      @NonNull MaterialCardView cardStaffToday, @NonNull ChipGroup chipGroupPosition,
      @NonNull Chip chipPosAdmin, @NonNull Chip chipPosAll, @NonNull Chip chipPosMandor,
      @NonNull Chip chipPosSupervisor, @NonNull Chip chipPosTeknisi, @NonNull Chip chipPosTenaga,
      @NonNull Chip chipPosTukang, @NonNull TextInputEditText etSearch,
      @NonNull HorizontalScrollView hsvTableContainer, @NonNull ImageView ivTodayStatusCheck,
      @NonNull LinearLayout layoutAdminContainer, @NonNull LinearLayout layoutEmpty,
      @NonNull LinearLayout layoutError, @NonNull LinearLayout layoutStaffContainer,
      @NonNull LinearLayout layoutTableHeader, @NonNull ListView lvAttendanceTable,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvAttendance,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextInputLayout tilSearch,
      @NonNull MaterialButtonToggleGroup toggleAttendanceTab, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvActiveDateBadge, @NonNull TextView tvAdminCountBadge,
      @NonNull TextView tvAdminRecapDate, @NonNull TextView tvAdminTotalHadir,
      @NonNull TextView tvAdminTotalLate, @NonNull TextView tvAdminTotalLeave,
      @NonNull TextView tvAdminTotalUnrecorded, @NonNull TextView tvCountBadge,
      @NonNull TextView tvEmpty, @NonNull TextView tvEmptyMessage, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvSectionTitle,
      @NonNull TextView tvTodayClockIn, @NonNull TextView tvTodayClockOut,
      @NonNull TextView tvTodayDate, @NonNull TextView tvTodayNotes,
      @NonNull TextView tvTodayStatusLabel) {
    // Plain one-to-one copies. Because many parameters share a type (eighteen TextView and nine
    // MaterialButton parameters), swapping two of them here or in bind's call still compiles and
    // silently points two fields at each other's views.
    this.rootView = rootView;
    this.btnAllDates = btnAllDates;
    this.btnClockIn = btnClockIn;
    this.btnClockOut = btnClockOut;
    this.btnDailyClosing = btnDailyClosing;
    this.btnResetFilter = btnResetFilter;
    this.btnRetry = btnRetry;
    this.btnSelectDate = btnSelectDate;
    this.btnTabHistory = btnTabHistory;
    this.btnTabToday = btnTabToday;
    this.cardAdminRecapHeader = cardAdminRecapHeader;
    this.cardStaffToday = cardStaffToday;
    this.chipGroupPosition = chipGroupPosition;
    this.chipPosAdmin = chipPosAdmin;
    this.chipPosAll = chipPosAll;
    this.chipPosMandor = chipPosMandor;
    this.chipPosSupervisor = chipPosSupervisor;
    this.chipPosTeknisi = chipPosTeknisi;
    this.chipPosTenaga = chipPosTenaga;
    this.chipPosTukang = chipPosTukang;
    this.etSearch = etSearch;
    this.hsvTableContainer = hsvTableContainer;
    this.ivTodayStatusCheck = ivTodayStatusCheck;
    this.layoutAdminContainer = layoutAdminContainer;
    this.layoutEmpty = layoutEmpty;
    this.layoutError = layoutError;
    this.layoutStaffContainer = layoutStaffContainer;
    this.layoutTableHeader = layoutTableHeader;
    this.lvAttendanceTable = lvAttendanceTable;
    this.progressBar = progressBar;
    this.rvAttendance = rvAttendance;
    this.swipeRefresh = swipeRefresh;
    this.tilSearch = tilSearch;
    this.toggleAttendanceTab = toggleAttendanceTab;
    this.toolbar = toolbar;
    this.tvActiveDateBadge = tvActiveDateBadge;
    this.tvAdminCountBadge = tvAdminCountBadge;
    this.tvAdminRecapDate = tvAdminRecapDate;
    this.tvAdminTotalHadir = tvAdminTotalHadir;
    this.tvAdminTotalLate = tvAdminTotalLate;
    this.tvAdminTotalLeave = tvAdminTotalLeave;
    this.tvAdminTotalUnrecorded = tvAdminTotalUnrecorded;
    this.tvCountBadge = tvCountBadge;
    this.tvEmpty = tvEmpty;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvErrorMessage = tvErrorMessage;
    this.tvSectionTitle = tvSectionTitle;
    this.tvTodayClockIn = tvTodayClockIn;
    this.tvTodayClockOut = tvTodayClockOut;
    this.tvTodayDate = tvTodayDate;
    this.tvTodayNotes = tvTodayNotes;
    this.tvTodayStatusLabel = tvTodayStatusLabel;
  }

  /**
   * Narrows ViewBinding.getRoot's return type to LinearLayout, so callers can use LinearLayout
   * methods on the root without a cast; it is the same view object bind was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes from the XML
   * have no parent to build layout parameters from, and the caller must place and size the
   * returned root itself.
   */
  @NonNull
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false here means the null parent is never touched by the three-argument overload.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it and a null parent throws NullPointerException there.
   */
  @NonNull
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching is wanted: with false,
    // LayoutInflater.inflate returns the layout's own root rather than parent, which is the view
    // bind needs, while a non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_attendance, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs, so if bind then throws for a missing view, the
      // inflated tree has already been added to parent.
      parent.addView(root);
    }
    // Every path out of inflate goes through bind, so a layout missing a required id fails here
    // with bind's exception rather than returning a binding.
    return bind(root);
  }

  /**
   * Never inflates anything; it checks a tree that already exists, running one lookup for each of
   * the 52 required ids, and expects that tree's root to be a LinearLayout.
   */
  @NonNull
  public static ActivityAttendanceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing ends the search
    // with its id kept for the error message.
    int id;
    // The labeled block exists only as a jump target: each failed lookup breaks out of it to the
    // throw below, and the block never completes normally because it ends in a return.
    missingId: {
      // id is set before each lookup rather than after, so at a break it still holds the id that
      // failed; if btnAllDates is found but btnClockIn is not, id equals R.id.btnClockIn when
      // control reaches the throw.
      id = R.id.btnAllDates;
      // findChildViewById is generic, so its result is cast to this local variable's declared
      // type; a view of another class under this id throws ClassCastException here instead of
      // breaking out. Visibility plays no part, so a view set to GONE still counts as found.
      MaterialButton btnAllDates = ViewBindings.findChildViewById(rootView, id);
      if (btnAllDates == null) {
        break missingId;
      }

      id = R.id.btnClockIn;
      MaterialButton btnClockIn = ViewBindings.findChildViewById(rootView, id);
      if (btnClockIn == null) {
        break missingId;
      }

      id = R.id.btnClockOut;
      MaterialButton btnClockOut = ViewBindings.findChildViewById(rootView, id);
      if (btnClockOut == null) {
        break missingId;
      }

      id = R.id.btnDailyClosing;
      MaterialButton btnDailyClosing = ViewBindings.findChildViewById(rootView, id);
      if (btnDailyClosing == null) {
        break missingId;
      }

      id = R.id.btnResetFilter;
      MaterialButton btnResetFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnResetFilter == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnSelectDate;
      MaterialButton btnSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDate == null) {
        break missingId;
      }

      id = R.id.btnTabHistory;
      MaterialButton btnTabHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnTabHistory == null) {
        break missingId;
      }

      id = R.id.btnTabToday;
      MaterialButton btnTabToday = ViewBindings.findChildViewById(rootView, id);
      if (btnTabToday == null) {
        break missingId;
      }

      // The local type must match the field type exactly, since the same variable is passed
      // straight to the constructor; changing one without the other stops compiling.
      id = R.id.cardAdminRecapHeader;
      LinearLayout cardAdminRecapHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardAdminRecapHeader == null) {
        break missingId;
      }

      id = R.id.cardStaffToday;
      MaterialCardView cardStaffToday = ViewBindings.findChildViewById(rootView, id);
      if (cardStaffToday == null) {
        break missingId;
      }

      id = R.id.chipGroupPosition;
      ChipGroup chipGroupPosition = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupPosition == null) {
        break missingId;
      }

      id = R.id.chipPosAdmin;
      Chip chipPosAdmin = ViewBindings.findChildViewById(rootView, id);
      if (chipPosAdmin == null) {
        break missingId;
      }

      id = R.id.chipPosAll;
      Chip chipPosAll = ViewBindings.findChildViewById(rootView, id);
      if (chipPosAll == null) {
        break missingId;
      }

      id = R.id.chipPosMandor;
      Chip chipPosMandor = ViewBindings.findChildViewById(rootView, id);
      if (chipPosMandor == null) {
        break missingId;
      }

      id = R.id.chipPosSupervisor;
      Chip chipPosSupervisor = ViewBindings.findChildViewById(rootView, id);
      if (chipPosSupervisor == null) {
        break missingId;
      }

      id = R.id.chipPosTeknisi;
      Chip chipPosTeknisi = ViewBindings.findChildViewById(rootView, id);
      if (chipPosTeknisi == null) {
        break missingId;
      }

      id = R.id.chipPosTenaga;
      Chip chipPosTenaga = ViewBindings.findChildViewById(rootView, id);
      if (chipPosTenaga == null) {
        break missingId;
      }

      id = R.id.chipPosTukang;
      Chip chipPosTukang = ViewBindings.findChildViewById(rootView, id);
      if (chipPosTukang == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.hsvTableContainer;
      HorizontalScrollView hsvTableContainer = ViewBindings.findChildViewById(rootView, id);
      if (hsvTableContainer == null) {
        break missingId;
      }

      id = R.id.ivTodayStatusCheck;
      ImageView ivTodayStatusCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayStatusCheck == null) {
        break missingId;
      }

      id = R.id.layoutAdminContainer;
      LinearLayout layoutAdminContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdminContainer == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutError;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layoutStaffContainer;
      LinearLayout layoutStaffContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutStaffContainer == null) {
        break missingId;
      }

      id = R.id.layoutTableHeader;
      LinearLayout layoutTableHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutTableHeader == null) {
        break missingId;
      }

      // Each lookup searches the whole tree under rootView, not just its direct children, so a
      // view nested deep inside another container is still found by its id.
      id = R.id.lvAttendanceTable;
      ListView lvAttendanceTable = ViewBindings.findChildViewById(rootView, id);
      if (lvAttendanceTable == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvAttendance;
      RecyclerView rvAttendance = ViewBindings.findChildViewById(rootView, id);
      if (rvAttendance == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tilSearch;
      TextInputLayout tilSearch = ViewBindings.findChildViewById(rootView, id);
      if (tilSearch == null) {
        break missingId;
      }

      id = R.id.toggleAttendanceTab;
      MaterialButtonToggleGroup toggleAttendanceTab = ViewBindings.findChildViewById(rootView, id);
      if (toggleAttendanceTab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvActiveDateBadge;
      TextView tvActiveDateBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveDateBadge == null) {
        break missingId;
      }

      id = R.id.tvAdminCountBadge;
      TextView tvAdminCountBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminCountBadge == null) {
        break missingId;
      }

      id = R.id.tvAdminRecapDate;
      TextView tvAdminRecapDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminRecapDate == null) {
        break missingId;
      }

      id = R.id.tvAdminTotalHadir;
      TextView tvAdminTotalHadir = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminTotalHadir == null) {
        break missingId;
      }

      id = R.id.tvAdminTotalLate;
      TextView tvAdminTotalLate = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminTotalLate == null) {
        break missingId;
      }

      id = R.id.tvAdminTotalLeave;
      TextView tvAdminTotalLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminTotalLeave == null) {
        break missingId;
      }

      id = R.id.tvAdminTotalUnrecorded;
      TextView tvAdminTotalUnrecorded = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminTotalUnrecorded == null) {
        break missingId;
      }

      id = R.id.tvCountBadge;
      TextView tvCountBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvCountBadge == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmptyMessage;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvSectionTitle;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      id = R.id.tvTodayClockIn;
      TextView tvTodayClockIn = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayClockIn == null) {
        break missingId;
      }

      id = R.id.tvTodayClockOut;
      TextView tvTodayClockOut = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayClockOut == null) {
        break missingId;
      }

      id = R.id.tvTodayDate;
      TextView tvTodayDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDate == null) {
        break missingId;
      }

      id = R.id.tvTodayNotes;
      TextView tvTodayNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayNotes == null) {
        break missingId;
      }

      // The final lookup; getting past its null check means all 52 views were found and the return
      // below is taken.
      id = R.id.tvTodayStatusLabel;
      TextView tvTodayStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayStatusLabel == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds, so the throw below never runs on this path. The
      // cast to LinearLayout comes last, so a tree that has every id but a different root class
      // fails with ClassCastException rather than the missing-view message.
      return new ActivityAttendanceBinding((LinearLayout) rootView, btnAllDates, btnClockIn,
          btnClockOut, btnDailyClosing, btnResetFilter, btnRetry, btnSelectDate, btnTabHistory,
          btnTabToday, cardAdminRecapHeader, cardStaffToday, chipGroupPosition, chipPosAdmin,
          chipPosAll, chipPosMandor, chipPosSupervisor, chipPosTeknisi, chipPosTenaga,
          chipPosTukang, etSearch, hsvTableContainer, ivTodayStatusCheck, layoutAdminContainer,
          layoutEmpty, layoutError, layoutStaffContainer, layoutTableHeader, lvAttendanceTable,
          progressBar, rvAttendance, swipeRefresh, tilSearch, toggleAttendanceTab, toolbar,
          tvActiveDateBadge, tvAdminCountBadge, tvAdminRecapDate, tvAdminTotalHadir,
          tvAdminTotalLate, tvAdminTotalLeave, tvAdminTotalUnrecorded, tvCountBadge, tvEmpty,
          tvEmptyMessage, tvEmptyTitle, tvErrorMessage, tvSectionTitle, tvTodayClockIn,
          tvTodayClockOut, tvTodayDate, tvTodayNotes, tvTodayStatusLabel);
    }
    // Only the first missing view in lookup order is named. Any others stay unreported until this
    // one is fixed. getResourceName gives the full "package:type/entry" form, for example
    // "id.ralvovia.android:id/btnRetry".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor either inflate overload declares it,
    // and a caller that wants to recover from a mismatched layout has to catch it explicitly; the
    // message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
