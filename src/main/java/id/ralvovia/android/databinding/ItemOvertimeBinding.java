/*
 * Binds the item_overtime layout, a MaterialCardView root with two buttons, an ImageView, a
 * LinearLayout and six TextViews, so a list card can be filled through fields. Both inflate
 * overloads inflate the layout and pass the root to bind, which is also the entry point for views
 * inflated elsewhere. bind resolves the ten children by id in a fixed order and throws
 * NullPointerException naming the first missing one, so a constructed binding never holds a null
 * view. The root's class is checked only by the cast made when the binding is built.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import id.ralvovia.android.R;

/**
 * Binding untuk item_overtime.xml — kartu pengajuan lembur di list.
 */
public final class ItemOvertimeBinding implements ViewBinding {
    /**
     * Returned by getRoot; set from a cast of the view given to bind, so it is the same object the
     * caller passed in or inflated.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialButton btnApprove;

    @NonNull
    public final MaterialButton btnReject;

    @NonNull
    public final ImageView ivChevron;

    @NonNull
    public final LinearLayout layoutAdminActions;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvEmployeeName;

    @NonNull
    public final TextView tvHours;

    @NonNull
    public final TextView tvReason;

    @NonNull
    public final TextView tvReviewNotes;

    @NonNull
    public final TextView tvStatusBadge;

    /**
     * Private, so bind is the only way to build one; six TextView parameters share a type and must
     * be passed in exactly this order.
     */
    private ItemOvertimeBinding(@NonNull MaterialCardView rootView,
        @NonNull MaterialButton btnApprove, @NonNull MaterialButton btnReject,
        @NonNull ImageView ivChevron, @NonNull LinearLayout layoutAdminActions,
        @NonNull TextView tvDate, @NonNull TextView tvEmployeeName,
        @NonNull TextView tvHours, @NonNull TextView tvReason,
        @NonNull TextView tvReviewNotes, @NonNull TextView tvStatusBadge) {
        this.rootView = rootView;
        this.btnApprove = btnApprove;
        this.btnReject = btnReject;
        this.ivChevron = ivChevron;
        this.layoutAdminActions = layoutAdminActions;
        this.tvDate = tvDate;
        this.tvEmployeeName = tvEmployeeName;
        this.tvHours = tvHours;
        this.tvReason = tvReason;
        this.tvReviewNotes = tvReviewNotes;
        this.tvStatusBadge = tvStatusBadge;
    }

    /**
     * Implements ViewBinding by returning the card, the view callers attach or hand on.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attach, so the root has no parent-derived layout params
     * until the caller adds it somewhere.
     */
    @NonNull
    public static ItemOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and attaches by hand; attachToParent true with a
     * null parent ends in addView on null.
     */
    @NonNull
    public static ItemOvertimeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_overtime, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first missing view: if ivChevron and tvHours are both absent, the walk breaks
     * on ivChevron, the third lookup, and never reaches tvHours, so adding one missing view can
     * reveal the next on the following run.
     */
    @NonNull
    public static ItemOvertimeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup sets id first so that, after a break, id names the view that failed.
            id = R.id.btnApprove;
            MaterialButton btnApprove = ViewBindings.findChildViewById(rootView, id);
            if (btnApprove == null) {
                break missingId;
            }

            id = R.id.btnReject;
            MaterialButton btnReject = ViewBindings.findChildViewById(rootView, id);
            if (btnReject == null) {
                break missingId;
            }

            id = R.id.ivChevron;
            // findChildViewById is generic, so assigning to ImageView makes a view of another
            // class under this id fail with ClassCastException instead of a null result.
            ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
            if (ivChevron == null) {
                break missingId;
            }

            id = R.id.layoutAdminActions;
            LinearLayout layoutAdminActions = ViewBindings.findChildViewById(rootView, id);
            if (layoutAdminActions == null) {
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

            id = R.id.tvHours;
            TextView tvHours = ViewBindings.findChildViewById(rootView, id);
            if (tvHours == null) {
                break missingId;
            }

            id = R.id.tvReason;
            TextView tvReason = ViewBindings.findChildViewById(rootView, id);
            if (tvReason == null) {
                break missingId;
            }

            id = R.id.tvReviewNotes;
            TextView tvReviewNotes = ViewBindings.findChildViewById(rootView, id);
            if (tvReviewNotes == null) {
                break missingId;
            }

            id = R.id.tvStatusBadge;
            TextView tvStatusBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusBadge == null) {
                break missingId;
            }

            // The MaterialCardView cast of the root happens only here, after all ten children were
            // found, so a wrong root class is reported only when no child is missing.
            return new ItemOvertimeBinding((MaterialCardView) rootView, btnApprove, btnReject,
                    ivChevron, layoutAdminActions, tvDate, tvEmployeeName, tvHours, tvReason,
                    tvReviewNotes, tvStatusBadge);
        }
        // Reached only by a break; getResourceName converts the failed id into a readable resource
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
