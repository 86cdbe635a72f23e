/*
 * Shows one notice from the "detail" intent extra: initData copies its title, publishing
 * organisation, time and content into four text views, and initView does nothing.
 */
package com.lorralio.scaffold4android.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.common.MyActivity;
import com.lorralio.scaffold4android.model.Notice;

public class NoticeDetailActivity extends MyActivity {

    @BindView(R.id.activity_notification_text_title)
    TextView activity_notification_text_title;

    @BindView(R.id.activity_notification_text_author)
    TextView activity_notification_text_author;

    @BindView(R.id.activity_notification_text_time)
    TextView activity_notification_text_time;

    @BindView(R.id.activity_notification_text_content)
    TextView activity_notification_text_content;

    private Notice notice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_message_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The caller must put a Notice under "detail"; otherwise notice is null and the next line
        // throws NullPointerException.
        notice = (Notice) getIntent().getSerializableExtra("detail");
        // The "" + form shows a null field as the text "null".
        activity_notification_text_title.setText(""+notice.getNoticeTitle());
        activity_notification_text_author.setText(""+notice.getPublicOrganization());
        activity_notification_text_time.setText(""+notice.getAddTime());
        // Three leading spaces indent the content's first line.
        activity_notification_text_content.setText("   " + notice.getNoticeContent());
    }
}
