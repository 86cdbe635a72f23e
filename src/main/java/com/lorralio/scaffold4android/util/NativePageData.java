package com.lorralio.scaffold4android.util;

import com.lorralio.scaffold4android.ui.activity.AboutActivity;
import com.lorralio.scaffold4android.ui.activity.FaceRecordActivity;
import com.lorralio.scaffold4android.ui.activity.HomeActivity;
import com.lorralio.scaffold4android.ui.activity.NineCaseActivity;
import com.lorralio.scaffold4android.ui.activity.PhoneListActivity;
import com.lorralio.scaffold4android.ui.activity.PushListActivity;
import com.lorralio.scaffold4android.ui.activity.SearchExamActivity;
import com.lorralio.scaffold4android.ui.activity.StudentInfoActivity;
import com.lorralio.scaffold4android.ui.activity.VideoActivity;
import com.lorralio.scaffold4android.ui.activity.VideoListActivity;
import com.lorralio.scaffold4android.ui.fragment.EduRecordViewPagerFragment;

public enum NativePageData {
    NATIVE_NINE_HOME_PAGE("native://nine_home_page", NineCaseActivity.class),
    NATIVE_VIDEO_LIST_PAGE("native://nine_video_list_page", VideoListActivity.class),
    /**
     * This is the only Fragment entry, so it opens only if SimpleBackPage has an entry for
     * EduRecordViewPagerFragment.
     */
    NATIVE_VIDEO_LIST_FRAGMENT_PAGE("native://nine_video_list_fragment_page", EduRecordViewPagerFragment.class),
    NATIVE_SEARCH_EXAM_PAGE("native://nine_search_exam_page", SearchExamActivity.class),
    NATIVE_STUDENT_INFO_PAGE("native://student_info_page", StudentInfoActivity.class),
    NATIVE_PUSH_LIST_PAGE("native://push_list_page", PushListActivity.class),
    NATIVE_PHONE_LIST_PAGE("native://phone_list_page", PhoneListActivity.class),
    NATIVE_FACE_RECORD_PAGE("native://face_record_page", FaceRecordActivity.class),
    NATIVE_ABOUT_PAGE("native://about_page", AboutActivity.class),
    /**
     * This entry matches VideoActivity, so its args must convert to a VideoInfo.
     */
    NATIVE_VIDEO_PAGE("native://video_page", VideoActivity.class),
    NATIVE_HOME_PAGE("native://home_page", HomeActivity.class);

    private String url;
    private Class<?> clz;

    NativePageData(String url, Class<?> clz) {
        this.url = url;
        this.clz = clz;
    }

    public Class<?> getClz() {
        return clz;
    }

    /**
     * Enum constants are single shared instances, so this change lasts for the whole process and
     * every later lookup sees the new class.
     */
    public void setClz(Class<?> clz) {
        this.clz = clz;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Changing a url here changes which string the url lookup matches, and two equal urls would
     * make that lookup open both pages.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
