/*
 * An adapter for the home grid: BaseQuickAdapter inflates the constructor's layout for each row
 * and calls convert with that row's HomeItem.
 */
package com.lorralio.scaffold4android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.model.HomeItem;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {

    public HomeAdapter(int layoutResId, List<HomeItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        // Both IDs must exist in that layout; the image is set from a resource ID, not loaded from
        // a URL.
        helper.setText(R.id.tv_home_item_title, item.getTitle());
        helper.setImageResource(R.id.iv_home_item_image, item.getImageResource());
    }
}
