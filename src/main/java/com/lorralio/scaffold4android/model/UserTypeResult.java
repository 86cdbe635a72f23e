/*
 * Wraps a list of LoginTypeBean entries, each an id, a name and an int code. The list is null
 * until set.
 */
package com.lorralio.scaffold4android.model;

import java.util.List;

public class UserTypeResult {

    /**
     * Static, so Gson or callers can create entries without an enclosing UserTypeResult, unlike
     * ChangeLine's inner Sliderlist.
     */
    public static class LoginTypeBean {

        private int Id;
        private String Name;
        private int CodeDes;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getCodeDes() {
            return CodeDes;
        }

        public void setCodeDes(int CodeDes) {
            this.CodeDes = CodeDes;
        }
    }

    private List<LoginTypeBean> LoginType;

    public List<LoginTypeBean> getLoginType() {
        return LoginType;
    }

    public void setLoginType(List<LoginTypeBean> LoginType) {
        this.LoginType = LoginType;
    }
}
