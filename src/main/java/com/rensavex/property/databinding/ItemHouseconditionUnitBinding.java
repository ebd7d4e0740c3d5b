/*
 * Binds the item_housecondition_unit layout, a LinearLayout root holding a RecyclerView and a
 * title TextView, and keeps all three in final fields. inflate creates the view and passes it to
 * bind. bind finds both children by id and either returns the holder or throws, naming the first
 * missing id.
 */
package com.rensavex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rensavex.property.R;

/**
 * 单元
 */
public final class ItemHouseconditionUnitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind calls it only after both lookups return non-null views.
     */
    private ItemHouseconditionUnitBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHouseconditionUnitBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root has no container LayoutParams until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHouseconditionUnitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout comes from this app's R, even though the child ids below do not. A true
        // attachToParent needs a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.item_housecondition_unit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHouseconditionUnitBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // recycler is looked up first. If it is absent, id stays at its id and tv_title is never
        // searched, so only the first gap is reported.
        missingId: {
            // These ids are taken from the R classes of com.syvara.twlib and
            // com.quavivio.core.net, not from this app's R, so the layout must use those same ids.
            id = com.syvara.twlib.R.id.recycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            id = com.quavivio.core.net.R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only after both lookups succeed, and throws ClassCastException unless the root
            // is a LinearLayout.
            return new ItemHouseconditionUnitBinding((LinearLayout) rootView, recycler, tvTitle);
        }
        // getResourceName resolves the stored id, wherever it was declared, into a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
