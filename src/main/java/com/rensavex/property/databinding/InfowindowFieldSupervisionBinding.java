/*
 * Binds infowindow_field_supervision, a CardView root holding a CircleImageView and two TextViews.
 * inflate builds the view tree and hands it to bind. bind finds civ_avatar, tv_call and tv_name in
 * that order and throws, naming the first one that is absent. A binding it returns therefore has
 * all three fields set.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class InfowindowFieldSupervisionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvName;

  private InfowindowFieldSupervisionBinding(@NonNull CardView rootView,
      @NonNull CircleImageView civAvatar, @NonNull TextView tvCall, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.tvCall = tvCall;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfowindowFieldSupervisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfowindowFieldSupervisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so the parent only lends layout parameters. A true
    // attachToParent then adds the root by hand, which fails with a NullPointerException if the
    // parent is null.
    View root = inflater.inflate(R.layout.infowindow_field_supervision, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfowindowFieldSupervisionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each findViewById, so the exception after the block reports the
      // lookup that failed rather than an earlier one that succeeded.
      id = R.id.civ_avatar;
      CircleImageView civAvatar = rootView.findViewById(R.id.civ_avatar);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = rootView.findViewById(R.id.tv_call);
      if (tvCall == null) {
        break missingId;
      }

      // tv_name is resolved from the com.syvara.twlib library's R class, while civ_avatar and
      // tv_call come from the app's R.
      id = com.syvara.twlib.R.id.tv_name;
      TextView tvName = rootView.findViewById(com.syvara.twlib.R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a CardView throws a ClassCastException here, after all three children
      // were found.
      return new InfowindowFieldSupervisionBinding((CardView) rootView, civAvatar, tvCall, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
