/*
 * A plain holder for one home grid cell; HomeAdapter reads its title and image resource.
 */
package com.lorralio.scaffold4android.model;

/**
 * 首页九宫格的一项：标题、图标和点击后打开的界面
 */
public class HomeItem {

    private String title;
    private Class<?> activity;
    /**
     * A drawable resource ID for setImageResource; it is 0 until set.
     */
    private int imageResource;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setActivity(Class<?> activity) {
        this.activity = activity;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }
}
