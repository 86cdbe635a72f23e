/*
 * Adapter built on BaseQuickAdapter that fills the title, content and time text views of each
 * notice row from a Notice.
 */
package com.lorralio.scaffold4android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.model.Notice;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<Notice, BaseViewHolder> {

    /**
     * The given layout must contain the three text view ids that convert sets.
     */
    public NoticeAdapter(int layoutResId, List<Notice> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Notice item) {

        helper.setText(R.id.item_notification_construction,item.getNoticeContent());
        helper.setText(R.id.item_notification_time,item.getAddTime());
        helper.setText(R.id.item_notification_title, item.getNoticeTitle());

    }
}
