/*
 * Holds one entry with an id, a name, a parent id, a sequence value, a detail text, a delete flag
 * and an add time. Extending Entity makes it Serializable and a ListEntity item type.
 */
package com.lorralio.scaffold4android.model;

/**
 * @className: TelePhone
 */
public class TelePhone extends Entity {

    private int ID;
    private String Name;
    private int ParentId;
    /**
     * Seq is declared Object, so callers must test its runtime type. Under Gson's default handling
     * a JSON number lands here as a Double, so 3 reads as 3.0.
     */
    private Object Seq;
    private String Detail;
    private int IsDel;
    private String AddTime;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }

    public Object getSeq() {
        return Seq;
    }

    public void setSeq(Object seq) {
        Seq = seq;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }

    public int getIsDel() {
        return IsDel;
    }

    public void setIsDel(int isDel) {
        IsDel = isDel;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }
}
