package com.jy.controller_yghg.Model.Imp;

/**
 * The envelope of every server answer: Status, ErrorCode and ErrorMessage, with the payload in
 * Data, which each subclass declares with its own type.
 */
public class CybeDexResponseImp {

    public boolean Status;
    public String ErrorCode;
    public String ErrorMessage;

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }
}
