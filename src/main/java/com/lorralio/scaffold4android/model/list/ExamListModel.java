/*
 * Gson-mapped response that pairs a "SystemData" block with a "Data" array of ExamInfo items. It
 * exposes both through ListEntity, so list-handling code can read the status and the rows without
 * knowing the item type.
 */
package com.lorralio.scaffold4android.model.list;

import com.google.gson.annotations.SerializedName;
import com.lorralio.scaffold4android.model.Entity;
import com.lorralio.scaffold4android.model.ExamInfo;
import com.lorralio.scaffold4android.model.ListEntity;
import com.lorralio.scaffold4android.model.SystemData;

import java.util.ArrayList;
import java.util.List;

public class ExamListModel extends Entity implements ListEntity {
    @SerializedName("SystemData")
    private SystemData systemData;
    @SerializedName("Data")
    private List<ExamInfo> data = new ArrayList();

    public SystemData getSystemData() {
        return systemData;
    }

    public void setSystemData(SystemData systemData) {
        this.systemData = systemData;
    }

    public List<ExamInfo> getData() {
        return data;
    }

    public void setData(List<ExamInfo> data) {
        this.data = data;
    }

    @Override
    public List getList() {
        // Returns the same list object as getData, only untyped, so edits through either getter
        // are shared.
        return data;
    }

    @Override
    public SystemData getResult() {
        return systemData;
    }
}
