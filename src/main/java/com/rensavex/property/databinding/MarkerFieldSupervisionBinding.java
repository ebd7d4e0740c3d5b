package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding class for the layout file R.layout.marker_field_supervision.
 */
public final class MarkerFieldSupervisionBinding implements ViewBinding {
  /**
   * The root of marker_field_supervision is a FrameLayout, and the cast in bind depends on that.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final TextView tvName;

  private MarkerFieldSupervisionBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView civAvatar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the layout resource without a parent.
   *
   * @param inflater LayoutInflater used to inflate the view hierarchy
   * @return created view bind object
   */
  @NonNull
  public static MarkerFieldSupervisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the layout resource, optionally attaching it to root.
   *
   * @param inflater LayoutInflater used to inflate the view hierarchy
   * @param root root view group of the layout
   * @param attachToRoot determines whether the layout shold be attached to the root or not
   * @return created view bind object
   */
  @NonNull
  public static MarkerFieldSupervisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes false so the layout root is returned. The root argument gives layout params only and
    // must be non-null when attachToRoot is true.
    View view = inflater.inflate(R.layout.marker_field_supervision, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind existing view to a binding object.
   *
   * @param rootView root view of the layout
   * @return view bind object
   */
  @NonNull
  public static MarkerFieldSupervisionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Looks up civ_avatar before tv_name, so when both are missing the message names civ_avatar.
    missingId: {
      id = R.id.civ_avatar;
      CircleImageView civAvatar = rootView.findViewById(id);
      if (civAvatar == null) {
        break missingId;
      }

      // This id constant comes from com.syvara.twlib.R, not this app's R. The tv_name view
      // in the layout must carry that constant's value.
      id = com.syvara.twlib.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException after both lookups
      // succeed.
      return new MarkerFieldSupervisionBinding((FrameLayout) rootView, civAvatar, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
