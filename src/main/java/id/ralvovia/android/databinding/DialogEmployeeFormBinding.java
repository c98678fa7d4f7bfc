/*
 * Wraps an inflated employee form layout whose root is a ScrollView, holding direct references to
 * 22 views found inside it, from buttons and a checkbox to text inputs, their TextInputLayout
 * wrappers and headings. Callers get an instance either from an inflate overload, which inflates
 * the layout and passes the root to bind, or by calling bind on a view tree they already hold.
 * bind looks up every view once, before the binding exists, so each public field is non-null for
 * the life of the instance and callers never search the tree again. A layout lacking any of the
 * ids, or whose root is not a ScrollView, fails inside bind instead of later when a field is used.
 */
package id.ralvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.ralvovia.android.R;

/**
 * All fields are final and set only by the private constructor, so a binding always refers to the
 * one view tree it was built from; a new tree needs a new instance.
 */
public final class DialogEmployeeFormBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot, which hands back this same
   * reference.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnCancelEmployee;

  @NonNull
  public final MaterialButton btnSaveEmployee;

  @NonNull
  public final MaterialCheckBox cbCreateUserAccount;

  @NonNull
  public final TextInputEditText etAllowance;

  @NonNull
  public final TextInputEditText etBaseSalary;

  @NonNull
  public final TextInputEditText etDeduction;

  @NonNull
  public final TextInputEditText etEmployeeId;

  @NonNull
  public final TextInputEditText etEmployeeName;

  @NonNull
  public final TextInputEditText etEmployeePhone;

  @NonNull
  public final TextInputEditText etEmployeePosition;

  @NonNull
  public final TextInputEditText etUsername;

  @NonNull
  public final LinearLayout layoutUserAccountFields;

  @NonNull
  public final TextInputLayout tilAllowance;

  @NonNull
  public final TextInputLayout tilBaseSalary;

  @NonNull
  public final TextInputLayout tilDeduction;

  @NonNull
  public final TextInputLayout tilEmployeeId;

  @NonNull
  public final TextInputLayout tilEmployeeName;

  @NonNull
  public final TextInputLayout tilEmployeePhone;

  @NonNull
  public final TextInputLayout tilEmployeePosition;

  @NonNull
  public final TextInputLayout tilUsername;

  @NonNull
  public final TextView tvFormSubtitle;

  @NonNull
  public final TextView tvFormTitle;

  /**
   * Parameters are positional and many share a type: eight TextInputEditText parameters run
   * together, as do eight TextInputLayout ones. Swapping two of them in the call from bind would
   * still compile but bind each field to the wrong view, so keep this order identical to the field
   * list.
   */
  private DialogEmployeeFormBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnCancelEmployee, @NonNull MaterialButton btnSaveEmployee,
      @NonNull MaterialCheckBox cbCreateUserAccount, @NonNull TextInputEditText etAllowance,
      @NonNull TextInputEditText etBaseSalary, @NonNull TextInputEditText etDeduction,
      @NonNull TextInputEditText etEmployeeId, @NonNull TextInputEditText etEmployeeName,
      @NonNull TextInputEditText etEmployeePhone, @NonNull TextInputEditText etEmployeePosition,
      @NonNull TextInputEditText etUsername, @NonNull LinearLayout layoutUserAccountFields,
      @NonNull TextInputLayout tilAllowance, @NonNull TextInputLayout tilBaseSalary,
      @NonNull TextInputLayout tilDeduction, @NonNull TextInputLayout tilEmployeeId,
      @NonNull TextInputLayout tilEmployeeName, @NonNull TextInputLayout tilEmployeePhone,
      @NonNull TextInputLayout tilEmployeePosition, @NonNull TextInputLayout tilUsername,
      @NonNull TextView tvFormSubtitle, @NonNull TextView tvFormTitle) {
    this.rootView = rootView;
    this.btnCancelEmployee = btnCancelEmployee;
    this.btnSaveEmployee = btnSaveEmployee;
    this.cbCreateUserAccount = cbCreateUserAccount;
    this.etAllowance = etAllowance;
    this.etBaseSalary = etBaseSalary;
    this.etDeduction = etDeduction;
    this.etEmployeeId = etEmployeeId;
    this.etEmployeeName = etEmployeeName;
    this.etEmployeePhone = etEmployeePhone;
    this.etEmployeePosition = etEmployeePosition;
    this.etUsername = etUsername;
    this.layoutUserAccountFields = layoutUserAccountFields;
    this.tilAllowance = tilAllowance;
    this.tilBaseSalary = tilBaseSalary;
    this.tilDeduction = tilDeduction;
    this.tilEmployeeId = tilEmployeeId;
    this.tilEmployeeName = tilEmployeeName;
    this.tilEmployeePhone = tilEmployeePhone;
    this.tilEmployeePosition = tilEmployeePosition;
    this.tilUsername = tilUsername;
    this.tvFormSubtitle = tvFormSubtitle;
    this.tvFormTitle = tvFormTitle;
  }

  /**
   * Returns the same ScrollView on every call; it is the view a caller adds to a container when
   * inflate did not attach it.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so no container supplies layout params for the root's XML
   * layout attributes, and the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static DialogEmployeeFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmployeeFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so LayoutInflater returns the inflated root rather than
    // the parent; a non-null parent still supplies layout params built from the root's XML
    // attributes.
    View root = inflater.inflate(R.layout.dialog_employee_form, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true and a null parent,
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to parent before bind runs, so if bind throws, the root stays
    // attached.
    return bind(root);
  }

  /**
   * findChildViewById searches each child of rootView and that child's descendants, never rootView
   * itself, and returns null when rootView is not a ViewGroup, so such a root fails at the first
   * lookup, btnCancelEmployee. With duplicate ids, the first child subtree holding the id wins.
   */
  @NonNull
  public static DialogEmployeeFormBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block only ends by return or by break, so control reaching the code after it always
    // means a lookup came back null, with id still holding that lookup's id.
    missingId: {
      id = R.id.btnCancelEmployee;
      // The lookup is generic, so assigning it to a typed local casts the result; a view with this
      // id but another class throws ClassCastException here rather than being reported missing.
      MaterialButton btnCancelEmployee = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelEmployee == null) {
        break missingId;
      }

      id = R.id.btnSaveEmployee;
      MaterialButton btnSaveEmployee = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveEmployee == null) {
        break missingId;
      }

      id = R.id.cbCreateUserAccount;
      MaterialCheckBox cbCreateUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (cbCreateUserAccount == null) {
        break missingId;
      }

      id = R.id.etAllowance;
      TextInputEditText etAllowance = ViewBindings.findChildViewById(rootView, id);
      if (etAllowance == null) {
        break missingId;
      }

      id = R.id.etBaseSalary;
      TextInputEditText etBaseSalary = ViewBindings.findChildViewById(rootView, id);
      if (etBaseSalary == null) {
        break missingId;
      }

      id = R.id.etDeduction;
      TextInputEditText etDeduction = ViewBindings.findChildViewById(rootView, id);
      if (etDeduction == null) {
        break missingId;
      }

      id = R.id.etEmployeeId;
      TextInputEditText etEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (etEmployeeId == null) {
        break missingId;
      }

      id = R.id.etEmployeeName;
      TextInputEditText etEmployeeName = ViewBindings.findChildViewById(rootView, id);
      if (etEmployeeName == null) {
        break missingId;
      }

      id = R.id.etEmployeePhone;
      TextInputEditText etEmployeePhone = ViewBindings.findChildViewById(rootView, id);
      if (etEmployeePhone == null) {
        break missingId;
      }

      id = R.id.etEmployeePosition;
      TextInputEditText etEmployeePosition = ViewBindings.findChildViewById(rootView, id);
      if (etEmployeePosition == null) {
        break missingId;
      }

      // Lookups run in field order, so if both etUsername and tvFormTitle are absent the message
      // names etUsername and tvFormTitle is never checked.
      id = R.id.etUsername;
      TextInputEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.layoutUserAccountFields;
      LinearLayout layoutUserAccountFields = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserAccountFields == null) {
        break missingId;
      }

      id = R.id.tilAllowance;
      TextInputLayout tilAllowance = ViewBindings.findChildViewById(rootView, id);
      if (tilAllowance == null) {
        break missingId;
      }

      id = R.id.tilBaseSalary;
      TextInputLayout tilBaseSalary = ViewBindings.findChildViewById(rootView, id);
      if (tilBaseSalary == null) {
        break missingId;
      }

      id = R.id.tilDeduction;
      TextInputLayout tilDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tilDeduction == null) {
        break missingId;
      }

      id = R.id.tilEmployeeId;
      TextInputLayout tilEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (tilEmployeeId == null) {
        break missingId;
      }

      id = R.id.tilEmployeeName;
      TextInputLayout tilEmployeeName = ViewBindings.findChildViewById(rootView, id);
      if (tilEmployeeName == null) {
        break missingId;
      }

      id = R.id.tilEmployeePhone;
      TextInputLayout tilEmployeePhone = ViewBindings.findChildViewById(rootView, id);
      if (tilEmployeePhone == null) {
        break missingId;
      }

      id = R.id.tilEmployeePosition;
      TextInputLayout tilEmployeePosition = ViewBindings.findChildViewById(rootView, id);
      if (tilEmployeePosition == null) {
        break missingId;
      }

      id = R.id.tilUsername;
      TextInputLayout tilUsername = ViewBindings.findChildViewById(rootView, id);
      if (tilUsername == null) {
        break missingId;
      }

      id = R.id.tvFormSubtitle;
      TextView tvFormSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFormSubtitle == null) {
        break missingId;
      }

      id = R.id.tvFormTitle;
      TextView tvFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFormTitle == null) {
        break missingId;
      }

      // The cast to ScrollView comes after every lookup, so a missing id is reported ahead of a
      // wrong root type, which throws ClassCastException.
      return new DialogEmployeeFormBinding((ScrollView) rootView, btnCancelEmployee,
          btnSaveEmployee, cbCreateUserAccount, etAllowance, etBaseSalary, etDeduction,
          etEmployeeId, etEmployeeName, etEmployeePhone, etEmployeePosition, etUsername,
          layoutUserAccountFields, tilAllowance, tilBaseSalary, tilDeduction, tilEmployeeId,
          tilEmployeeName, tilEmployeePhone, tilEmployeePosition, tilUsername, tvFormSubtitle,
          tvFormTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name, for example ending
    // in id/tilUsername, so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this class catches this, so callers of either inflate overload or bind receive it
    // directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
