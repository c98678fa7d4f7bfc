/*
 * Holds direct references to the views of the item_kasbon layout so a list cell can be filled
 * through fields instead of repeated lookups. Callers either call an inflate overload, which
 * inflates the layout and passes the root on, or call bind on a view inflated elsewhere. bind
 * resolves nineteen children by id and throws as soon as one is missing, so a built binding has no
 * null view. The root must be a MaterialCardView; it is stored as rootView and also exposed as
 * cardKasbon, so both fields refer to the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import id.ralvovia.android.R;

/**
 * Binding untuk item (cell) list Kasbon (item_kasbon.xml).
 */
public final class ItemKasbonBinding implements ViewBinding {

    /**
     * The root returned by getRoot; bind casts the given view to MaterialCardView, so a layout
     * whose root is another class fails with ClassCastException instead of producing a binding.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Every public view field is non-null in a constructed binding, because bind only reaches the
     * constructor after each lookup has returned a view.
     */
    @NonNull
    public final MaterialButton btnApprove;

    @NonNull
    public final MaterialButton btnRecordPayment;

    @NonNull
    public final MaterialButton btnReject;

    @NonNull
    public final MaterialButton btnViewDetail;

    /**
     * Same reference as rootView: bind fills it by casting the root rather than by an id lookup,
     * so the layout needs no child with this id.
     */
    @NonNull
    public final MaterialCardView cardKasbon;

    @NonNull
    public final LinearLayout layoutAdminPaymentActions;

    @NonNull
    public final LinearLayout layoutAdminPendingActions;

    @NonNull
    public final LinearLayout layoutEmployeeInfo;

    @NonNull
    public final LinearLayout layoutProgress;

    @NonNull
    public final LinearLayout layoutRejection;

    @NonNull
    public final ProgressBar progressPayment;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvEmployeeName;

    @NonNull
    public final TextView tvProgressPaid;

    @NonNull
    public final TextView tvProgressRemaining;

    @NonNull
    public final TextView tvReason;

    @NonNull
    public final TextView tvRejectionReason;

    @NonNull
    public final TextView tvRemainingBadge;

    @NonNull
    public final TextView tvStatusBadge;

    /**
     * Only bind calls this, and it checks nothing itself; many parameters share a type (nine
     * TextViews, four buttons, five LinearLayouts), so swapping two arguments would bind the wrong
     * view without any error.
     */
    private ItemKasbonBinding(@NonNull MaterialCardView rootView,
        @NonNull MaterialButton btnApprove, @NonNull MaterialButton btnRecordPayment,
        @NonNull MaterialButton btnReject, @NonNull MaterialButton btnViewDetail,
        @NonNull MaterialCardView cardKasbon,
        @NonNull LinearLayout layoutAdminPaymentActions,
        @NonNull LinearLayout layoutAdminPendingActions,
        @NonNull LinearLayout layoutEmployeeInfo, @NonNull LinearLayout layoutProgress,
        @NonNull LinearLayout layoutRejection, @NonNull ProgressBar progressPayment,
        @NonNull TextView tvAmount, @NonNull TextView tvDate,
        @NonNull TextView tvEmployeeName, @NonNull TextView tvProgressPaid,
        @NonNull TextView tvProgressRemaining, @NonNull TextView tvReason,
        @NonNull TextView tvRejectionReason, @NonNull TextView tvRemainingBadge,
        @NonNull TextView tvStatusBadge) {
        this.rootView = rootView;
        this.btnApprove = btnApprove;
        this.btnRecordPayment = btnRecordPayment;
        this.btnReject = btnReject;
        this.btnViewDetail = btnViewDetail;
        this.cardKasbon = cardKasbon;
        this.layoutAdminPaymentActions = layoutAdminPaymentActions;
        this.layoutAdminPendingActions = layoutAdminPendingActions;
        this.layoutEmployeeInfo = layoutEmployeeInfo;
        this.layoutProgress = layoutProgress;
        this.layoutRejection = layoutRejection;
        this.progressPayment = progressPayment;
        this.tvAmount = tvAmount;
        this.tvDate = tvDate;
        this.tvEmployeeName = tvEmployeeName;
        this.tvProgressPaid = tvProgressPaid;
        this.tvProgressRemaining = tvProgressRemaining;
        this.tvReason = tvReason;
        this.tvRejectionReason = tvRejectionReason;
        this.tvRemainingBadge = tvRemainingBadge;
        this.tvStatusBadge = tvStatusBadge;
    }

