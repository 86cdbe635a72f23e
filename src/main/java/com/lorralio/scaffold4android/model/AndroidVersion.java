/*
 * Holds one string value, AndroidNo, behind a plain getter and setter with no checks or other
 * logic.
 */
package com.lorralio.scaffold4android.model;

/**
 * @className: AndroidVersion
 */
public class AndroidVersion {

    private String AndroidNo;

    public String getAndroidNo() {
        return AndroidNo;
    }

    public void setAndroidNo(String androidNo) {
        AndroidNo = androidNo;
    }
}
