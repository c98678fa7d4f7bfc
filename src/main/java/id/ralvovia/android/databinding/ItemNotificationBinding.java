/*
 * Binds the item_notification layout: a MaterialCardView root holding four TextViews and a plain
 * View, each found by id. Both inflate overloads inflate the layout and delegate to bind, which
 * resolves every child and throws NullPointerException naming the first id it cannot find. The
 * root is exposed both through getRoot and as cardNotification, and the two refer to the same
 * object.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import id.ralvovia.android.R;

/**
 * Binding untuk item (cell) list Notifikasi (item_notification.xml).
 */
public final class ItemNotificationBinding implements ViewBinding {

    @NonNull
    private final MaterialCardView rootView;

    /**
     * Not looked up by id; bind assigns the root itself here.
     */
    @NonNull
    public final MaterialCardView cardNotification;

    @NonNull
    public final TextView tvNotificationMessage;

    @NonNull
    public final TextView tvNotificationTime;

    @NonNull
    public final TextView tvNotificationTitle;

    @NonNull
    public final TextView tvNotificationType;

    /**
     * Typed as plain View, so any view class carrying this id in the layout satisfies the lookup.
     */
    @NonNull
    public final View viewUnreadDot;

    /**
     * Only bind calls this, after every lookup has succeeded; the four TextView parameters share a
     * type, so their order must match exactly.
     */
    private ItemNotificationBinding(@NonNull MaterialCardView rootView,
        @NonNull MaterialCardView cardNotification,
        @NonNull TextView tvNotificationMessage, @NonNull TextView tvNotificationTime,
        @NonNull TextView tvNotificationTitle, @NonNull TextView tvNotificationType,
        @NonNull View viewUnreadDot) {
        this.rootView = rootView;
        this.cardNotification = cardNotification;
        this.tvNotificationMessage = tvNotificationMessage;
        this.tvNotificationTime = tvNotificationTime;
        this.tvNotificationTitle = tvNotificationTitle;
        this.tvNotificationType = tvNotificationType;
        this.viewUnreadDot = viewUnreadDot;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the root gets no layout params from one and is returned detached.
     */
    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it; the
     * inflater itself never attaches.
     */
    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the children in a fixed order and stops at the first absent one, so only that one
     * is reported even if several are missing.
     */
    @NonNull
    public static ItemNotificationBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so the shared error path after the block knows which view
        // failed.
        int id;
        missingId: {
            // The cast runs before any child lookup, so a root that is not a MaterialCardView
            // throws ClassCastException even when children are also missing.
            MaterialCardView cardNotification = (MaterialCardView) rootView;

            id = R.id.tvNotificationMessage;
            TextView tvNotificationMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationMessage == null) {
                break missingId;
            }

            id = R.id.tvNotificationTime;
            TextView tvNotificationTime = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationTime == null) {
                break missingId;
            }

            id = R.id.tvNotificationTitle;
            TextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationTitle == null) {
                break missingId;
            }

            id = R.id.tvNotificationType;
            TextView tvNotificationType = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationType == null) {
                break missingId;
            }

            id = R.id.viewUnreadDot;
            View viewUnreadDot = ViewBindings.findChildViewById(rootView, id);
            if (viewUnreadDot == null) {
                break missingId;
            }

            // rootView is cast again here; cardNotification already holds the same reference from
            // the first cast.
            return new ItemNotificationBinding((MaterialCardView) rootView, cardNotification,
                    tvNotificationMessage, tvNotificationTime, tvNotificationTitle,
                    tvNotificationType, viewUnreadDot);
        }
        // Runs only after a break; the resource name of the stored id makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
