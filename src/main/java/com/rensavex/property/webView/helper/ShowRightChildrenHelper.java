/*
 * Builds a drop-down popup that lists child menu entries beside an anchor view and reports which
 * entry was tapped. The constructor inflates the popup layout, fills its RecyclerView through the
 * adapter and wires the item click before wrapping the view in a CustomPopWindow. show() places
 * the popup relative to the anchor. A tap dismisses the popup, then passes the chosen bean to the
 * callback given to setOnClickChildrenCallback.
 */
package com.rensavex.property.webView.helper;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rensavex.property.R;
import com.rensavex.property.data.bean.WebHeadMenuBean;
import com.rensavex.property.webView.adapter.HeadRightMenuChildrenAdapter;
import com.rensavex.property.weight.CustomPopWindow;

import java.lang.ref.WeakReference;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ShowRightChildrenHelper {

    private HeadRightMenuChildrenAdapter adapter;
    private RecyclerView recyclerView;
    private CustomPopWindow customPopWindow;
    /**
     * Held weakly so the helper does not keep the anchor alive; once the anchor has been
     * collected, show() returns without showing anything.
     */
    private WeakReference<View> anchorViewWeakReference;
    private View rootView;
    private OnClickChildrenCallback onClickChildrenCallback;

    public ShowRightChildrenHelper(List<WebHeadMenuBean> s, View anchorView) {
        anchorViewWeakReference = new WeakReference<>(anchorView);

        // Inflated without a parent because the popup window, not a view hierarchy, hosts this
        // view.
        rootView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.pop_webview_right_menu_child, null);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        initRecyclerView(s, anchorView);
        initListener();

        customPopWindow = new CustomPopWindow.PopupWindowBuilder(rootView.getContext())
                .setView(rootView)
                .create();
    }

    private void initRecyclerView(List<WebHeadMenuBean> s, View anchorView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(anchorView.getContext(), RecyclerView.VERTICAL, false));
        adapter = new HeadRightMenuChildrenAdapter();
        recyclerView.setAdapter(adapter); // BRVAH 3.0.14: the adapter learns its RecyclerView from setAdapter
        adapter.setNewData(s);
    }

    private void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup is dismissed first, so it closes whether or not a callback is set.
                customPopWindow.dissmiss();

                // The bean is read from the helper's own adapter at the clicked position. With no
                // callback set, the tap only closes the popup.
                if (onClickChildrenCallback != null)
                    onClickChildrenCallback.onChildrenClick((WebHeadMenuBean) ShowRightChildrenHelper.this.adapter.getData().get(position));
            }
        });
    }

    public void show() {
        final View anchorView = anchorViewWeakReference.get();
        if (anchorView == null)
            return;

        // Passes offsets of +10dp on x and -12dp on y, converted to pixels with the anchor's
        // context.
        customPopWindow.showAsDropDown(anchorView, AutoSizeUtils.dp2px(anchorView.getContext(), 10), -AutoSizeUtils.dp2px(anchorView.getContext(), 12));
    }

    public interface OnClickChildrenCallback {
        void onChildrenClick(WebHeadMenuBean bean);
    }

    public OnClickChildrenCallback getOnClickChildrenCallback() {
        return onClickChildrenCallback;
    }

    public void setOnClickChildrenCallback(OnClickChildrenCallback onClickChildrenCallback) {
        this.onClickChildrenCallback = onClickChildrenCallback;
    }
}
