/*
 * The view is inflated and the type list is requested in onCreateView. The pager gets its adapter
 * only when the reply arrives, so it shows no pages until then. The adapter runs on the child
 * fragment manager, so the pages belong to this fragment rather than to the activity.
 */
package com.lorralio.scaffold4android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hjq.toast.ToastUtils;
import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.api.remote.EduApi;
import com.lorralio.scaffold4android.model.UserTypeResult;
import com.lorralio.scaffold4android.util.GsonUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;
import java.util.List;

/**
 * Study hours (学时查询): one VideoListFragment page per type, named in the tab strip. The types
 * are the server's user types (getLoginTypeList), each page listing the videos of its type id.
 * Only the current page is resumed, and a page loads its list when it resumes.
 */
public class EduRecordViewPagerFragment extends Fragment {

    private ViewPager mViewPager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edu_record, container, false);
        mViewPager = view.findViewById(R.id.vp_edu_record);
        // A new request is made each time the view is created, for example when it is rebuilt
        // after coming back from the back stack.
        EduApi.getLoginTypeList(new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
                // the reply may come after the page was closed
                if (!isAdded()) {
                    return;
                }
                try {
                    UserTypeResult result = GsonUtil.toBean(new ByteArrayInputStream(responseBytes), UserTypeResult.class);
                    // A null result or a null list leaves the pager without an adapter and shows
                    // no message.
                    if (result != null && result.getLoginType() != null) {
                        mViewPager.setAdapter(new TypePagerAdapter(getChildFragmentManager(), result.getLoginType()));
                    }
                } catch (Exception e) {
                    // Malformed JSON lands here; the pager stays empty.
                    ToastUtils.show("服务端数据解析错误");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                // Failure only toasts; the pager stays empty and nothing retries.
                ToastUtils.show("网络错误");
            }
        });
        return view;
    }

    private static final class TypePagerAdapter extends FragmentPagerAdapter {

        /**
         * The list from the reply, held as it is; positions index straight into it.
         */
        private final List<UserTypeResult.LoginTypeBean> mTypes;

        TypePagerAdapter(FragmentManager fm, List<UserTypeResult.LoginTypeBean> types) {
            // Pages that are not selected stop at STARTED, so only the visible page's onResume
            // runs.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mTypes = types;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the manager holds no fragment for that
            // position yet; position 0 is the first type in the reply.
            return VideoListFragment.newInstance(mTypes.get(position).getId());
        }

        @Override
        public int getCount() {
            // An empty list gives zero pages and an empty tab strip.
            return mTypes.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTypes.get(position).getName();
        }
    }
}
