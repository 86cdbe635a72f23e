/*
 * Lists the user's notices in a vertical RecyclerView and opens one on tap. Each onResume calls
 * EduApi.noticeList with the user key and the inherited mHandler. parseList reads the reply as a
 * NoticeListModel, and initAdapter builds a NoticeAdapter over its list. The adapter also gets the
 * click listener that starts the detail screen.
 */
package com.lorralio.scaffold4android.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorralio.scaffold4android.AppContext;
import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.adapter.NoticeAdapter;
import com.lorralio.scaffold4android.api.remote.EduApi;
import com.lorralio.scaffold4android.common.MyActivity;
import com.lorralio.scaffold4android.model.ListEntity;
import com.lorralio.scaffold4android.model.Notice;
import com.lorralio.scaffold4android.model.list.NoticeListModel;
import com.lorralio.scaffold4android.util.GsonUtil;

import java.io.ByteArrayInputStream;

/**
 * Lists the notices; a tap opens NoticeDetailActivity with the Notice under "detail".
 */
public class PushListActivity extends MyActivity<Notice> {

    @BindView(R.id.push_list)
    RecyclerView mRecyclerView;

    private NoticeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_list;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a notice's detail fetches the list again.
        EduApi.noticeList(AppContext.getInstance().getUserKey(), mHandler);
    }

    @Override
    protected ListEntity<Notice> parseList(byte[] responseBytes) throws Exception {
        // NoticeListModel must be a ListEntity<Notice> for this to compile; parse exceptions go to
        // the caller.
        return GsonUtil.toBean(new ByteArrayInputStream(responseBytes), NoticeListModel.class);
    }

    @Override
    protected void initAdapter(ListEntity<Notice> entity) {
        // Each call replaces the adapter and its listener; rows use list_cell_notice.
        adapter = new NoticeAdapter(R.layout.list_cell_notice, entity.getList());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(PushListActivity.this, NoticeDetailActivity.class);
                // The cast picks a putExtra overload, so Notice has to be Serializable or
                // Parcelable; the item at the tapped position is sent under "detail".
                intent.putExtra("detail", (Notice) adapter.getItem(position));
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }
}
