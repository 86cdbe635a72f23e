/*
 * Adapter built on BaseQuickAdapter that shows each VideoInfo's name, its time formatted as a
 * readable span, and whether the course has been finished.
 */
package com.lorralio.scaffold4android.adapter;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.model.VideoInfo;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {
	Context context;

	public VideoListAdapter(Context context, int layoutResId, List<VideoInfo> data) {
		super(layoutResId, data);
		this.context = context;
	}
	

    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {
		helper.setText(R.id.name, item.getName());

		// 毫秒
		long millis = item.getTime() * 1000L;

		// The product is long because of the L suffix, so large second counts cannot overflow int
		// arithmetic; 3725 s becomes 3725000 ms, shown as 1 hour 2 minutes 5 seconds, using at
		// most three units.
		String learnedTime = ConvertUtils.millis2FitTimeSpan(millis, 3);

		helper.setText(R.id.learnedtime_tv, learnedTime);
		// A courseState of 1 means the course is finished; any other value shows it as unfinished.
		helper.setText(R.id.focus_tv, item.getCourseState() == 1 ? "已学完" : "未学完");

	}
}
