/*
 * Result of an add attempt: a number, an error message and a success flag. The fields are public
 * and also exposed through getters and setters.
 */
package com.rs.dhb.goods.model;

public class AddResult {
    public AddResult(double num, String errorMsg, boolean addSuccess) {
        this.num = num;
        this.errorMsg = errorMsg;
        this.addSuccess = addSuccess;
    }

    public double num;
    public String errorMsg;
    public boolean addSuccess;

    public String getErrorMsg() {
        return errorMsg;
    }

    public double getNum() {
        return num;
    }

    public boolean isAddSuccess() {
        return addSuccess;
    }

    public void setAddSuccess(boolean addSuccess) {
        this.addSuccess = addSuccess;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setNum(double num) {
        this.num = num;
    }
}
