/*
 * Shows the current user's exams in a vertical list. Each onResume sends EduApi.searchExam with
 * the user key and the inherited mHandler. The parseList override turns the raw response bytes
 * into an ExamListModel, and initAdapter builds a new SearchExamAdapter from the entity's list.
 */
package com.lorralio.scaffold4android.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorralio.scaffold4android.AppContext;
import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.adapter.SearchExamAdapter;
import com.lorralio.scaffold4android.api.remote.EduApi;
import com.lorralio.scaffold4android.common.MyActivity;
import com.lorralio.scaffold4android.model.ExamInfo;
import com.lorralio.scaffold4android.model.ListEntity;
import com.lorralio.scaffold4android.model.list.ExamListModel;
import com.lorralio.scaffold4android.util.GsonUtil;

import java.io.ByteArrayInputStream;

public class SearchExamActivity extends MyActivity<ExamInfo> {

    /**
     * Holds the most recently parsed response and is overwritten on each parse.
     */
    private ExamListModel mExamListModel;
    @BindView(R.id.exam_list)
    RecyclerView mRecyclerView;
    private SearchExamAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_exam;
    }

    @Override
    protected void initView() {
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip some
        // layout passes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not once in initData, so the list is fetched again each time the
        // activity comes back to the foreground.
        EduApi.searchExam(AppContext.getInstance().getUserKey(), mHandler);
    }

    @Override
    protected ListEntity<ExamInfo> parseList(byte[] responseBytes) throws Exception {
        // Parses from an in-memory stream; any exception from GsonUtil propagates through the
        // throws clause.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(responseBytes);
        // The parsed model is kept in mExamListModel as well as being returned.
        mExamListModel = GsonUtil.toBean(inputStream, ExamListModel.class);
        return mExamListModel;
    }

    @Override
    protected void initAdapter(ListEntity<ExamInfo> entity) {
        // Each call creates a new adapter and replaces the previous one instead of updating its
        // data.
        adapter = new SearchExamAdapter(R.layout.list_cell_search_exam, entity.getList());
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public void initAnimation() {

    }
}
