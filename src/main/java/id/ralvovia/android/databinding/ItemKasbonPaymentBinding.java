/*
 * Binds the five TextViews of the item_kasbon_payment layout, whose root must be a LinearLayout,
 * so each payment row can be filled through fields instead of repeated lookups. Both inflate
 * overloads inflate the layout and hand the root to bind, which resolves every child by id and
 * throws NullPointerException naming the first missing one; bind can also be called directly on a
 * view inflated elsewhere.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.ralvovia.android.R;

/**
 * Binding untuk satu entry cicilan kasbon (item_kasbon_payment.xml).
 */
public final class ItemKasbonPaymentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvPaymentAmount;

    @NonNull
    public final TextView tvPaymentDate;

    @NonNull
    public final TextView tvPaymentMethod;

    @NonNull
    public final TextView tvPaymentNotes;

    @NonNull
    public final TextView tvRecordedBy;

    /**
     * Only bind calls this; all five text parameters share the TextView type, so a reordered
     * argument would bind the wrong view silently.
     */
    private ItemKasbonPaymentBinding(@NonNull LinearLayout rootView,
        @NonNull TextView tvPaymentAmount, @NonNull TextView tvPaymentDate,
        @NonNull TextView tvPaymentMethod, @NonNull TextView tvPaymentNotes,
        @NonNull TextView tvRecordedBy) {
        this.rootView = rootView;
        this.tvPaymentAmount = tvPaymentAmount;
        this.tvPaymentDate = tvPaymentDate;
        this.tvPaymentMethod = tvPaymentMethod;
        this.tvPaymentNotes = tvPaymentNotes;
        this.tvRecordedBy = tvRecordedBy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKasbonPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only with attachToParent false, since true leads to addView on
     * null; a given parent lets the inflater build root layout params that fit it.
     */
    @NonNull
    public static ItemKasbonPaymentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_kasbon_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ids in order from tvPaymentAmount to tvRecordedBy and reports only the first one
     * missing: if tvPaymentDate and tvRecordedBy are both absent, the message names tvPaymentDate.
     */
    @NonNull
    public static ItemKasbonPaymentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvPaymentAmount;
            TextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentAmount == null) {
                break missingId;
            }

            id = R.id.tvPaymentDate;
            TextView tvPaymentDate = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentDate == null) {
                break missingId;
            }

            id = R.id.tvPaymentMethod;
            TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentMethod == null) {
                break missingId;
            }

            id = R.id.tvPaymentNotes;
            TextView tvPaymentNotes = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentNotes == null) {
                break missingId;
            }

            id = R.id.tvRecordedBy;
            TextView tvRecordedBy = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordedBy == null) {
                break missingId;
            }

            // The root's LinearLayout cast runs only after all five lookups succeed, so a wrong
            // root class shows up as ClassCastException only when every child was found.
            return new ItemKasbonPaymentBinding((LinearLayout) rootView, tvPaymentAmount,
                    tvPaymentDate, tvPaymentMethod, tvPaymentNotes, tvRecordedBy);
        }
        // id still holds the value assigned just before the failed lookup, which getResourceName
        // turns into a name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
