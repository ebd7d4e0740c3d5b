/*
 * Binds the item_talk_back layout: a LinearLayout root holding one title TextView. The inflate
 * overloads create the tree and pass it to bind, which resolves the title and either returns the
 * binding or throws with the missing id's resource name.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

@SuppressWarnings("CanBeFinal")
public final class ItemTalkBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemTalkBackBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  @CheckResult
  public static ItemTalkBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @CheckResult
  public static ItemTalkBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation. The parent is used only for layout params
    // when the flag is false, and it must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.item_talk_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @CheckResult
  public static ItemTalkBackBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported by name.
    int id;
    missingId: {
      // This id comes from com.quavivio.core.net.R, not this module's R. findViewById matches by
      // value, so the layout's title view must carry that same id.
      id = com.quavivio.core.net.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check. A layout whose root is another type
      // throws ClassCastException here, even when the title was found.
      return new ItemTalkBackBinding((LinearLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
