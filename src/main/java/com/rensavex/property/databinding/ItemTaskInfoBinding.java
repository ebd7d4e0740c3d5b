/*
 * Binds the item_task_info layout, whose single TextView root doubles as the tvText field.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

@SuppressWarnings("CanBeFinal")
public final class ItemTaskInfoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvText;

  private ItemTaskInfoBinding(@NonNull TextView rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  @CheckResult
  public static ItemTaskInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @CheckResult
  public static ItemTaskInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but attached only through the explicit
    // addView. That call needs parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_task_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @CheckResult
  public static ItemTaskInfoBinding bind(@NonNull View rootView) {
    // The guard turns a null root into a NullPointerException naming rootView. Otherwise the cast
    // throws ClassCastException if the root is not a TextView, and no child lookup takes place.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvText = (TextView) rootView;

    return new ItemTaskInfoBinding((TextView) rootView, tvText);
  }
}
