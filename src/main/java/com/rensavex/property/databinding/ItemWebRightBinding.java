/*
 * Binds the item_web_right layout, a LinearLayout root with one TextView, found by a literal id,
 * that is exposed as tvItemWebRightPop.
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
public final class ItemWebRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemWebRightPop;

  private ItemWebRightBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItemWebRightPop) {
    this.rootView = rootView;
    this.tvItemWebRightPop = tvItemWebRightPop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  @CheckResult
  public static ItemWebRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @CheckResult
  public static ItemWebRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and attachToRoot false gives the root the parent's layout params
    // without adding it. The addView below attaches it only when asked, so parent must be non-null
    // then.
    View root = inflater.inflate(R.layout.item_web_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @CheckResult
  public static ItemWebRightBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported by name.
    int id;
    missingId: {
      // findViewById compares this literal value as an int. If no descendant carries it, the same
      // value is passed to getResourceName to build the error text.
      id = 2131297042;
      TextView tvItemWebRightPop = rootView.findViewById(id);
      if (tvItemWebRightPop == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemWebRightBinding((LinearLayout) rootView, tvItemWebRightPop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
