/*
 * Holds one notice record: a title, a publishing organization, three separate text fields, a
 * creator id, a delete flag and an add time, all as plain values with accessors. Extending Entity
 * makes it Serializable and usable as a ListEntity item type.
 */
package com.lorralio.scaffold4android.model;

/**
 * @className: Notice
 * @classDescription: 列表
 */
public class Notice extends Entity {

    private int ID;
    private String NoticeTitle;
    private String PublicOrganization;
    /**
     * NoticeContent, Text and Summary are independent strings. None is derived from another here,
     * so each must be set or read on its own.
     */
    private String NoticeContent;
    private int CreateId;
    private String Text;
    private String Summary;
    /**
     * IsDel is an int flag stored as received. This class neither filters on it nor interprets it.
     */
    private int IsDel;
    private String AddTime;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getNoticeTitle() {
        return NoticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        NoticeTitle = noticeTitle;
    }

    public String getPublicOrganization() {
        return PublicOrganization;
    }

    public void setPublicOrganization(String publicOrganization) {
        PublicOrganization = publicOrganization;
    }

    public String getNoticeContent() {
        return NoticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        NoticeContent = noticeContent;
    }

    public int getCreateId() {
        return CreateId;
    }

    public void setCreateId(int createId) {
        CreateId = createId;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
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
