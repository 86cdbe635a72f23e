/*
 * Shows a vertical list of videos of one type and opens the player for a chosen entry. Each
 * onResume requests the list for the type stored in the arguments, using the login token of the
 * member cached on disk. parseList turns a response body into a list, and initAdapter binds it to
 * a new adapter whose tap handler picks the video and where to play it from.
 */
package com.lorralio.scaffold4android.ui.fragment;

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
import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.adapter.VideoListAdapter;
import com.lorralio.scaffold4android.api.remote.EduApi;
import com.lorralio.scaffold4android.common.MyLazyListFragment;
import com.lorralio.scaffold4android.model.ListEntity;
import com.lorralio.scaffold4android.model.Member;
import com.lorralio.scaffold4android.model.VideoInfo;
import com.lorralio.scaffold4android.model.list.VideoListModel;
import com.lorralio.scaffold4android.ui.activity.SimpleBackActivity;
import com.lorralio.scaffold4android.ui.activity.VideoActivity;
import com.lorralio.scaffold4android.util.GsonUtil;
import com.lorralio.scaffold4android.util.PreferenceUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

public class VideoListFragment extends MyLazyListFragment<SimpleBackActivity,VideoInfo> {


    /**
     * Replaced by a new instance on each initAdapter call.
     */
    private VideoListAdapter adapter;
    @BindView(R.id.video_list)
    RecyclerView mRecyclerView;

    private int mFirstPageItemCount = 5;
    /**
     * Reread from the arguments in onResume, because a fragment the system recreates comes back
     * through the no-arg constructor with only its arguments restored, leaving this field at zero.
     */
    private int type;
    private ArrayList<VideoInfo> mDataList;

    public VideoListFragment() {
    }

    /**
     * type is fixed at construction, kept in the arguments for a recreated fragment, and sent to
     * the server as a decimal string, so 3 becomes "3".
     */
    VideoListFragment(int type){
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    public static VideoListFragment newInstance(int type){
        return new VideoListFragment(type);
    }

    @Override
    protected void initView() {
        mRecyclerView.setHasFixedSize(true);
        // Uses a vertical linear layout; setHasFixedSize lets RecyclerView skip measuring itself
        // again when only the adapter contents change.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        type = getArguments().getInt("type");
        PreferenceUtils.reset(getActivity());
        // Runs on every resume, so returning to the fragment refreshes the list; the cached member
        // must exist, since its token is read straight off the cast result.
        EduApi.videoList(((Member) CacheDiskStaticUtils.getSerializable("member")).getLoginToken(),""+type,mHandler);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_llist;
    }

    @Override
    protected ListEntity<VideoInfo> parseList(byte[] responseBytes) throws Exception {
        // Deserialises the response body with Gson into a VideoListModel, which is returned as its
        // ListEntity of VideoInfo.
        return GsonUtil.toBean(new ByteArrayInputStream(responseBytes),VideoListModel.class);
    }

    @Override
    protected void initAdapter(final ListEntity<VideoInfo> listEntity) {
        adapter = new VideoListAdapter(getAttachActivity(), R.layout.list_cell_all_course, listEntity.getList());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Plays the tapped video when its learning state is 1, else the last video whose
                // learning state is 1
                VideoInfo info = null;
                // Example: with states [1, 0, 1, 0], a tap on index 3 plays index 2 and a tap on
                // index 0 plays index 0; with no state of 1, nothing opens.
                for (int i = 0; i < listEntity.getList().size(); i++) {
                    if (listEntity.getList().get(i).getLearningState()==1) {
                        info = listEntity.getList().get(i);
                    }
                }
                if (listEntity.getList().get(position).getLearningState()==1) {
                    info = listEntity.getList().get(position);
                }
                if (info != null) {

                    Intent intent = new Intent(getAttachActivity(), VideoActivity.class);
                    String fileParentPath = PathUtils.getExternalStoragePath()+"/edulist/";
                    String netInfo = CacheDiskStaticUtils.getString("netInfo","默认");
                    // The last path segment names the local copy, so a URL ending in /lesson3.mp4
                    // maps to edulist/lesson3.mp4 under external storage.
                    String[] urlSegments = info.getVideoCMCCUrl().split("/");
                    String filePath = fileParentPath+urlSegments[urlSegments.length-1];
                    if (FileUtils.isFileExists(filePath)){
                        intent.putExtra("path",filePath);
                    }else {
                        // The default label and the third label both pick the CUCC URL; a label
                        // matching none of the four leaves the path extra unset.
                        if (netInfo.equals("默认")){
                            intent.putExtra("path", info.getVideoCUCCUrl());
                        }else if (netInfo.equals("移动")){
                            intent.putExtra("path", info.getVideoCMCCUrl());
                        }else if (netInfo.equals("联通")){
                            intent.putExtra("path",info.getVideoCUCCUrl());
                        }else if (netInfo.equals("移动1")){
                            intent.putExtra("path",info.getVideoCMCCUrl1());
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("position",info);
                    intent.putExtra("displayName",""+info.getName());
                    // Multiplied by a long literal, so the product is computed in long; a value of
                    // 90 becomes 90000.
                    intent.putExtra("startPosition",info.getLastLearningTime()*1000L);
                    intent.putExtra("lastposition", bundle);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initAnimation() {

    }
}