    /**
     * Implements ViewBinding by returning the card itself, the view the caller attaches to a
     * parent or passes on.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the inflater builds no layout params for the root from its layout
     * attributes; the returned root is left detached for the caller to add.
     */
    @NonNull
    public static ItemKasbonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, addView
     * is called on null.
     */
    @NonNull
    public static ItemKasbonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflater can still derive layout params from
        // parent while attaching, if wanted, is done by the explicit addView below.
        View root = inflater.inflate(R.layout.item_kasbon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Assigns each required id to id before looking it up, so when a lookup returns null the break
     * leaves id naming that view. Example: if tvDate is absent, the eleven lookups before it
     * succeed, the twelfth returns null, and the thrown message names tvDate; later ids are never
     * checked.
     */
    @NonNull
    public static ItemKasbonBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every failed lookup one shared error path; a full match returns
        // from inside it, so the code after the block runs only when a view is missing.
        missingId: {
            id = R.id.btnApprove;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // yields null when nothing has this id.
            MaterialButton btnApprove = ViewBindings.findChildViewById(rootView, id);
            if (btnApprove == null) {
                break missingId;
            }

            id = R.id.btnRecordPayment;
            MaterialButton btnRecordPayment = ViewBindings.findChildViewById(rootView, id);
            if (btnRecordPayment == null) {
                break missingId;
            }

            id = R.id.btnReject;
            MaterialButton btnReject = ViewBindings.findChildViewById(rootView, id);
            if (btnReject == null) {
                break missingId;
            }

            id = R.id.btnViewDetail;
            MaterialButton btnViewDetail = ViewBindings.findChildViewById(rootView, id);
            if (btnViewDetail == null) {
                break missingId;
            }

            // The cast comes after the four button lookups, so a missing button is reported before
            // a wrong root class would raise ClassCastException.
            MaterialCardView cardKasbon = (MaterialCardView) rootView;

            id = R.id.layoutAdminPaymentActions;
            LinearLayout layoutAdminPaymentActions = ViewBindings.findChildViewById(rootView, id);
            if (layoutAdminPaymentActions == null) {
                break missingId;
            }

            id = R.id.layoutAdminPendingActions;
            LinearLayout layoutAdminPendingActions = ViewBindings.findChildViewById(rootView, id);
            if (layoutAdminPendingActions == null) {
                break missingId;
            }

            id = R.id.layoutEmployeeInfo;
            LinearLayout layoutEmployeeInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmployeeInfo == null) {
                break missingId;
            }

            id = R.id.layoutProgress;
            LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }

            id = R.id.layoutRejection;
            LinearLayout layoutRejection = ViewBindings.findChildViewById(rootView, id);
            if (layoutRejection == null) {
                break missingId;
            }

            id = R.id.progressPayment;
            ProgressBar progressPayment = ViewBindings.findChildViewById(rootView, id);
            if (progressPayment == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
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

            id = R.id.tvProgressPaid;
            TextView tvProgressPaid = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressPaid == null) {
                break missingId;
            }

            id = R.id.tvProgressRemaining;
            TextView tvProgressRemaining = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressRemaining == null) {
                break missingId;
            }

            id = R.id.tvReason;
            TextView tvReason = ViewBindings.findChildViewById(rootView, id);
            if (tvReason == null) {
                break missingId;
            }

            id = R.id.tvRejectionReason;
            TextView tvRejectionReason = ViewBindings.findChildViewById(rootView, id);
            if (tvRejectionReason == null) {
                break missingId;
            }

            id = R.id.tvRemainingBadge;
            TextView tvRemainingBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvRemainingBadge == null) {
                break missingId;
            }

            id = R.id.tvStatusBadge;
            TextView tvStatusBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusBadge == null) {
                break missingId;
            }

            // rootView is cast again for the rootView field; cardKasbon passes the same object a
            // second time.
            return new ItemKasbonBinding((MaterialCardView) rootView, btnApprove,
                    btnRecordPayment, btnReject, btnViewDetail, cardKasbon,
                    layoutAdminPaymentActions, layoutAdminPendingActions, layoutEmployeeInfo,
                    layoutProgress, layoutRejection, progressPayment, tvAmount, tvDate,
                    tvEmployeeName, tvProgressPaid, tvProgressRemaining, tvReason,
                    tvRejectionReason, tvRemainingBadge, tvStatusBadge);
        }
        // Reached only via a break; getResourceName turns the stored id into a readable resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception leaves no partly built binding behind; the caller gets either a complete
        // binding or this error.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
