/*
 * Binds the popup_privacy layout, a LinearLayout root, to one Button and two TextViews. The
 * inflate overloads inflate the layout, attach it only when asked, and pass the root to bind. bind
 * finds each child by ID in a fixed order and stops at the first one that is missing.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

public final class PopupPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvPrivacy;

  private PopupPrivacyBinding(@NonNull LinearLayout rootView, @NonNull Button btnGo,
      @NonNull TextView tvFinish, @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.tvFinish = tvFinish;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break reports the right view. For example, if
    // btn_go is found and tv_finish is missing, id holds tv_finish and the exception names that
    // resource.
    missingId: {
      id = R.id.btn_go;
      Button btnGo = (Button) rootView.findViewById(id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = (TextView) rootView.findViewById(id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = (TextView) rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new PopupPrivacyBinding((LinearLayout) rootView, btnGo, tvFinish, tvPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
