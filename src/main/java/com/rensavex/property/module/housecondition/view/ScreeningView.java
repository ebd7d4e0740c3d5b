/*
 * A titled block of filter options shown in a three-column grid, backed by a HouseScreenAdapter
 * that either comes from the caller or is created here. Each constructor stores its arguments and
 * only then calls init, which inflates the layout into this view and binds the adapter to whatever
 * list is set at that moment. Later list changes go through setDataList, and the chosen option is
 * read or cleared through the adapter.
 */
package com.rensavex.property.module.housecondition.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavex.property.R;
import com.rensavex.property.data.bean.FilterBean;
import com.rensavex.property.module.housecondition.HouseScreenAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScreeningView extends LinearLayout {
    private RecyclerView recyclerView;
    private TextView titleView;
    private String title;
    /**
     * Null when a constructor without a list is used, until setDataList supplies one.
     */
    private List<FilterBean.DueListDTO> dataList;
    private HouseScreenAdapter adapter;
    private Boolean isSingle = true;

    public ScreeningView(Context context, String title, Boolean isSingle) {
        super(context);
        this.title = title;
        this.isSingle = isSingle;
        init();
    }

    public ScreeningView(Context context, String title, Boolean isSingle, HouseScreenAdapter adapter) {
        super(context);
        this.title = title;
        this.isSingle = isSingle;
        this.adapter = adapter;
        init();
    }

    public ScreeningView(Context context, String title, ArrayList<FilterBean.DueListDTO> dataList) {
        super(context);
        this.title = title;
        this.dataList = dataList;
        init();
    }

    public ScreeningView(Context context, String title, ArrayList<FilterBean.DueListDTO> dataList, Boolean isSingle) {
        super(context);
        this.title = title;
        this.dataList = dataList;
        this.isSingle = isSingle;
        init();
    }

    private void init() {
        // With attachToRoot true the layout's children are added to this LinearLayout, so the
        // views are found by searching the returned view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.screening_view, this, true);
        // Only the constructor that takes an adapter fills this field first; every other path gets
        // a fresh adapter here.
        if (adapter == null) {
            adapter = new HouseScreenAdapter();
        }
        // The RecyclerView's id is resolved from a different R class than the title's id.
        recyclerView = (RecyclerView) view.findViewById(com.syvara.twlib.R.id.recycler);
        titleView = (TextView) view.findViewById(R.id.title);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
        adapter.setNewInstance(dataList);
        adapter.notifyDataSetChanged();
        titleView.setText(title);
    }

    public List<FilterBean.DueListDTO> getDataList() {
        return dataList;
    }

    /**
     * Replaces the stored list and the adapter's data together, so getDataList and the grid show
     * the same items.
     */
    public void setDataList(List<FilterBean.DueListDTO> dataList) {
        this.dataList = dataList;
        adapter.setNewInstance(dataList);
        adapter.notifyDataSetChanged();
    }

    public HouseScreenAdapter getAdapter() {
        return adapter;
    }

    //获取过滤的选项
    public FilterBean.DueListDTO getSelectData() {
        return adapter.isShelectData();
    }

    // 重置
    public void reset() {
        // The adapter clears its own selection, and the full redraw makes the grid show the
        // cleared state.
        adapter.reset();
        adapter.notifyDataSetChanged();
    }
}
