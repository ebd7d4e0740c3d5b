/*
 * Binds each menu entry's name into an item_webview_right_menu row and shows that row's divider on
 * every row except the last.
 */
package com.rensavex.property.webView.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rensavex.property.R;
import com.rensavex.property.data.bean.WebHeadMenuBean;

public class HeadRightMenuChildrenAdapter extends BaseQuickAdapter<WebHeadMenuBean, BaseViewHolder> {

    public HeadRightMenuChildrenAdapter() {
        super(R.layout.item_webview_right_menu);
    }

    @Override
    protected void convert(BaseViewHolder helper, WebHeadMenuBean item) {
        helper.setText(R.id.tv_menu, item.getName());
        // With three items, rows 0 and 1 show view_line, and row 2 hides it because its position
        // equals getItemCount()-1.
        helper.setVisible(R.id.view_line,helper.getAdapterPosition() != getItemCount()-1);
    }
}
