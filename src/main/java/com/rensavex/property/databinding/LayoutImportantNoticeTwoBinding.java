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
 * A view binding class for the layout file R.layout.layout_important_notice_two.
 */
public final class LayoutImportantNoticeTwoBinding implements ViewBinding {
  /**
   * Same shape as the first notice layout, but with the ids ending in 1. Each field refers to a
   * view in layout_important_notice_two.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView icAvatar1;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView textContent1;

  @NonNull
  public final TextView textName1;

  private LayoutImportantNoticeTwoBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView icAvatar1, @NonNull LinearLayout ll1,
      @NonNull TextView textContent1, @NonNull TextView textName1) {
    this.rootView = rootView;
    this.icAvatar1 = icAvatar1;
    this.ll1 = ll1;
    this.textContent1 = textContent1;
    this.textName1 = textName1;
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
  public static LayoutImportantNoticeTwoBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static LayoutImportantNoticeTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root argument is used only for layout params here. Attaching happens below and needs a
    // non-null root when attachToRoot is true.
    View view = inflater.inflate(R.layout.layout_important_notice_two, root, false);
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
  public static LayoutImportantNoticeTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order ic_avatar1, ll_1, text_content_1, text_name_1 decides which id is reported
    // when more than one is absent.
    missingId: {
      id = R.id.ic_avatar1;
      CircleImageView icAvatar1 = rootView.findViewById(id);
      if (icAvatar1 == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.text_content_1;
      TextView textContent1 = rootView.findViewById(id);
      if (textContent1 == null) {
        break missingId;
      }

      id = R.id.text_name_1;
      TextView textName1 = rootView.findViewById(id);
      if (textName1 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes every lookup and then fails here with
      // ClassCastException.
      return new LayoutImportantNoticeTwoBinding((LinearLayout) rootView, icAvatar1, ll1,
          textContent1, textName1);
    }
    // id still holds the lookup that returned null, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
