/*
 * Gson-mapped response holding a "SystemData" block and a "Data" array of Notice items. It
 * implements ListEntity so generic list code can fetch the rows through getList and the status
 * through getResult.
 */
package com.lorralio.scaffold4android.model.list;

import com.google.gson.annotations.SerializedName;
import com.lorralio.scaffold4android.model.Entity;
import com.lorralio.scaffold4android.model.ListEntity;
import com.lorralio.scaffold4android.model.Notice;
import com.lorralio.scaffold4android.model.SystemData;

import java.util.ArrayList;
import java.util.List;

public class NoticeListModel extends Entity implements ListEntity {
    @SerializedName("SystemData")
    private SystemData systemData;
    @SerializedName("Data")
    private List<Notice> data = new ArrayList();

    public SystemData getSystemData() {
        return systemData;
    }

    public void setSystemData(SystemData systemData) {
        this.systemData = systemData;
    }

    public List<Notice> getData() {
        return data;
    }

    public void setData(List<Notice> data) {
        this.data = data;
    }

    @Override
    public List getList() {
        // Hands back the stored list itself, untyped, so changes through it also show through
        // getData.
        return data;
    }

    @Override
    public SystemData getResult() {
        return systemData;
    }
}
