/*
 * Parses the raw pay result string, keeping only the value between "={" and the last "}" of its
 * resultStatus part.
 */
package com.jm.zhibei.bottommenupage.bean;

import android.text.TextUtils;

/**
 * The answer of PayTask.pay: "resultStatus={9000};memo={...};result={...}".
 */
public class AliPayResult {

    private String resultStatus;

    public AliPayResult(String rawResult) {
        // An empty or null input leaves resultStatus null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                // For "resultStatus={9000}" this yields "9000".
                resultStatus = part.substring(part.indexOf("={") + 2, part.lastIndexOf("}"));
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
