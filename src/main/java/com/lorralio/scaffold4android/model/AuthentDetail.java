/*
 * Holds personal and certificate details (a name, sex, birthday, address, phone, card number,
 * certificate id and type, and three certificate dates) as plain values with getters and setters
 * and no validation. VerifyInfoResult maps its Data key onto this type through Gson. None of these
 * fields has a SerializedName annotation, so Gson's default naming binds each one to a JSON key
 * spelled exactly like the field. Renaming a field therefore changes the key it reads.
 */
package com.lorralio.scaffold4android.model;

/**
 * @className: AuthentDetail
 * @classDescription: 实名认证详情
 */
public class AuthentDetail {

    private int ID;
    private String Name;
    /**
     * Sex is an int, so an absent key leaves it at 0, which cannot be told apart from a sent 0. No
     * code here maps the number to a meaning.
     */
    private int Sex;
    private String Birthday;
    private String MemAddress;
    private String MemTelephone;
    private String MemCardNo;
    private String CertificateId;
    private String CertificateType;
    /**
     * The three certificate dates stay raw strings. Nothing parses them or checks that begin,
     * grant and end fall in order.
     */
    private String CertificateBeginDate;
    private String CertificateGrantDate;
    private String CertificateEndDate;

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

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getMemAddress() {
        return MemAddress;
    }

    public void setMemAddress(String memAddress) {
        MemAddress = memAddress;
    }

    public String getMemTelephone() {
        return MemTelephone;
    }

    public void setMemTelephone(String memTelephone) {
        MemTelephone = memTelephone;
    }

    public String getMemCardNo() {
        return MemCardNo;
    }

    public void setMemCardNo(String memCardNo) {
        MemCardNo = memCardNo;
    }

    public String getCertificateId() {
        return CertificateId;
    }

    public void setCertificateId(String certificateId) {
        CertificateId = certificateId;
    }

    public String getCertificateType() {
        return CertificateType;
    }

    public void setCertificateType(String certificateType) {
        CertificateType = certificateType;
    }

    public String getCertificateBeginDate() {
        return CertificateBeginDate;
    }

    public void setCertificateBeginDate(String certificateBeginDate) {
        CertificateBeginDate = certificateBeginDate;
    }

    public String getCertificateGrantDate() {
        return CertificateGrantDate;
    }

    public void setCertificateGrantDate(String certificateGrantDate) {
        CertificateGrantDate = certificateGrantDate;
    }

    public String getCertificateEndDate() {
        return CertificateEndDate;
    }

    public void setCertificateEndDate(String certificateEndDate) {
        CertificateEndDate = certificateEndDate;
    }
}
