/*
 * Name/value pair carried by an analytics event, fixed at construction.
 */
package com.quadaren.driver.android.utils.analytics.events.base;

public class AnalyticsParameter {

    private String parameterName;
    private String parameterValue;

    public AnalyticsParameter(String parameterName, String parameterValue) {
        this.parameterName = parameterName;
        // A null value is stored as an empty string, so getParameterValue never returns null; the
        // name is kept as given, null included.
        if(parameterValue!=null)
            this.parameterValue = parameterValue;
        else
            this.parameterValue="";
    }

    public String getParameterName() {
        return parameterName;
    }

    public String getParameterValue() {
        return parameterValue;
    }
}
