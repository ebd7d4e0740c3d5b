/*
 * Binds the fragment_verification_code_login layout, a ConstraintLayout root holding two
 * EditTexts, a LinearLayout, a MaterialButton and four TextViews, and exposes each child as a
 * public final field. inflate builds the view tree and passes it to bind. bind resolves the eight
 * children in a fixed order. It either returns a binding with all of them set or throws, naming
 * the first ID it could not find.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.rensavex.property.R;

public final class FragmentVerificationCodeLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MaterialButton mbLogin;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvSwitch;

  private FragmentVerificationCodeLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCode, @NonNull EditText etMobile, @NonNull LinearLayout linearLayout,
      @NonNull MaterialButton mbLogin, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView tvSendCode, @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.linearLayout = linearLayout;
    this.mbLogin = mbLogin;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tvSendCode = tvSendCode;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent only provides layout parameters; attaching
    // is done afterward with addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_verification_code_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationCodeLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step records the ID about to be searched before calling findViewById, so when a
      // lookup returns null the break leaves id pointing at exactly that view. Lookups run in
      // field order, et_code first and tv_switch last, so if et_mobile and tv_switch are both
      // missing only et_mobile is reported.
      id = R.id.et_code;
      EditText etCode = rootView.findViewById(R.id.et_code);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = rootView.findViewById(R.id.et_mobile);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.mb_login;
      MaterialButton mbLogin = rootView.findViewById(R.id.mb_login);
      if (mbLogin == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(R.id.textView4);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = rootView.findViewById(R.id.tv_send_code);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = rootView.findViewById(R.id.tv_switch);
      if (tvSwitch == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the root is not a ConstraintLayout, even though
      // every child was found.
      return new FragmentVerificationCodeLoginBinding((ConstraintLayout) rootView, etCode, etMobile,
          linearLayout, mbLogin, textView3, textView4, tvSendCode, tvSwitch);
    }
    // Reached only through a break. A missing tv_send_code, for example, yields "Missing required
    // view with ID: " followed by its package:id/tv_send_code resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
