/*
 * Shows the user's video list and opens VideoActivity for a chosen item. Each onResume calls
 * PreferenceUtils.reset and requests the list through EduApi with the inherited mHandler.
 * parseList turns the response bytes into a VideoListModel. initAdapter installs a new adapter
 * whose click handler picks a video and a playback path. The path is a local copy when one exists,
 * otherwise a URL chosen by the cached netInfo value.
 */
package com.lorralio.scaffold4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorralio.scaffold4android.AppContext;
import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.adapter.VideoListAdapter;
import com.lorralio.scaffold4android.api.remote.EduApi;
import com.lorralio.scaffold4android.common.MyActivity;
import com.lorralio.scaffold4android.model.ListEntity;
import com.lorralio.scaffold4android.model.VideoInfo;
import com.lorralio.scaffold4android.model.list.VideoListModel;
import com.lorralio.scaffold4android.util.GsonUtil;
import com.lorralio.scaffold4android.util.PreferenceUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

public class VideoListActivity extends MyActivity<VideoInfo> {

    @BindView(R.id.video_list)
    RecyclerView mRecyclerView;

    private ArrayList<VideoInfo> mDataList;

    private VideoListAdapter adapter;

    private int mFirstPageItemCount = 5;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from VideoActivity, before the list is
        // fetched again.
        PreferenceUtils.reset(this.getActivity());
        EduApi.videoList(AppContext.getInstance().getUserKey(), "1", mHandler);
    }

    @Override
    protected ListEntity<VideoInfo> parseList(byte[] responseBytes) throws Exception {
        return GsonUtil.toBean(new ByteArrayInputStream(responseBytes), VideoListModel.class);
    }

    @Override
    protected void initAdapter(final ListEntity<VideoInfo> listEntity) {
        // A new adapter replaces the old one on each response.
        adapter = new VideoListAdapter(this, R.layout.list_cell_all_course, listEntity.getList());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item opens when its learning state is 1. Otherwise the last item with
                // learning state 1 is opened, and if no item has that state, the tap does nothing.
                VideoInfo info = null;
                // Keeps the last index whose learning state is 1.
                for (int i = 0; i < listEntity.getList().size(); i++) {
                    if (listEntity.getList().get(i).getLearningState() == 1) {
                        info = listEntity.getList().get(i);
                    }
                }
                if (listEntity.getList().get(position).getLearningState() == 1) {
                    info = listEntity.getList().get(position);
                }
                if (info != null) {
                    Intent intent = new Intent(VideoListActivity.this, VideoActivity.class);
                    String fileParentPath = PathUtils.getExternalStoragePath() + "/edulist/";
                    String netInfo = CacheDiskStaticUtils.getString("netInfo", "默认");
                    // The local file name is the last segment of the CMCC URL. For example,
                    // ".../a/lesson3.mp4" maps to the edulist folder plus "lesson3.mp4", and an
                    // existing local copy wins over any network URL.
                    String[] urlSegments = info.getVideoCMCCUrl().split("/");
                    String filePath = fileParentPath + urlSegments[urlSegments.length - 1];
                    if (FileUtils.isFileExists(filePath)) {
                        intent.putExtra("path", filePath);
                    } else {
                        // A netInfo value that matches none of these branches puts no path extra,
                        // so VideoActivity reads null for it.
                        if (netInfo.equals("默认")) {
                            intent.putExtra("path", info.getVideoCUCCUrl());
                        } else if (netInfo.equals("移动")) {
                            intent.putExtra("path", info.getVideoCMCCUrl());
                        } else if (netInfo.equals("联通")) {
                            intent.putExtra("path", info.getVideoCUCCUrl());
                        } else if (netInfo.equals("移动1")) {
                            intent.putExtra("path", info.getVideoCMCCUrl1());
                        }
                    }

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("position", info);

                    intent.putExtra("displayName", info.getName() + "");
                    // Seconds to milliseconds, e.g. 95 becomes 95000, which VideoActivity reads as
                    // startPosition.
                    intent.putExtra("startPosition", info.getLastLearningTime() * 1000L);
                    intent.putExtra("lastposition", bundle);
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_llist;
    }
    @Override
    public void initAnimation() {
    }

}
