/*
 * Gives typed, non-null fields for the root LinearLayout and ten descendant views of the
 * activity_notification_list layout. Both inflate overloads build that layout and pass the new
 * tree to bind, which can also wrap a tree that already exists. bind looks up each required id
 * under the root. It then either returns a binding holding all ten views or throws, naming the id
 * it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import id.ralvovia.android.R;

public final class ActivityNotificationListBinding implements ViewBinding {
  /**
   * Private so getRoot can return it as a LinearLayout, narrowing the plain View type that
   * ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnMarkAllRead;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final LinearLayout layoutEmptyNotifications;

  @NonNull
  public final LinearLayout layoutErrorNotifications;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvNotificationSummary;

  /**
   * Private, so bind is the only source of instances. It performs no null checks and relies on
   * bind having done them.
   */
  private ActivityNotificationListBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnMarkAllRead, @NonNull MaterialButton btnRetry,
      @NonNull LinearLayout layoutEmptyNotifications,
      @NonNull LinearLayout layoutErrorNotifications, @NonNull ProgressBar progressLoading,
      @NonNull RecyclerView rvNotifications, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvErrorMessage,
      @NonNull TextView tvNotificationSummary) {
    this.rootView = rootView;
    this.btnMarkAllRead = btnMarkAllRead;
    this.btnRetry = btnRetry;
    this.layoutEmptyNotifications = layoutEmptyNotifications;
    this.layoutErrorNotifications = layoutErrorNotifications;
    this.progressLoading = progressLoading;
    this.rvNotifications = rvNotifications;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvErrorMessage = tvErrorMessage;
    this.tvNotificationSummary = tvNotificationSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach because attaching would make it return the parent
    // instead of this layout's root, and bind would then search the wrong tree. The parent is
    // passed only so the root gets fitting layout parameters.
    View root = inflater.inflate(R.layout.activity_notification_list, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if it throws, the root stays added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block, past the return, to the throw below.
    // At that point id still holds the id that failed.
    missingId: {
      // Lookups go in alphabetical field order, so only the alphabetically first missing view is
      // reported. With btnRetry and toolbar both absent, the break happens at btnRetry and toolbar
      // is never checked.
      id = R.id.btnMarkAllRead;
      MaterialButton btnMarkAllRead = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkAllRead == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.layoutEmptyNotifications;
      LinearLayout layoutEmptyNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyNotifications == null) {
        break missingId;
      }

      id = R.id.layoutErrorNotifications;
      LinearLayout layoutErrorNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorNotifications == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.rvNotifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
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

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvNotificationSummary;
      TextView tvNotificationSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationSummary == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityNotificationListBinding((LinearLayout) rootView, btnMarkAllRead, btnRetry,
          layoutEmptyNotifications, layoutErrorNotifications, progressLoading, rvNotifications,
          swipeRefresh, toolbar, tvErrorMessage, tvNotificationSummary);
    }
    // Turns the numeric id into its full resource name, which ends in id/ followed by the view's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
