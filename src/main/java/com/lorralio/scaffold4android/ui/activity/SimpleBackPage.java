/*
 * Each constant pairs a title with a fragment class that SimpleBackActivity instantiates by name,
 * so that class needs a public no-argument constructor.
 */
package com.lorralio.scaffold4android.ui.activity;

import com.lorralio.scaffold4android.ui.fragment.EduRecordViewPagerFragment;

/**
 * The fragment pages that SimpleBackActivity shows, each with its title.
 */
public enum SimpleBackPage {
    /**
     * The only page: study-hour records in EduRecordViewPagerFragment.
     */
    EDU_RECORD("学时查询", EduRecordViewPagerFragment.class);

    private final String title;
    private final Class<?> clz;

    SimpleBackPage(String title, Class<?> clz) {
        this.title = title;
        this.clz = clz;
    }

    public String getTitle() {
        return title;
    }

    public Class<?> getClz() {
        return clz;
    }
}
