// Stand-in for ViewPagerIndicator's Indicator (com.shizhefei.view.indicator), not the library's code: a
// tab strip that shows one view per page and reports the tab the user picks.
package com.shizhefei.view.indicator;

import android.view.View;
import java.util.List;

public interface Indicator {
    void setTabs(List<View> tabs);

    void setCurrentItem(int position);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }
}
