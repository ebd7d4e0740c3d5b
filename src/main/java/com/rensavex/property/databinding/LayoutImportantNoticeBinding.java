package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding class for the layout file R.layout.layout_important_notice.
 */
public final class LayoutImportantNoticeBinding implements ViewBinding {
  /**
   * The root is typed LinearLayout, so bind throws ClassCastException if the root element of
   * layout_important_notice is some other type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView icAvatar0;

  @NonNull
  public final LinearLayout ll0;

  @NonNull
  public final TextView textContent0;

  @NonNull
  public final TextView textName0;

  private LayoutImportantNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView icAvatar0, @NonNull LinearLayout ll0, @NonNull TextView textContent0,
      @NonNull TextView textName0) {
    this.rootView = rootView;
    this.icAvatar0 = icAvatar0;
    this.ll0 = ll0;
    this.textContent0 = textContent0;
    this.textName0 = textName0;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the layout resource without a parent.
   *
   * @param inflater LayoutInflater used to inflate the view hierarchy
   * @return created view bind object
   */
  @NonNull
  public static LayoutImportantNoticeBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static LayoutImportantNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With false, the inflater returns the layout root itself, and the root argument only supplies
    // layout params. Passing attachToRoot true with a null root throws at addView.
    View view = inflater.inflate(R.layout.layout_important_notice, root, false);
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
  public static LayoutImportantNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are looked up in field order, starting with ic_avatar0. If several are missing, the
    // message names the earliest one.
    missingId: {
      id = R.id.ic_avatar0;
      CircleImageView icAvatar0 = rootView.findViewById(id);
      if (icAvatar0 == null) {
        break missingId;
      }

      id = R.id.ll_0;
      LinearLayout ll0 = rootView.findViewById(id);
      if (ll0 == null) {
        break missingId;
      }

      id = R.id.text_content_0;
      TextView textContent0 = rootView.findViewById(id);
      if (textContent0 == null) {
        break missingId;
      }

      id = R.id.text_name_0;
      TextView textName0 = rootView.findViewById(id);
      if (textName0 == null) {
        break missingId;
      }

      return new LayoutImportantNoticeBinding((LinearLayout) rootView, icAvatar0, ll0, textContent0,
          textName0);
    }
    // Turns the int id into its full resource name, so the failure names the view and not a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
