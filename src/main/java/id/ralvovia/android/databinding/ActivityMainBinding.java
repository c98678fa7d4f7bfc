/*
 * Wraps one inflated activity_main layout tree and gives typed, final references to its named
 * child views, so callers don't have to look each one up again. Both inflate overloads build the
 * tree and then pass its root to bind. bind looks up each required id under that root in a fixed
 * order and stops at the first id it can't find. Only when all ids are found does it call the
 * private constructor, which stores every view in its field. The instance holds no other state,
 * and getRoot returns the root that bind received, cast to CoordinatorLayout.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import id.ralvovia.android.R;

/**
 * Implements ViewBinding only through getRoot. Every other view is exposed as a public final
 * field, so a reference can't be swapped after construction, though the views it points to stay
 * mutable.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and typed as CoordinatorLayout because bind casts the root to that class when it
   * builds the instance. Read it through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the first id that bind checks. A root with no children, or a root that isn't a
   * ViewGroup, therefore fails here, and the error message names this id.
   */
  @NonNull
  public final LinearLayout bottomNavigation;

  /**
   * The type follows the view class rather than the name: this btn-prefixed field is a TextView,
   * so only TextView methods are available without a cast.
   */
  @NonNull
  public final TextView btnFilterPeriod;

  /**
   * Bound as the FrameLayout container itself, so a listener set through this field attaches to
   * the frame, not to any view nested inside it.
   */
  @NonNull
  public final FrameLayout btnHeaderMenu;

  @NonNull
  public final TextView btnMandorRecordAttendanceAction;

  /**
   * An ImageView rather than a button class, unlike the MaterialButton fields below. Code that
   * treats the btn-prefixed fields alike can rely only on their common View methods.
   */
  @NonNull
  public final ImageView btnMandorRefreshActivities;

  @NonNull
  public final TextView btnMandorReviewOvertimeAction;

  @NonNull
  public final TextView btnMandorViewKasbon;

  /**
   * MaterialCardView fields are filled from a generic lookup, so the class check happens inside
   * bind. If the layout puts a different widget class under this id, bind throws
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final MaterialCardView btnMenuAttendanceAdmin;

  @NonNull
  public final MaterialCardView btnMenuAttendanceMandor;

  @NonNull
  public final MaterialCardView btnMenuAttendanceStaff;

  @NonNull
  public final MaterialCardView btnMenuEmployees;

  @NonNull
  public final MaterialCardView btnMenuEmployeesMandor;

  @NonNull
  public final MaterialCardView btnMenuKasbonAdmin;

  @NonNull
  public final MaterialCardView btnMenuKasbonMandor;

  @NonNull
  public final MaterialCardView btnMenuKasbonStaff;

  @NonNull
  public final MaterialCardView btnMenuOvertimeAdmin;

  @NonNull
  public final MaterialCardView btnMenuOvertimeMandor;

  @NonNull
  public final MaterialCardView btnMenuOvertimeStaff;

  /**
   * Typed as plain View, so bind accepts any widget class under this id and never casts it.
   * Callers must cast before using widget-specific methods.
   */
  @NonNull
  public final View btnMenuPayroll;

  /**
   * Has the same plain View typing as btnMenuPayroll, so the widget class under this id can differ
   * without bind failing.
   */
  @NonNull
  public final View btnMenuPayslipsAdmin;

  @NonNull
  public final MaterialCardView btnMenuPayslipsStaff;

  @NonNull
  public final MaterialCardView btnMenuProfileStaff;

  @NonNull
  public final MaterialCardView btnMenuReports;

  /**
   * ivNotificationBell and tvNotificationBadge are bound as separate fields. bind checks only that
   * each id exists somewhere under the root, not that they sit inside this frame.
   */
  @NonNull
  public final FrameLayout btnNotifications;

  /**
   * The profile entries bound as LinearLayout are containers, not button widgets. Any click
   * handling set through these fields applies to the whole row container.
   */
  @NonNull
  public final LinearLayout btnProfileAboutApp;

  @NonNull
  public final LinearLayout btnProfileChangePassword;

  @NonNull
  public final LinearLayout btnProfileCompanySettings;

  @NonNull
  public final LinearLayout btnQuickLogout;

  @NonNull
  public final TextView btnRefresh;

  /**
   * MaterialButton is a TextView subclass, so text setters and click listeners work on this field
   * without a cast.
   */
  @NonNull
  public final MaterialButton btnStaffClockInAction;

  @NonNull
  public final MaterialButton btnStaffClockOutAction;

  @NonNull
  public final TextView btnStaffViewAllPayslips;

  @NonNull
  public final MaterialButton btnStaffViewPayslipDetail;

  @NonNull
  public final TextView btnViewChartDetail;

  /**
   * Typed as MaterialCardView, while the cardSummaryToday fields further down are LinearLayouts.
   * Card-specific methods exist only on the card-typed fields.
   */
  @NonNull
  public final MaterialCardView cardMandorPendingOvertimeAlert;

  @NonNull
  public final MaterialCardView cardMandorUnattendedAlert;

  /**
   * Typed as LinearLayout despite its card prefix, so MaterialCardView methods aren't available
   * here without a cast, and a cast would fail.
   */
  @NonNull
  public final LinearLayout cardSummaryToday;

  @NonNull
  public final LinearLayout cardSummaryTodayMandor;

  /**
   * Plain View like btnMenuPayroll, so its class is never checked during bind.
   */
  @NonNull
  public final View dividerCompanySettings;

  @NonNull
  public final ImageView ivNotificationBell;

  /**
   * ivTabHome, tvTabHome and tabHome are three independent lookups. bind doesn't check that the
   * icon and label are nested inside the tab container, only that each id exists under the root.
   */
  @NonNull
  public final ImageView ivTabHome;

  @NonNull
  public final ImageView ivTabProfile;

  @NonNull
  public final ImageView ivTabSecond;

  @NonNull
  public final ImageView ivTabThird;

  @NonNull
  public final ImageView ivUserAvatar;

  /**
   * The admin, mandor and staff section containers are independent fields. This class sets no
   * visibility on any of them, so which sections show is left to the code that uses the binding.
   */
  @NonNull
  public final LinearLayout layoutAdminSection;

  /**
   * The dashboard and profile containers are both bound at once and both stay in the tree.
   * Switching between them is up to callers, not this class.
   */
  @NonNull
  public final LinearLayout layoutDashboardView;

  @NonNull
  public final LinearLayout layoutHeaderBanner;

  @NonNull
  public final LinearLayout layoutMandorSection;

  @NonNull
  public final LinearLayout layoutProfileView;

  /**
   * The empty-payslip container and the latest-payslip container are both required ids, so each
   * must be present in the layout even though callers may show only one at a time.
   */
  @NonNull
  public final LinearLayout layoutStaffEmptyPayslip;

  @NonNull
  public final LinearLayout layoutStaffLatestPayslipContent;

  @NonNull
  public final LinearLayout layoutStaffSection;

  /**
   * Only the container is bound. Any child rows that other code adds to it later aren't fields
   * here and must be tracked by that code.
   */
  @NonNull
  public final LinearLayout llMandorRecentActivitiesList;

  @NonNull
  public final LinearLayout llRecentActivitiesList;

  /**
   * Bound as an empty-or-filled LinearLayout container. This class adds no children to it, so
   * whatever bars appear come from callers.
   */
  @NonNull
  public final LinearLayout llSalaryChartBars;

  @NonNull
  public final LinearLayout llVerticalBarsContainer;

  @NonNull
  public final ProgressBar progressDashboard;

  /**
   * SwipeRefreshLayout is a ViewGroup. Views nested inside it are still found by the other
   * lookups, which search the whole subtree under each child of the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshDashboard;

  @NonNull
  public final LinearLayout tabHome;

  @NonNull
  public final LinearLayout tabProfile;

  @NonNull
  public final LinearLayout tabSecond;

  @NonNull
  public final LinearLayout tabThird;

  @NonNull
  public final TextView tvBackendTargetInfo;

  @NonNull
  public final TextView tvEmptyRecentActivities;

  @NonNull
  public final TextView tvEmptySalaryChart;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvMandorEmptyRecentActivities;

  @NonNull
  public final TextView tvMandorPendingKasbonCount;

  @NonNull
  public final TextView tvMandorPendingOvertimeNotice;

  @NonNull
  public final TextView tvMandorStatLate;

  @NonNull
  public final TextView tvMandorStatPresent;

  @NonNull
  public final TextView tvMandorStatTotalTeam;

  @NonNull
  public final TextView tvMandorStatUnattended;

  /**
   * Separate date TextViews exist for the mandor, staff and general views. Writing text to one of
   * them doesn't change the others.
   */
  @NonNull
  public final TextView tvMandorTodayDateString;

  @NonNull
  public final TextView tvMandorUnattendedNotice;

  @NonNull
  public final TextView tvNotificationBadge;

  @NonNull
  public final TextView tvProfileDept;

  @NonNull
  public final TextView tvProfileEmail;

  @NonNull
  public final TextView tvProfileFullName;

  @NonNull
  public final TextView tvProfileNip;

  @NonNull
  public final TextView tvProfilePosition;

  @NonNull
  public final TextView tvProfileRole;

  @NonNull
  public final TextView tvProfileUsername;

  @NonNull
  public final TextView tvRecentDetails;

  @NonNull
  public final TextView tvRecentSubtitle;

  @NonNull
  public final TextView tvRoleBadge;

  @NonNull
  public final TextView tvSdkRuntimeInfo;

  @NonNull
  public final TextView tvStaffClockIn;

  @NonNull
  public final TextView tvStaffClockOut;

  @NonNull
  public final TextView tvStaffDateToday;

  @NonNull
  public final TextView tvStaffPayslipCode;

  @NonNull
  public final TextView tvStaffPayslipNetSalary;

  @NonNull
  public final TextView tvStaffPayslipPeriod;

  @NonNull
  public final TextView tvStaffPayslipStatusBadge;

  @NonNull
  public final TextView tvStaffTodayBadge;

  /**
   * All eight stat title and value fields are TextViews. If two of them traded places in the
   * constructor call, the code would still compile and the views would be silently swapped.
   */
  @NonNull
  public final TextView tvStat1Title;

  @NonNull
  public final TextView tvStat1Value;

  @NonNull
  public final TextView tvStat2Title;

  @NonNull
  public final TextView tvStat2Value;

  @NonNull
  public final TextView tvStat3Title;

  @NonNull
  public final TextView tvStat3Value;

  @NonNull
  public final TextView tvStat4Title;

  @NonNull
  public final TextView tvStat4Value;

  /**
   * The tab text views are bound separately from the tab containers and icons, so a caller that
   * restyles a tab has to update each of the three fields.
   */
  @NonNull
  public final TextView tvTabHome;

  @NonNull
  public final TextView tvTabProfile;

  @NonNull
  public final TextView tvTabSecond;

  @NonNull
  public final TextView tvTabThird;

  @NonNull
  public final TextView tvTodayDateString;

  @NonNull
  public final TextView tvTotalAllowance;

  @NonNull
  public final TextView tvTotalPayrolls;

  /**
   * This is the last field. The field list, the constructor parameters and the lookups in bind all
   * follow the same alphabetical id order, which makes it easier to check that they stay aligned.
   */
  @NonNull
  public final TextView tvTotalWeeklySalary;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomNavigation, @NonNull TextView btnFilterPeriod,
      @NonNull FrameLayout btnHeaderMenu, @NonNull TextView btnMandorRecordAttendanceAction,
      @NonNull ImageView btnMandorRefreshActivities,
      @NonNull TextView btnMandorReviewOvertimeAction, @NonNull TextView btnMandorViewKasbon,
      @NonNull MaterialCardView btnMenuAttendanceAdmin,
      @NonNull MaterialCardView btnMenuAttendanceMandor,
      @NonNull MaterialCardView btnMenuAttendanceStaff, @NonNull MaterialCardView btnMenuEmployees,
      @NonNull MaterialCardView btnMenuEmployeesMandor,
      @NonNull MaterialCardView btnMenuKasbonAdmin, @NonNull MaterialCardView btnMenuKasbonMandor,
      @NonNull MaterialCardView btnMenuKasbonStaff, @NonNull MaterialCardView btnMenuOvertimeAdmin,
      @NonNull MaterialCardView btnMenuOvertimeMandor,
      @NonNull MaterialCardView btnMenuOvertimeStaff, @NonNull View btnMenuPayroll,
      @NonNull View btnMenuPayslipsAdmin, @NonNull MaterialCardView btnMenuPayslipsStaff,
      @NonNull MaterialCardView btnMenuProfileStaff, @NonNull MaterialCardView btnMenuReports,
      @NonNull FrameLayout btnNotifications, @NonNull LinearLayout btnProfileAboutApp,
      @NonNull LinearLayout btnProfileChangePassword,
      @NonNull LinearLayout btnProfileCompanySettings, @NonNull LinearLayout btnQuickLogout,
      @NonNull TextView btnRefresh, @NonNull MaterialButton btnStaffClockInAction,
      @NonNull MaterialButton btnStaffClockOutAction,
      @NonNull TextView btnStaffViewAllPayslips,
      @NonNull MaterialButton btnStaffViewPayslipDetail, @NonNull TextView btnViewChartDetail,
      @NonNull MaterialCardView cardMandorPendingOvertimeAlert,
      @NonNull MaterialCardView cardMandorUnattendedAlert, @NonNull LinearLayout cardSummaryToday,
      @NonNull LinearLayout cardSummaryTodayMandor, @NonNull View dividerCompanySettings,
      @NonNull ImageView ivNotificationBell, @NonNull ImageView ivTabHome,
      @NonNull ImageView ivTabProfile, @NonNull ImageView ivTabSecond,
      @NonNull ImageView ivTabThird, @NonNull ImageView ivUserAvatar,
      @NonNull LinearLayout layoutAdminSection, @NonNull LinearLayout layoutDashboardView,
      @NonNull LinearLayout layoutHeaderBanner, @NonNull LinearLayout layoutMandorSection,
      @NonNull LinearLayout layoutProfileView, @NonNull LinearLayout layoutStaffEmptyPayslip,
      @NonNull LinearLayout layoutStaffLatestPayslipContent,
      @NonNull LinearLayout layoutStaffSection,
      @NonNull LinearLayout llMandorRecentActivitiesList,
      @NonNull LinearLayout llRecentActivitiesList, @NonNull LinearLayout llSalaryChartBars,
      @NonNull LinearLayout llVerticalBarsContainer, @NonNull ProgressBar progressDashboard,
      @NonNull SwipeRefreshLayout swipeRefreshDashboard, @NonNull LinearLayout tabHome,
      @NonNull LinearLayout tabProfile, @NonNull LinearLayout tabSecond,
      @NonNull LinearLayout tabThird, @NonNull TextView tvBackendTargetInfo,
      @NonNull TextView tvEmptyRecentActivities, @NonNull TextView tvEmptySalaryChart,
      @NonNull TextView tvGreeting, @NonNull TextView tvMandorEmptyRecentActivities,
      @NonNull TextView tvMandorPendingKasbonCount,
      @NonNull TextView tvMandorPendingOvertimeNotice, @NonNull TextView tvMandorStatLate,
      @NonNull TextView tvMandorStatPresent, @NonNull TextView tvMandorStatTotalTeam,
      @NonNull TextView tvMandorStatUnattended, @NonNull TextView tvMandorTodayDateString,
      @NonNull TextView tvMandorUnattendedNotice, @NonNull TextView tvNotificationBadge,
      @NonNull TextView tvProfileDept, @NonNull TextView tvProfileEmail,
      @NonNull TextView tvProfileFullName, @NonNull TextView tvProfileNip,
      @NonNull TextView tvProfilePosition, @NonNull TextView tvProfileRole,
      @NonNull TextView tvProfileUsername, @NonNull TextView tvRecentDetails,
      @NonNull TextView tvRecentSubtitle, @NonNull TextView tvRoleBadge,
      @NonNull TextView tvSdkRuntimeInfo, @NonNull TextView tvStaffClockIn,
      @NonNull TextView tvStaffClockOut, @NonNull TextView tvStaffDateToday,
      @NonNull TextView tvStaffPayslipCode, @NonNull TextView tvStaffPayslipNetSalary,
      @NonNull TextView tvStaffPayslipPeriod, @NonNull TextView tvStaffPayslipStatusBadge,
      @NonNull TextView tvStaffTodayBadge, @NonNull TextView tvStat1Title,
      @NonNull TextView tvStat1Value, @NonNull TextView tvStat2Title,
      @NonNull TextView tvStat2Value, @NonNull TextView tvStat3Title,
      @NonNull TextView tvStat3Value, @NonNull TextView tvStat4Title,
      @NonNull TextView tvStat4Value, @NonNull TextView tvTabHome, @NonNull TextView tvTabProfile,
      @NonNull TextView tvTabSecond, @NonNull TextView tvTabThird,
      @NonNull TextView tvTodayDateString, @NonNull TextView tvTotalAllowance,
      @NonNull TextView tvTotalPayrolls, @NonNull TextView tvTotalWeeklySalary) {
    // These are plain assignments with no checks. The null and type checks have already run in
    // bind before any argument reaches here.
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.btnFilterPeriod = btnFilterPeriod;
    this.btnHeaderMenu = btnHeaderMenu;
    this.btnMandorRecordAttendanceAction = btnMandorRecordAttendanceAction;
    this.btnMandorRefreshActivities = btnMandorRefreshActivities;
    this.btnMandorReviewOvertimeAction = btnMandorReviewOvertimeAction;
    this.btnMandorViewKasbon = btnMandorViewKasbon;
    this.btnMenuAttendanceAdmin = btnMenuAttendanceAdmin;
    this.btnMenuAttendanceMandor = btnMenuAttendanceMandor;
    this.btnMenuAttendanceStaff = btnMenuAttendanceStaff;
    this.btnMenuEmployees = btnMenuEmployees;
    this.btnMenuEmployeesMandor = btnMenuEmployeesMandor;
    this.btnMenuKasbonAdmin = btnMenuKasbonAdmin;
    this.btnMenuKasbonMandor = btnMenuKasbonMandor;
    this.btnMenuKasbonStaff = btnMenuKasbonStaff;
    this.btnMenuOvertimeAdmin = btnMenuOvertimeAdmin;
    this.btnMenuOvertimeMandor = btnMenuOvertimeMandor;
    this.btnMenuOvertimeStaff = btnMenuOvertimeStaff;
    this.btnMenuPayroll = btnMenuPayroll;
    this.btnMenuPayslipsAdmin = btnMenuPayslipsAdmin;
    this.btnMenuPayslipsStaff = btnMenuPayslipsStaff;
    this.btnMenuProfileStaff = btnMenuProfileStaff;
    this.btnMenuReports = btnMenuReports;
    this.btnNotifications = btnNotifications;
    this.btnProfileAboutApp = btnProfileAboutApp;
    this.btnProfileChangePassword = btnProfileChangePassword;
    this.btnProfileCompanySettings = btnProfileCompanySettings;
    this.btnQuickLogout = btnQuickLogout;
    this.btnRefresh = btnRefresh;
    this.btnStaffClockInAction = btnStaffClockInAction;
    this.btnStaffClockOutAction = btnStaffClockOutAction;
    this.btnStaffViewAllPayslips = btnStaffViewAllPayslips;
    this.btnStaffViewPayslipDetail = btnStaffViewPayslipDetail;
    this.btnViewChartDetail = btnViewChartDetail;
    this.cardMandorPendingOvertimeAlert = cardMandorPendingOvertimeAlert;
    this.cardMandorUnattendedAlert = cardMandorUnattendedAlert;
    this.cardSummaryToday = cardSummaryToday;
    this.cardSummaryTodayMandor = cardSummaryTodayMandor;
    this.dividerCompanySettings = dividerCompanySettings;
    this.ivNotificationBell = ivNotificationBell;
    this.ivTabHome = ivTabHome;
    this.ivTabProfile = ivTabProfile;
    this.ivTabSecond = ivTabSecond;
    this.ivTabThird = ivTabThird;
    this.ivUserAvatar = ivUserAvatar;
    this.layoutAdminSection = layoutAdminSection;
    this.layoutDashboardView = layoutDashboardView;
    this.layoutHeaderBanner = layoutHeaderBanner;
    this.layoutMandorSection = layoutMandorSection;
    this.layoutProfileView = layoutProfileView;
    this.layoutStaffEmptyPayslip = layoutStaffEmptyPayslip;
    this.layoutStaffLatestPayslipContent = layoutStaffLatestPayslipContent;
    this.layoutStaffSection = layoutStaffSection;
    this.llMandorRecentActivitiesList = llMandorRecentActivitiesList;
    this.llRecentActivitiesList = llRecentActivitiesList;
    this.llSalaryChartBars = llSalaryChartBars;
    this.llVerticalBarsContainer = llVerticalBarsContainer;
    this.progressDashboard = progressDashboard;
    this.swipeRefreshDashboard = swipeRefreshDashboard;
    this.tabHome = tabHome;
    this.tabProfile = tabProfile;
    this.tabSecond = tabSecond;
    this.tabThird = tabThird;
    this.tvBackendTargetInfo = tvBackendTargetInfo;
    this.tvEmptyRecentActivities = tvEmptyRecentActivities;
    this.tvEmptySalaryChart = tvEmptySalaryChart;
    this.tvGreeting = tvGreeting;
    this.tvMandorEmptyRecentActivities = tvMandorEmptyRecentActivities;
    this.tvMandorPendingKasbonCount = tvMandorPendingKasbonCount;
    this.tvMandorPendingOvertimeNotice = tvMandorPendingOvertimeNotice;
    this.tvMandorStatLate = tvMandorStatLate;
    this.tvMandorStatPresent = tvMandorStatPresent;
    this.tvMandorStatTotalTeam = tvMandorStatTotalTeam;
    this.tvMandorStatUnattended = tvMandorStatUnattended;
    this.tvMandorTodayDateString = tvMandorTodayDateString;
    this.tvMandorUnattendedNotice = tvMandorUnattendedNotice;
    this.tvNotificationBadge = tvNotificationBadge;
    this.tvProfileDept = tvProfileDept;
    this.tvProfileEmail = tvProfileEmail;
    this.tvProfileFullName = tvProfileFullName;
    this.tvProfileNip = tvProfileNip;
    this.tvProfilePosition = tvProfilePosition;
    this.tvProfileRole = tvProfileRole;
    this.tvProfileUsername = tvProfileUsername;
    this.tvRecentDetails = tvRecentDetails;
    this.tvRecentSubtitle = tvRecentSubtitle;
    this.tvRoleBadge = tvRoleBadge;
    this.tvSdkRuntimeInfo = tvSdkRuntimeInfo;
    this.tvStaffClockIn = tvStaffClockIn;
    this.tvStaffClockOut = tvStaffClockOut;
    this.tvStaffDateToday = tvStaffDateToday;
    this.tvStaffPayslipCode = tvStaffPayslipCode;
    this.tvStaffPayslipNetSalary = tvStaffPayslipNetSalary;
    this.tvStaffPayslipPeriod = tvStaffPayslipPeriod;
    this.tvStaffPayslipStatusBadge = tvStaffPayslipStatusBadge;
    this.tvStaffTodayBadge = tvStaffTodayBadge;
    this.tvStat1Title = tvStat1Title;
    this.tvStat1Value = tvStat1Value;
    this.tvStat2Title = tvStat2Title;
    this.tvStat2Value = tvStat2Value;
    this.tvStat3Title = tvStat3Title;
    this.tvStat3Value = tvStat3Value;
    this.tvStat4Title = tvStat4Title;
    this.tvStat4Value = tvStat4Value;
    this.tvTabHome = tvTabHome;
    this.tvTabProfile = tvTabProfile;
    this.tvTabSecond = tvTabSecond;
    this.tvTabThird = tvTabThird;
    this.tvTodayDateString = tvTodayDateString;
    this.tvTotalAllowance = tvTotalAllowance;
    this.tvTotalPayrolls = tvTotalPayrolls;
    this.tvTotalWeeklySalary = tvTotalWeeklySalary;
  }

  /**
   * Returns the exact view passed to bind, narrowed to CoordinatorLayout. On the inflate paths,
   * that view is the freshly inflated layout root, never the parent.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach flag. The root therefore comes back detached, the inflater has
   * no parent to build layout params from, and the caller decides where to place the root.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent and attachToParent false, the root gets layout params suited to that
   * parent but isn't added to it. The caller can attach it later, as adapter code usually does.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so the inflater returns the
    // layout root itself rather than the parent. When parent is non-null, the inflater still uses
    // it to generate layout params for the root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent true needs a non-null parent, because parent.addView is called directly. With
    // a null parent this throws NullPointerException before bind runs.
    if (attachToParent) {
      // The root is added before bind runs. If bind then throws for a missing view, the root is
      // already a child of parent.
      parent.addView(root);
    }
    // bind receives the layout root, not the parent, so every lookup stays within this layout's
    // own tree and can't match views elsewhere in parent.
    return bind(root);
  }

  /**
   * Can also wrap a tree built elsewhere, as long as rootView is a CoordinatorLayout and each
   * required id sits under it with a compatible class. Lookups run in alphabetical id order, so
   * when several views are missing, the first in that order is reported. For example, with both
   * btnRefresh and tvGreeting absent, the message names btnRefresh.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed. The error path turns that id into a resource name.
    int id;
    // A labeled block used as a forward jump: any break skips the constructor call and the return
    // and lands on the error path below. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.bottomNavigation;
      // findChildViewById searches the children of rootView, never rootView itself, and returns
      // null if rootView isn't a ViewGroup. Each child subtree is searched in child order, so if
      // an id appears twice, the match in the earliest subtree wins.
      LinearLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      // A null result ends the whole bind at the first missing view. Later ids aren't checked, so
      // the error reports one id even if several are absent.
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btnFilterPeriod;
      // The TextView check is a cast placed at this assignment. A view of another class under this
      // id throws ClassCastException here, before the null test runs.
      TextView btnFilterPeriod = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterPeriod == null) {
        break missingId;
      }

      id = R.id.btnHeaderMenu;
      // FrameLayout lookups follow the same rule: a LinearLayout or any other ViewGroup under this
      // id fails the cast even though it is also a container.
      FrameLayout btnHeaderMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderMenu == null) {
        break missingId;
      }

      id = R.id.btnMandorRecordAttendanceAction;
      TextView btnMandorRecordAttendanceAction = ViewBindings.findChildViewById(rootView, id);
      if (btnMandorRecordAttendanceAction == null) {
        break missingId;
      }

      id = R.id.btnMandorRefreshActivities;
      ImageView btnMandorRefreshActivities = ViewBindings.findChildViewById(rootView, id);
      if (btnMandorRefreshActivities == null) {
        break missingId;
      }

      id = R.id.btnMandorReviewOvertimeAction;
      TextView btnMandorReviewOvertimeAction = ViewBindings.findChildViewById(rootView, id);
      if (btnMandorReviewOvertimeAction == null) {
        break missingId;
      }

      id = R.id.btnMandorViewKasbon;
      TextView btnMandorViewKasbon = ViewBindings.findChildViewById(rootView, id);
      if (btnMandorViewKasbon == null) {
        break missingId;
      }

      id = R.id.btnMenuAttendanceAdmin;
      // Material card lookups require the inflated object to be a MaterialCardView or a subclass
      // of it. A plain CardView under this id would fail the cast.
      MaterialCardView btnMenuAttendanceAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuAttendanceAdmin == null) {
        break missingId;
      }

      id = R.id.btnMenuAttendanceMandor;
      MaterialCardView btnMenuAttendanceMandor = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuAttendanceMandor == null) {
        break missingId;
      }

      id = R.id.btnMenuAttendanceStaff;
      MaterialCardView btnMenuAttendanceStaff = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuAttendanceStaff == null) {
        break missingId;
      }

      id = R.id.btnMenuEmployees;
      MaterialCardView btnMenuEmployees = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuEmployees == null) {
        break missingId;
      }

      id = R.id.btnMenuEmployeesMandor;
      MaterialCardView btnMenuEmployeesMandor = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuEmployeesMandor == null) {
        break missingId;
      }

      id = R.id.btnMenuKasbonAdmin;
      MaterialCardView btnMenuKasbonAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuKasbonAdmin == null) {
        break missingId;
      }

      id = R.id.btnMenuKasbonMandor;
      MaterialCardView btnMenuKasbonMandor = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuKasbonMandor == null) {
        break missingId;
      }

      id = R.id.btnMenuKasbonStaff;
      MaterialCardView btnMenuKasbonStaff = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuKasbonStaff == null) {
        break missingId;
      }

      id = R.id.btnMenuOvertimeAdmin;
      MaterialCardView btnMenuOvertimeAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuOvertimeAdmin == null) {
        break missingId;
      }

      id = R.id.btnMenuOvertimeMandor;
      MaterialCardView btnMenuOvertimeMandor = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuOvertimeMandor == null) {
        break missingId;
      }

      id = R.id.btnMenuOvertimeStaff;
      MaterialCardView btnMenuOvertimeStaff = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuOvertimeStaff == null) {
        break missingId;
      }

      id = R.id.btnMenuPayroll;
      // Assigned to plain View, so no class cast happens at this step. Only a missing id can stop
      // bind here.
      View btnMenuPayroll = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuPayroll == null) {
        break missingId;
      }

      id = R.id.btnMenuPayslipsAdmin;
      View btnMenuPayslipsAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuPayslipsAdmin == null) {
        break missingId;
      }

      id = R.id.btnMenuPayslipsStaff;
      MaterialCardView btnMenuPayslipsStaff = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuPayslipsStaff == null) {
        break missingId;
      }

      id = R.id.btnMenuProfileStaff;
      MaterialCardView btnMenuProfileStaff = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuProfileStaff == null) {
        break missingId;
      }

      id = R.id.btnMenuReports;
      MaterialCardView btnMenuReports = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuReports == null) {
        break missingId;
      }

      id = R.id.btnNotifications;
      FrameLayout btnNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifications == null) {
        break missingId;
      }

      id = R.id.btnProfileAboutApp;
      // A LinearLayout is required here. If this row were turned into another container class in
      // the layout, this assignment would throw ClassCastException.
      LinearLayout btnProfileAboutApp = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileAboutApp == null) {
        break missingId;
      }

      id = R.id.btnProfileChangePassword;
      LinearLayout btnProfileChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileChangePassword == null) {
        break missingId;
      }

      id = R.id.btnProfileCompanySettings;
      LinearLayout btnProfileCompanySettings = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileCompanySettings == null) {
        break missingId;
      }

      id = R.id.btnQuickLogout;
      LinearLayout btnQuickLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickLogout == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      TextView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btnStaffClockInAction;
      // Requires a real MaterialButton instance. A view that is a Button but not a MaterialButton
      // passes the id search and then fails the cast at this assignment.
      MaterialButton btnStaffClockInAction = ViewBindings.findChildViewById(rootView, id);
      if (btnStaffClockInAction == null) {
        break missingId;
      }

      id = R.id.btnStaffClockOutAction;
      MaterialButton btnStaffClockOutAction = ViewBindings.findChildViewById(rootView, id);
      if (btnStaffClockOutAction == null) {
        break missingId;
      }

      id = R.id.btnStaffViewAllPayslips;
      TextView btnStaffViewAllPayslips = ViewBindings.findChildViewById(rootView, id);
      if (btnStaffViewAllPayslips == null) {
        break missingId;
      }

      id = R.id.btnStaffViewPayslipDetail;
      MaterialButton btnStaffViewPayslipDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnStaffViewPayslipDetail == null) {
        break missingId;
      }

      id = R.id.btnViewChartDetail;
      TextView btnViewChartDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnViewChartDetail == null) {
        break missingId;
      }

      id = R.id.cardMandorPendingOvertimeAlert;
      // This long-named lookup works like the others: a missing id breaks out with id still set to
      // R.id.cardMandorPendingOvertimeAlert for the error message.
      MaterialCardView cardMandorPendingOvertimeAlert = ViewBindings.findChildViewById(rootView, id);
      if (cardMandorPendingOvertimeAlert == null) {
        break missingId;
      }

      id = R.id.cardMandorUnattendedAlert;
      MaterialCardView cardMandorUnattendedAlert = ViewBindings.findChildViewById(rootView, id);
      if (cardMandorUnattendedAlert == null) {
        break missingId;
      }

      id = R.id.cardSummaryToday;
      LinearLayout cardSummaryToday = ViewBindings.findChildViewById(rootView, id);
      if (cardSummaryToday == null) {
        break missingId;
      }

      id = R.id.cardSummaryTodayMandor;
      LinearLayout cardSummaryTodayMandor = ViewBindings.findChildViewById(rootView, id);
      if (cardSummaryTodayMandor == null) {
        break missingId;
      }

      id = R.id.dividerCompanySettings;
      // Plain View target, so the divider can be any widget class. Only its presence is checked.
      View dividerCompanySettings = ViewBindings.findChildViewById(rootView, id);
      if (dividerCompanySettings == null) {
        break missingId;
      }

      id = R.id.ivNotificationBell;
      ImageView ivNotificationBell = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationBell == null) {
        break missingId;
      }

      id = R.id.ivTabHome;
      // The tab icon lookups don't depend on the tab container lookups further down. Each id is
      // searched from the root independently, so the order of these steps doesn't affect what is
      // found.
      ImageView ivTabHome = ViewBindings.findChildViewById(rootView, id);
      if (ivTabHome == null) {
        break missingId;
      }

      id = R.id.ivTabProfile;
      ImageView ivTabProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivTabProfile == null) {
        break missingId;
      }

      id = R.id.ivTabSecond;
      ImageView ivTabSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivTabSecond == null) {
        break missingId;
      }

      id = R.id.ivTabThird;
      ImageView ivTabThird = ViewBindings.findChildViewById(rootView, id);
      if (ivTabThird == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.layoutAdminSection;
      LinearLayout layoutAdminSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdminSection == null) {
        break missingId;
      }

      id = R.id.layoutDashboardView;
      // Both main content containers must exist even if callers hide one. A layout variant that
      // leaves either out makes bind fail with this id or the profile one.
      LinearLayout layoutDashboardView = ViewBindings.findChildViewById(rootView, id);
      if (layoutDashboardView == null) {
        break missingId;
      }

      id = R.id.layoutHeaderBanner;
      LinearLayout layoutHeaderBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderBanner == null) {
        break missingId;
      }

      id = R.id.layoutMandorSection;
      LinearLayout layoutMandorSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutMandorSection == null) {
        break missingId;
      }

      id = R.id.layoutProfileView;
      LinearLayout layoutProfileView = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileView == null) {
        break missingId;
      }

      id = R.id.layoutStaffEmptyPayslip;
      LinearLayout layoutStaffEmptyPayslip = ViewBindings.findChildViewById(rootView, id);
      if (layoutStaffEmptyPayslip == null) {
        break missingId;
      }

      id = R.id.layoutStaffLatestPayslipContent;
      LinearLayout layoutStaffLatestPayslipContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutStaffLatestPayslipContent == null) {
        break missingId;
      }

      id = R.id.layoutStaffSection;
      LinearLayout layoutStaffSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutStaffSection == null) {
        break missingId;
      }

      id = R.id.llMandorRecentActivitiesList;
      LinearLayout llMandorRecentActivitiesList = ViewBindings.findChildViewById(rootView, id);
      if (llMandorRecentActivitiesList == null) {
        break missingId;
      }

      id = R.id.llRecentActivitiesList;
      LinearLayout llRecentActivitiesList = ViewBindings.findChildViewById(rootView, id);
      if (llRecentActivitiesList == null) {
        break missingId;
      }

      id = R.id.llSalaryChartBars;
      LinearLayout llSalaryChartBars = ViewBindings.findChildViewById(rootView, id);
      if (llSalaryChartBars == null) {
        break missingId;
      }

      id = R.id.llVerticalBarsContainer;
      LinearLayout llVerticalBarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVerticalBarsContainer == null) {
        break missingId;
      }

      id = R.id.progressDashboard;
      // ProgressBar is checked like any widget. Its visibility and progress state at inflation
      // come from the layout, not from this class.
      ProgressBar progressDashboard = ViewBindings.findChildViewById(rootView, id);
      if (progressDashboard == null) {
        break missingId;
      }

      id = R.id.swipeRefreshDashboard;
      // Found by the same descendant search as the others, so its depth in the tree, and any bound
      // views nested inside it, don't change how bind resolves it.
      SwipeRefreshLayout swipeRefreshDashboard = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshDashboard == null) {
        break missingId;
      }

      id = R.id.tabHome;
      LinearLayout tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tabProfile;
      LinearLayout tabProfile = ViewBindings.findChildViewById(rootView, id);
      if (tabProfile == null) {
        break missingId;
      }

      id = R.id.tabSecond;
      LinearLayout tabSecond = ViewBindings.findChildViewById(rootView, id);
      if (tabSecond == null) {
        break missingId;
      }

      id = R.id.tabThird;
      // After this step all four tab containers are confirmed. The text lookups that follow still
      // search from the root rather than inside the tabs.
      LinearLayout tabThird = ViewBindings.findChildViewById(rootView, id);
      if (tabThird == null) {
        break missingId;
      }

      id = R.id.tvBackendTargetInfo;
      TextView tvBackendTargetInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBackendTargetInfo == null) {
        break missingId;
      }

      id = R.id.tvEmptyRecentActivities;
      TextView tvEmptyRecentActivities = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyRecentActivities == null) {
        break missingId;
      }

      id = R.id.tvEmptySalaryChart;
      TextView tvEmptySalaryChart = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySalaryChart == null) {
        break missingId;
      }

      id = R.id.tvGreeting;
      TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = R.id.tvMandorEmptyRecentActivities;
      TextView tvMandorEmptyRecentActivities = ViewBindings.findChildViewById(rootView, id);
      if (tvMandorEmptyRecentActivities == null) {
        break missingId;
      }

      id = R.id.tvMandorPendingKasbonCount;
      TextView tvMandorPendingKasbonCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMandorPendingKasbonCount == null) {
        break missingId;
      }

      id = R.id.tvMandorPendingOvertimeNotice;
      TextView tvMandorPendingOvertimeNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvMandorPendingOvertimeNotice == null) {
        break missingId;
      }

      id = R.id.tvMandorStatLate;
      TextView tvMandorStatLate = ViewBindings.findChildViewById(rootView, id);
      if (tvMandorStatLate == null) {
        break missingId;
      }

      id = R.id.tvMandorStatPresent;
      TextView tvMandorStatPresent = ViewBindings.findChildViewById(rootView, id);
      if (tvMandorStatPresent == null) {
        break missingId;
      }

      id = R.id.tvMandorStatTotalTeam;
      TextView tvMandorStatTotalTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvMandorStatTotalTeam == null) {
        break missingId;
      }

      id = R.id.tvMandorStatUnattended;
      TextView tvMandorStatUnattended = ViewBindings.findChildViewById(rootView, id);
      if (tvMandorStatUnattended == null) {
        break missingId;
      }

      id = R.id.tvMandorTodayDateString;
      TextView tvMandorTodayDateString = ViewBindings.findChildViewById(rootView, id);
      if (tvMandorTodayDateString == null) {
        break missingId;
      }

      id = R.id.tvMandorUnattendedNotice;
      TextView tvMandorUnattendedNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvMandorUnattendedNotice == null) {
        break missingId;
      }

      id = R.id.tvNotificationBadge;
      // The badge text view is checked on its own. Whether it is shown or hidden is decided
      // entirely by callers.
      TextView tvNotificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationBadge == null) {
        break missingId;
      }

      id = R.id.tvProfileDept;
      TextView tvProfileDept = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileDept == null) {
        break missingId;
      }

      id = R.id.tvProfileEmail;
      TextView tvProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileEmail == null) {
        break missingId;
      }

      id = R.id.tvProfileFullName;
      TextView tvProfileFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileFullName == null) {
        break missingId;
      }

      id = R.id.tvProfileNip;
      TextView tvProfileNip = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileNip == null) {
        break missingId;
      }

      id = R.id.tvProfilePosition;
      TextView tvProfilePosition = ViewBindings.findChildViewById(rootView, id);
      if (tvProfilePosition == null) {
        break missingId;
      }

      id = R.id.tvProfileRole;
      TextView tvProfileRole = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileRole == null) {
        break missingId;
      }

      id = R.id.tvProfileUsername;
      TextView tvProfileUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileUsername == null) {
        break missingId;
      }

      id = R.id.tvRecentDetails;
      TextView tvRecentDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentDetails == null) {
        break missingId;
      }

      id = R.id.tvRecentSubtitle;
      TextView tvRecentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentSubtitle == null) {
        break missingId;
      }

      id = R.id.tvRoleBadge;
      TextView tvRoleBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleBadge == null) {
        break missingId;
      }

      id = R.id.tvSdkRuntimeInfo;
      TextView tvSdkRuntimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSdkRuntimeInfo == null) {
        break missingId;
      }

      id = R.id.tvStaffClockIn;
      TextView tvStaffClockIn = ViewBindings.findChildViewById(rootView, id);
      if (tvStaffClockIn == null) {
        break missingId;
      }

      id = R.id.tvStaffClockOut;
      TextView tvStaffClockOut = ViewBindings.findChildViewById(rootView, id);
      if (tvStaffClockOut == null) {
        break missingId;
      }

      id = R.id.tvStaffDateToday;
      TextView tvStaffDateToday = ViewBindings.findChildViewById(rootView, id);
      if (tvStaffDateToday == null) {
        break missingId;
      }

      id = R.id.tvStaffPayslipCode;
      TextView tvStaffPayslipCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStaffPayslipCode == null) {
        break missingId;
      }

      id = R.id.tvStaffPayslipNetSalary;
      TextView tvStaffPayslipNetSalary = ViewBindings.findChildViewById(rootView, id);
      if (tvStaffPayslipNetSalary == null) {
        break missingId;
      }

      id = R.id.tvStaffPayslipPeriod;
      TextView tvStaffPayslipPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvStaffPayslipPeriod == null) {
        break missingId;
      }

      id = R.id.tvStaffPayslipStatusBadge;
      TextView tvStaffPayslipStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvStaffPayslipStatusBadge == null) {
        break missingId;
      }

      id = R.id.tvStaffTodayBadge;
      TextView tvStaffTodayBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvStaffTodayBadge == null) {
        break missingId;
      }

      id = R.id.tvStat1Title;
      // The stat title and value lookups run in pairs by name. A missing value with its title
      // present still fails, because every id here is required.
      TextView tvStat1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStat1Title == null) {
        break missingId;
      }

      id = R.id.tvStat1Value;
      TextView tvStat1Value = ViewBindings.findChildViewById(rootView, id);
      if (tvStat1Value == null) {
        break missingId;
      }

      id = R.id.tvStat2Title;
      TextView tvStat2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStat2Title == null) {
        break missingId;
      }

      id = R.id.tvStat2Value;
      TextView tvStat2Value = ViewBindings.findChildViewById(rootView, id);
      if (tvStat2Value == null) {
        break missingId;
      }

      id = R.id.tvStat3Title;
      TextView tvStat3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStat3Title == null) {
        break missingId;
      }

      id = R.id.tvStat3Value;
      TextView tvStat3Value = ViewBindings.findChildViewById(rootView, id);
      if (tvStat3Value == null) {
        break missingId;
      }

      id = R.id.tvStat4Title;
      TextView tvStat4Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStat4Title == null) {
        break missingId;
      }

      id = R.id.tvStat4Value;
      TextView tvStat4Value = ViewBindings.findChildViewById(rootView, id);
      if (tvStat4Value == null) {
        break missingId;
      }

      id = R.id.tvTabHome;
      // The tab label lookups run last among the tab-related ids because of alphabetical order. A
      // missing tab label therefore surfaces only after every tab icon and container has been
      // found.
      TextView tvTabHome = ViewBindings.findChildViewById(rootView, id);
      if (tvTabHome == null) {
        break missingId;
      }

      id = R.id.tvTabProfile;
      TextView tvTabProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvTabProfile == null) {
        break missingId;
      }

      id = R.id.tvTabSecond;
      TextView tvTabSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTabSecond == null) {
        break missingId;
      }

      id = R.id.tvTabThird;
      TextView tvTabThird = ViewBindings.findChildViewById(rootView, id);
      if (tvTabThird == null) {
        break missingId;
      }

      id = R.id.tvTodayDateString;
      TextView tvTodayDateString = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDateString == null) {
        break missingId;
      }

      id = R.id.tvTotalAllowance;
      TextView tvTotalAllowance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAllowance == null) {
        break missingId;
      }

      id = R.id.tvTotalPayrolls;
      TextView tvTotalPayrolls = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPayrolls == null) {
        break missingId;
      }

      id = R.id.tvTotalWeeklySalary;
      // This is the last lookup. Once it passes, no break can occur and control goes straight to
      // the constructor call.
      TextView tvTotalWeeklySalary = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalWeeklySalary == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups. A root of the wrong class therefore fails
      // with ClassCastException only when every child id was found. The arguments must stay in the
      // constructor's parameter order.
      return new ActivityMainBinding((CoordinatorLayout) rootView, bottomNavigation, btnFilterPeriod,
          btnHeaderMenu, btnMandorRecordAttendanceAction, btnMandorRefreshActivities,
          btnMandorReviewOvertimeAction, btnMandorViewKasbon, btnMenuAttendanceAdmin,
          btnMenuAttendanceMandor, btnMenuAttendanceStaff, btnMenuEmployees,
          btnMenuEmployeesMandor, btnMenuKasbonAdmin, btnMenuKasbonMandor, btnMenuKasbonStaff,
          btnMenuOvertimeAdmin, btnMenuOvertimeMandor, btnMenuOvertimeStaff, btnMenuPayroll,
          btnMenuPayslipsAdmin, btnMenuPayslipsStaff, btnMenuProfileStaff, btnMenuReports,
          btnNotifications, btnProfileAboutApp, btnProfileChangePassword,
          btnProfileCompanySettings, btnQuickLogout, btnRefresh, btnStaffClockInAction,
          btnStaffClockOutAction, btnStaffViewAllPayslips, btnStaffViewPayslipDetail,
          btnViewChartDetail, cardMandorPendingOvertimeAlert, cardMandorUnattendedAlert,
          cardSummaryToday, cardSummaryTodayMandor, dividerCompanySettings, ivNotificationBell,
          ivTabHome, ivTabProfile, ivTabSecond, ivTabThird, ivUserAvatar, layoutAdminSection,
          layoutDashboardView, layoutHeaderBanner, layoutMandorSection, layoutProfileView,
          layoutStaffEmptyPayslip, layoutStaffLatestPayslipContent, layoutStaffSection,
          llMandorRecentActivitiesList, llRecentActivitiesList, llSalaryChartBars,
          llVerticalBarsContainer, progressDashboard, swipeRefreshDashboard, tabHome, tabProfile,
          tabSecond, tabThird, tvBackendTargetInfo, tvEmptyRecentActivities, tvEmptySalaryChart,
          tvGreeting, tvMandorEmptyRecentActivities, tvMandorPendingKasbonCount,
          tvMandorPendingOvertimeNotice, tvMandorStatLate, tvMandorStatPresent,
          tvMandorStatTotalTeam, tvMandorStatUnattended, tvMandorTodayDateString,
          tvMandorUnattendedNotice, tvNotificationBadge, tvProfileDept, tvProfileEmail,
          tvProfileFullName, tvProfileNip, tvProfilePosition, tvProfileRole, tvProfileUsername,
          tvRecentDetails, tvRecentSubtitle, tvRoleBadge, tvSdkRuntimeInfo, tvStaffClockIn,
          tvStaffClockOut, tvStaffDateToday, tvStaffPayslipCode, tvStaffPayslipNetSalary,
          tvStaffPayslipPeriod, tvStaffPayslipStatusBadge, tvStaffTodayBadge, tvStat1Title,
          tvStat1Value, tvStat2Title, tvStat2Value, tvStat3Title, tvStat3Value, tvStat4Title,
          tvStat4Value, tvTabHome, tvTabProfile, tvTabSecond, tvTabThird, tvTodayDateString,
          tvTotalAllowance, tvTotalPayrolls, tvTotalWeeklySalary);
    }
    // Reached only through a break. getResourceName turns the numeric id into a string of the form
    // package:type/entry, so a missing tvGreeting would be reported with a name ending in
    // id/tvGreeting.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers must catch that type to handle a layout that
    // lacks a required view. Nothing is returned, and if inflate has already attached the root, it
    // stays attached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
