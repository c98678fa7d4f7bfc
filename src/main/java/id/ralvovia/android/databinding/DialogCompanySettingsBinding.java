/*
 * Wraps the view tree inflated from R.layout.dialog_company_settings and gives callers direct,
 * typed references to its buttons, text fields, text-input layouts and switch. Both inflate
 * methods end in bind, and a caller that already holds such a tree can call bind itself. bind
 * looks up each id, and it calls the private constructor only when every lookup has succeeded.
 * Each field is final and set once, so a binding stays tied to the one tree it was made from. If
 * any id cannot be found, bind returns no binding and throws a NullPointerException that names
 * that id.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.ralvovia.android.R;

/**
 * Implements ViewBinding so that code working with bindings in general can still reach the root
 * view through getRoot.
 */
public final class DialogCompanySettingsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; its type is NestedScrollView because bind casts the
   * root it is given to that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Like every public field here, it is final and never null, because bind throws rather than
   * build a binding with a view missing.
   */
  @NonNull
  public final MaterialButton btnCancelSettings;

  @NonNull
  public final MaterialButton btnSaveSettings;

  @NonNull
  public final TextInputEditText etCompanyAddress;

  @NonNull
  public final TextInputEditText etCompanyEmail;

  @NonNull
  public final TextInputEditText etCompanyName;

  @NonNull
  public final TextInputEditText etCompanyPhone;

  @NonNull
  public final TextInputEditText etLateToleranceMinutes;

  @NonNull
  public final TextInputEditText etOvertimeRatePerHour;

  @NonNull
  public final TextInputEditText etWorkEndTime;

  @NonNull
  public final TextInputEditText etWorkStartTime;

  @NonNull
  public final SwitchMaterial switchConfirmPayment;

  @NonNull
  public final TextInputLayout tilCompanyAddress;

  @NonNull
  public final TextInputLayout tilCompanyEmail;

  @NonNull
  public final TextInputLayout tilCompanyName;

  @NonNull
  public final TextInputLayout tilCompanyPhone;

  @NonNull
  public final TextInputLayout tilLateToleranceMinutes;

  @NonNull
  public final TextInputLayout tilOvertimeRatePerHour;

  @NonNull
  public final TextInputLayout tilWorkEndTime;

  @NonNull
  public final TextInputLayout tilWorkStartTime;

  private DialogCompanySettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnCancelSettings, @NonNull MaterialButton btnSaveSettings,
      @NonNull TextInputEditText etCompanyAddress, @NonNull TextInputEditText etCompanyEmail,
      @NonNull TextInputEditText etCompanyName, @NonNull TextInputEditText etCompanyPhone,
      @NonNull TextInputEditText etLateToleranceMinutes,
      @NonNull TextInputEditText etOvertimeRatePerHour, @NonNull TextInputEditText etWorkEndTime,
      @NonNull TextInputEditText etWorkStartTime, @NonNull SwitchMaterial switchConfirmPayment,
      @NonNull TextInputLayout tilCompanyAddress, @NonNull TextInputLayout tilCompanyEmail,
      @NonNull TextInputLayout tilCompanyName, @NonNull TextInputLayout tilCompanyPhone,
      @NonNull TextInputLayout tilLateToleranceMinutes,
      @NonNull TextInputLayout tilOvertimeRatePerHour, @NonNull TextInputLayout tilWorkEndTime,
      @NonNull TextInputLayout tilWorkStartTime) {
    this.rootView = rootView;
    this.btnCancelSettings = btnCancelSettings;
    this.btnSaveSettings = btnSaveSettings;
    this.etCompanyAddress = etCompanyAddress;
    this.etCompanyEmail = etCompanyEmail;
    this.etCompanyName = etCompanyName;
    this.etCompanyPhone = etCompanyPhone;
    this.etLateToleranceMinutes = etLateToleranceMinutes;
    this.etOvertimeRatePerHour = etOvertimeRatePerHour;
    this.etWorkEndTime = etWorkEndTime;
    this.etWorkStartTime = etWorkStartTime;
    this.switchConfirmPayment = switchConfirmPayment;
    this.tilCompanyAddress = tilCompanyAddress;
    this.tilCompanyEmail = tilCompanyEmail;
    this.tilCompanyName = tilCompanyName;
    this.tilCompanyPhone = tilCompanyPhone;
    this.tilLateToleranceMinutes = tilLateToleranceMinutes;
    this.tilOvertimeRatePerHour = tilOvertimeRatePerHour;
    this.tilWorkEndTime = tilWorkEndTime;
    this.tilWorkStartTime = tilWorkStartTime;
  }

  /**
   * Narrows ViewBinding's View return type to NestedScrollView so callers need no cast; each call
   * returns the same object.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; with a null parent, LayoutInflater has nothing to
   * build layout params from, so the root's own layout_ attributes are not applied until the
   * caller adds the view somewhere.
   */
  @NonNull
  public static DialogCompanySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompanySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent while returning the inflated root, not parent, so bind receives the right view.
    View root = inflater.inflate(R.layout.dialog_company_settings, parent, false);
    // Attaching is done here by hand rather than by the inflater, so root is always what bind
    // gets; parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompanySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block works as a flag: a failed lookup breaks straight past the return to the
    // code below, and id still holds the id that failed. Lookups run in the listed order, so only
    // the first missing id is reported; if etCompanyEmail and tilCompanyEmail were both absent,
    // the break at etCompanyEmail fires first and tilCompanyEmail is never looked up.
    missingId: {
      id = R.id.btnCancelSettings;
      // findChildViewById searches the views below rootView for this id and returns null when none
      // matches. Its generic result is cast to the variable's type, so a view of another class
      // under this id fails here with a ClassCastException, not a null.
      MaterialButton btnCancelSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSettings == null) {
        break missingId;
      }

      id = R.id.btnSaveSettings;
      MaterialButton btnSaveSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveSettings == null) {
        break missingId;
      }

      id = R.id.etCompanyAddress;
      TextInputEditText etCompanyAddress = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyAddress == null) {
        break missingId;
      }

      id = R.id.etCompanyEmail;
      TextInputEditText etCompanyEmail = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyEmail == null) {
        break missingId;
      }

      id = R.id.etCompanyName;
      TextInputEditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.etCompanyPhone;
      TextInputEditText etCompanyPhone = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyPhone == null) {
        break missingId;
      }

      id = R.id.etLateToleranceMinutes;
      TextInputEditText etLateToleranceMinutes = ViewBindings.findChildViewById(rootView, id);
      if (etLateToleranceMinutes == null) {
        break missingId;
      }

      id = R.id.etOvertimeRatePerHour;
      TextInputEditText etOvertimeRatePerHour = ViewBindings.findChildViewById(rootView, id);
      if (etOvertimeRatePerHour == null) {
        break missingId;
      }

      id = R.id.etWorkEndTime;
      TextInputEditText etWorkEndTime = ViewBindings.findChildViewById(rootView, id);
      if (etWorkEndTime == null) {
        break missingId;
      }

      id = R.id.etWorkStartTime;
      TextInputEditText etWorkStartTime = ViewBindings.findChildViewById(rootView, id);
      if (etWorkStartTime == null) {
        break missingId;
      }

      id = R.id.switchConfirmPayment;
      SwitchMaterial switchConfirmPayment = ViewBindings.findChildViewById(rootView, id);
      if (switchConfirmPayment == null) {
        break missingId;
      }

      id = R.id.tilCompanyAddress;
      TextInputLayout tilCompanyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilCompanyAddress == null) {
        break missingId;
      }

      id = R.id.tilCompanyEmail;
      TextInputLayout tilCompanyEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilCompanyEmail == null) {
        break missingId;
      }

      id = R.id.tilCompanyName;
      TextInputLayout tilCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tilCompanyName == null) {
        break missingId;
      }

      id = R.id.tilCompanyPhone;
      TextInputLayout tilCompanyPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilCompanyPhone == null) {
        break missingId;
      }

      id = R.id.tilLateToleranceMinutes;
      TextInputLayout tilLateToleranceMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tilLateToleranceMinutes == null) {
        break missingId;
      }

      id = R.id.tilOvertimeRatePerHour;
      TextInputLayout tilOvertimeRatePerHour = ViewBindings.findChildViewById(rootView, id);
      if (tilOvertimeRatePerHour == null) {
        break missingId;
      }

      id = R.id.tilWorkEndTime;
      TextInputLayout tilWorkEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tilWorkEndTime == null) {
        break missingId;
      }

      id = R.id.tilWorkStartTime;
      TextInputLayout tilWorkStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tilWorkStartTime == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the cast throws ClassCastException if the
      // view passed to bind is not a NestedScrollView, so bind must get the layout's own root, not
      // one of its children.
      return new DialogCompanySettingsBinding((NestedScrollView) rootView, btnCancelSettings,
          btnSaveSettings, etCompanyAddress, etCompanyEmail, etCompanyName, etCompanyPhone,
          etLateToleranceMinutes, etOvertimeRatePerHour, etWorkEndTime, etWorkStartTime,
          switchConfirmPayment, tilCompanyAddress, tilCompanyEmail, tilCompanyName, tilCompanyPhone,
          tilLateToleranceMinutes, tilOvertimeRatePerHour, tilWorkEndTime, tilWorkStartTime);
    }
    // getResourceName gives the full name, e.g. id.ralvovia.android:id/etCompanyEmail, so the
    // message names the exact id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind with an exception instead of returning null, so callers never get a partly built
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
