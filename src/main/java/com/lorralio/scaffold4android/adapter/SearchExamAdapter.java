/*
 * Adapter built on BaseQuickAdapter that shows an ExamInfo's score, training result, start time
 * and end time as labelled text lines.
 */
package com.lorralio.scaffold4android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.model.ExamInfo;

import java.util.List;

public class SearchExamAdapter extends BaseQuickAdapter<ExamInfo, BaseViewHolder> {
	
	public SearchExamAdapter(int layoutResId, List<ExamInfo> data) {
		super(layoutResId, data);
	}
	

	@Override
	protected void convert(BaseViewHolder helper, ExamInfo item) {
		helper.setText(R.id.tv_exam_score, "成绩：" + item.getScore());
		// A trainResult of 1 shows the pass label; every other value, including 0, shows the fail
		// label.
		helper.setText(R.id.tv_exam_result, "培训结果：" + (item.getTrainResult() == 1 ? "合格" : "不合格"));
		helper.setText(R.id.tv_exam_begin_time, "开始时间：" + item.getBeginTime());
		helper.setText(R.id.tv_exam_end_time, "结束时间：" + item.getEndTime());
	}
}
