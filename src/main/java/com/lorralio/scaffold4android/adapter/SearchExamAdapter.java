package com.lorralio.scaffold4android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorralio.scaffold4android.model.ExamInfo;

import java.util.List;

public class SearchExamAdapter extends BaseQuickAdapter<ExamInfo, BaseViewHolder> {
	
	public SearchExamAdapter(int layoutResId, List<ExamInfo> data) {
		super(layoutResId, data);
	}
	

	@Override
	protected void convert(BaseViewHolder helper, ExamInfo item) {

	}
}
