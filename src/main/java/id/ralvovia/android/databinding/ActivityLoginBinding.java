/*
 * Gives the login screen typed access to the views of activity_login. inflate creates the view
 * tree unattached, adds it to a parent if asked, and always finishes in bind. bind resolves twelve
 * children by id in a fixed order and builds the holder through the private constructor only when
 * all are found. Callers put getRoot on screen and then read the button, the two text fields and
 * their layouts, the error banner and message, the server-config block and URL text, the progress
 * bar, and the footer and forgot-password texts straight from the fields.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.ralvovia.android.R;

/**
 * Holds direct references to the views of the activity_login layout, whose root is a ScrollView.
 * Only bind builds it, after every view is found.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot. It is the inflated ScrollView itself, never the parent
   * passed to inflate.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etUsername;

  @NonNull
  public final LinearLayout layoutErrorBanner;

  @NonNull
  public final LinearLayout layoutServerConfig;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilUsername;

  @NonNull
  public final TextView tvCurrentServerUrl;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvVersionFooter;

  /**
   * Private, with bind as its only caller, so every field is set from a lookup that has already
   * passed the null check.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnLogin,
      @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etUsername,
      @NonNull LinearLayout layoutErrorBanner, @NonNull LinearLayout layoutServerConfig,
      @NonNull ProgressBar progressLoading, @NonNull TextInputLayout tilPassword,
      @NonNull TextInputLayout tilUsername, @NonNull TextView tvCurrentServerUrl,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvForgotPassword,
      @NonNull TextView tvVersionFooter) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.layoutErrorBanner = layoutErrorBanner;
    this.layoutServerConfig = layoutServerConfig;
    this.progressLoading = progressLoading;
    this.tilPassword = tilPassword;
    this.tilUsername = tilUsername;
    this.tvCurrentServerUrl = tvCurrentServerUrl;
    this.tvErrorMessage = tvErrorMessage;
    this.tvForgotPassword = tvForgotPassword;
    this.tvVersionFooter = tvVersionFooter;
  }

  /**
   * Returns ScrollView rather than View, as a covariant override of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, there is no container to resolve the root's layout params against and
    // nothing to attach to. The result is the unattached root, wrapped by bind.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the view later, so bind gets the new root rather
   * than the parent. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent here throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first view not found breaks out with id still set to its resource id, and the exception
    // names that view.
    missingId: {
      id = R.id.btnLogin;
      // findChildViewById looks among the descendants of rootView, not at rootView itself. A
      // required id placed on the root ScrollView would therefore count as missing.
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etUsername;
      // etUsername and etPassword share one type, so swapping their ids in the layout would still
      // bind, with the fields crossed.
      TextInputEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.layoutErrorBanner;
      LinearLayout layoutErrorBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorBanner == null) {
        break missingId;
      }

      id = R.id.layoutServerConfig;
      LinearLayout layoutServerConfig = ViewBindings.findChildViewById(rootView, id);
      if (layoutServerConfig == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      // A view under this id that is not a TextInputLayout throws ClassCastException on
      // assignment, rather than counting as missing.
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tilUsername;
      TextInputLayout tilUsername = ViewBindings.findChildViewById(rootView, id);
      if (tilUsername == null) {
        break missingId;
      }

      id = R.id.tvCurrentServerUrl;
      TextView tvCurrentServerUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentServerUrl == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvVersionFooter;
      TextView tvVersionFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionFooter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView.
      return new ActivityLoginBinding((ScrollView) rootView, btnLogin, etPassword, etUsername,
          layoutErrorBanner, layoutServerConfig, progressLoading, tilPassword, tilUsername,
          tvCurrentServerUrl, tvErrorMessage, tvForgotPassword, tvVersionFooter);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // "package:id/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so the failure appears wherever the login screen inflates its
    // layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
