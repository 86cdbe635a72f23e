/*
 * Gson-mapped response holding a "SystemData" block and a "Data" array of VideoInfo items. Through
 * ListEntity, generic list code reads the rows with getList and the status with getResult, without
 * knowing the item type.
 */
package com.lorralio.scaffold4android.model.list;

import com.google.gson.annotations.SerializedName;
import com.lorralio.scaffold4android.model.Entity;
import com.lorralio.scaffold4android.model.ListEntity;
import com.lorralio.scaffold4android.model.SystemData;
import com.lorralio.scaffold4android.model.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoListModel extends Entity implements ListEntity {

    @SerializedName("SystemData")
    private SystemData systemData;
    @SerializedName("Data")
    private List<VideoInfo> data = new ArrayList();

    public SystemData getSystemData() {
        return systemData;
    }

    public void setSystemData(SystemData systemData) {
        this.systemData = systemData;
    }

    public List<VideoInfo> getData() {
        return data;
    }

    public void setData(List<VideoInfo> data) {
        this.data = data;
    }

    @Override
    public List getList() {
        // Returns the stored list itself, untyped, so changes made through it also show through
        // getData.
        return data;
    }

    @Override
    public SystemData getResult() {
        return systemData;
    }
}
