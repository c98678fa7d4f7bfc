/*
 * Binds the about-dialog layout, whose root is a ScrollView, to its two required views, a dismiss
 * button and a version text. The inflate overloads inflate R.layout.dialog_about_app and pass the
 * root to bind, which either returns a complete binding or throws, naming the missing id.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import id.ralvovia.android.R;

public final class DialogAboutAppBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnDismissAbout;

  @NonNull
  public final TextView tvAboutVersion;

  /**
   * Private, so bind is the only way to build one, and only after both views were found.
   */
  private DialogAboutAppBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnDismissAbout, @NonNull TextView tvAboutVersion) {
    this.rootView = rootView;
    this.btnDismissAbout = btnDismissAbout;
    this.tvAboutVersion = tvAboutVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflated root is returned; attaching is done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAboutAppBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // A failed lookup breaks out of this labelled block to the throw, with id set to that view;
    // btnDismissAbout is checked first.
    missingId: {
      id = R.id.btnDismissAbout;
      MaterialButton btnDismissAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnDismissAbout == null) {
        break missingId;
      }

      id = R.id.tvAboutVersion;
      TextView tvAboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutVersion == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a ScrollView.
      return new DialogAboutAppBinding((ScrollView) rootView, btnDismissAbout, tvAboutVersion);
    }
    // getResourceName gives the full resource name of the id that failed, so the message names the
    // view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
