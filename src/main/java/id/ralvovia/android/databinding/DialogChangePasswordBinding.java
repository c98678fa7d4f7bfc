/*
 * Holds typed references to the views of the dialog_change_password layout: old, new and confirm
 * password fields, each with its TextInputLayout wrapper, plus cancel and submit buttons, all
 * under a LinearLayout root. inflate creates the tree and delegates to bind. bind finds each view
 * by ID and then constructs the binding through the private constructor. A missing view stops
 * binding with an exception naming it, so every instance has all eight fields filled.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.ralvovia.android.R;

public final class DialogChangePasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts to LinearLayout, so a different root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is the view with the same-named ID, found by bind and never null.
   */
  @NonNull
  public final MaterialButton btnCancelChangePassword;

  @NonNull
  public final MaterialButton btnSubmitChangePassword;

  @NonNull
  public final TextInputEditText etConfirmPassword;

  @NonNull
  public final TextInputEditText etNewPassword;

  @NonNull
  public final TextInputEditText etOldPassword;

  @NonNull
  public final TextInputLayout tilConfirmPassword;

  @NonNull
  public final TextInputLayout tilNewPassword;

  @NonNull
  public final TextInputLayout tilOldPassword;

  /**
   * Private, so bind, which has already verified that every view exists, is the only caller.
   */
  private DialogChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelChangePassword,
      @NonNull MaterialButton btnSubmitChangePassword, @NonNull TextInputEditText etConfirmPassword,
      @NonNull TextInputEditText etNewPassword, @NonNull TextInputEditText etOldPassword,
      @NonNull TextInputLayout tilConfirmPassword, @NonNull TextInputLayout tilNewPassword,
      @NonNull TextInputLayout tilOldPassword) {
    this.rootView = rootView;
    this.btnCancelChangePassword = btnCancelChangePassword;
    this.btnSubmitChangePassword = btnSubmitChangePassword;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilNewPassword = tilNewPassword;
    this.tilOldPassword = tilOldPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout_ attributes get no layout parameters,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the lines below, while the parent, if given, still shapes the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.dialog_change_password, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label gives every failed lookup one exit to the error path, with id left at the ID that
    // was not found.
    missingId: {
      // id is set before each lookup, so with several views absent the first in this order wins.
      // For example, if etNewPassword and tilOldPassword are both absent, the message names
      // etNewPassword.
      id = R.id.btnCancelChangePassword;
      MaterialButton btnCancelChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelChangePassword == null) {
        break missingId;
      }

      id = R.id.btnSubmitChangePassword;
      MaterialButton btnSubmitChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitChangePassword == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      TextInputEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etOldPassword;
      TextInputEditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.tilConfirmPassword;
      TextInputLayout tilConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tilNewPassword;
      TextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPassword == null) {
        break missingId;
      }

      id = R.id.tilOldPassword;
      TextInputLayout tilOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilOldPassword == null) {
        break missingId;
      }

      return new DialogChangePasswordBinding((LinearLayout) rootView, btnCancelChangePassword,
          btnSubmitChangePassword, etConfirmPassword, etNewPassword, etOldPassword,
          tilConfirmPassword, tilNewPassword, tilOldPassword);
    }
    // getResourceName turns the ID into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
