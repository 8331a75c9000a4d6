package com.alrivo.ui.remote;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceMarkup {
    private HashMap<String, String> mHeaders;

    public DeviceMarkup(String payload){
        mHeaders = new HashMap<>();
        // Only elements that hold text alone are read, so elements around them on the same line
        // do not hide them. The backreference requires the closing name to match the opening one.
        Pattern pattern = Pattern.compile("<([a-zA-Z]+)>([^<]*)</(\\1)>");
        Matcher matches = pattern.matcher(payload);
        while(matches.find()){
            String headerKey = matches.group(1);
            String headerValue = matches.group(2);
            // Keys are upper-cased here and in getValue, so lookups ignore case. A repeated tag
            // keeps its last value.
            mHeaders.put(headerKey.toUpperCase(), headerValue);
        }
    }

    public String getValue(String key){
        if (mHeaders.containsKey(key.toUpperCase())){
            return mHeaders.get(key.toUpperCase());
        }
        return null;
    }

    public String getDeviceType(){
        return getValue("deviceType");
    }

    public String getSerialNumber(){
        return getValue("serialNumber");
    }

    public boolean isObserVR1000(){
        return (getValue("modelNumber") != null && getValue("modelNumber").equals("1000"));
    }
}
