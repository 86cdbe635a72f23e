/*
 * Shows the user's phone list in a vertical RecyclerView. Each onResume calls EduApi.phoneList
 * with the user key from AppContext and the handler mHandler inherited from MyActivity. parseList
 * turns the reply bytes into a PhoneListModel, and initAdapter puts its list into a new
 * PhoneListAdapter.
 */
package com.lorralio.scaffold4android.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorralio.scaffold4android.AppContext;
import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.adapter.PhoneListAdapter;
import com.lorralio.scaffold4android.api.remote.EduApi;
import com.lorralio.scaffold4android.common.MyActivity;
import com.lorralio.scaffold4android.model.ListEntity;
import com.lorralio.scaffold4android.model.TelePhone;
import com.lorralio.scaffold4android.model.list.PhoneListModel;
import com.lorralio.scaffold4android.util.GsonUtil;

import java.io.ByteArrayInputStream;

/**
 * Lists the common phone numbers, each row a name and its number.
 */
public class PhoneListActivity extends MyActivity<TelePhone> {

    @BindView(R.id.phone_list)
    RecyclerView mRecyclerView;

    private PhoneListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_list;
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
        // Runs on every resume, so coming back to this screen fetches the list again.
        EduApi.phoneList(AppContext.getInstance().getUserKey(), mHandler);
    }

    @Override
    protected ListEntity<TelePhone> parseList(byte[] responseBytes) throws Exception {
        // PhoneListModel must be a ListEntity<TelePhone> for this return to compile; parse errors
        // are thrown to the caller, not caught here.
        return GsonUtil.toBean(new ByteArrayInputStream(responseBytes), PhoneListModel.class);
    }

    @Override
    protected void initAdapter(ListEntity<TelePhone> entity) {
        // Each call builds a new adapter and replaces the one on the view; rows use
        // list_cell_phone.
        adapter = new PhoneListAdapter(R.layout.list_cell_phone, entity.getList());
        mRecyclerView.setAdapter(adapter);
    }
}
