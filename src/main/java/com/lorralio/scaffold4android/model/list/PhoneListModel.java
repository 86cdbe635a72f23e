/*
 * Gson-mapped response combining a "SystemData" block with a "Data" array of TelePhone entries.
 * Its ListEntity methods let list-handling code read the rows and the status without knowing the
 * concrete entry type.
 */
package com.lorralio.scaffold4android.model.list;

import com.google.gson.annotations.SerializedName;
import com.lorralio.scaffold4android.model.Entity;
import com.lorralio.scaffold4android.model.ListEntity;
import com.lorralio.scaffold4android.model.SystemData;
import com.lorralio.scaffold4android.model.TelePhone;

import java.util.ArrayList;
import java.util.List;

public class PhoneListModel extends Entity implements ListEntity {
    @SerializedName("SystemData")
    private SystemData systemData;
    @SerializedName("Data")
    private List<TelePhone> data = new ArrayList();

    public SystemData getSystemData() {
        return systemData;
    }

    public void setSystemData(SystemData systemData) {
        this.systemData = systemData;
    }

    public List<TelePhone> getData() {
        return data;
    }

    public void setData(List<TelePhone> data) {
        this.data = data;
    }

    @Override
    public List getList() {
        // Same list object as getData returns, exposed untyped, so edits through one are seen
        // through the other.
        return data;
    }

    @Override
    public SystemData getResult() {
        return systemData;
    }
}
