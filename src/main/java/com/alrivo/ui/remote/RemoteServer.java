/*
 * Holds one remote device's connection details and derives its type, icon, Wi-Fi credentials and
 * address from whichever fields are set. Device type comes first from deviceType, then from the
 * serial number's hex prefix and length, and last from the presence of a Wi-Fi name; the icon,
 * notification icon and access-point methods build on this. An override URL, when set, replaces
 * the stored address and port in getAddress(), getPort() and getUrl(). Fields marked transient
 * hold runtime state that Moshi leaves out when the server list is written to JSON.
 */
package com.alrivo.ui.remote;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.alrivo.R;

import java.util.Date;
import java.util.UUID;

public class RemoteServer implements ServerListItem {

    public static final int ICON_DEFAULT = R.drawable.logo_foreground_cropped;


    public static final int DEVICE_UNKNOWN = 0;
    public static final int DEVICE_OBSERVR = 1;
    public static final int DEVICE_9500 = 2;
    public static final int DEVICE_VIBVIEW = 3;
    public static final int DEVICE_10500 = 4;

    public static final String DEFAULT_PSK = "observr1000";

    public static final String WIFI_PREFIX = "ObserVR1000-";
    public static final String OBSERVR_IP = System.getProperty("com.alrivo.observrAddress", "192.168.30.1");
    String mAddress;
    int mPort = 80;
    String mDescription;
    String mId;
    String mName;
    public String mSerialNumber;
    String mPsk;

    boolean mAccessPointMode = true;

    int deviceType = DEVICE_UNKNOWN;
    /**
     * Moshi skips transient fields, so signal strength, Wi-Fi name, override URL, last-seen time
     * and the saved, connecting and connected flags are not persisted, while mLastConnectionMS is.
     */
    transient int mSignalStrength;
    transient String mWifiName;
    transient String mOverrideUrl;
    long mLastConnectionMS;
    transient Date mLastSeen;

    transient boolean saved;

    transient boolean mConnecting;
    transient boolean mConnected;

    public RemoteServer(){
        // Each new instance gets a random UUID string as its id.
        mId = UUID.randomUUID().toString();
    }

    public static String getDeviceTypeLabel(Context c, int type){
        switch (type){
            case DEVICE_OBSERVR: return c.getString(R.string.device_observr);
            case DEVICE_9500: return c.getString(R.string.device_9500);
            case DEVICE_VIBVIEW: return c.getString(R.string.device_VIBVIEW);
            case DEVICE_10500: return c.getString(R.string.device_10500);
            default: return c.getString(R.string.device_generic);
        }
    }

    public static int getDeviceTypeFromSerial(String serial){
        // A serial of two characters or fewer after trimming is never classified.
        if(serial == null || serial.trim().length() <= 2){return DEVICE_UNKNOWN;}
        try {
            int serialLength = serial.trim().length();
            // The first two characters are read as hex: "0A123456" gives code 10 with length 8,
            // inside 0x0a..0x0f, so DEVICE_OBSERVR, while the 6-character "2F1234" gives 47 and
            // maps to DEVICE_9500. A non-hex prefix throws and yields DEVICE_UNKNOWN.
            long deviceCode = Long.parseLong(serial.trim().substring(0, 2), 16);
            if(serialLength == 6 && deviceCode >= 3 && deviceCode <= 47) return DEVICE_9500;
            else if(serialLength == 8 && deviceCode >= 0x90 && deviceCode <= 0x9f) return DEVICE_9500;
            else if(serialLength == 8 && deviceCode >= 0x0a && deviceCode <= 0x0f) return DEVICE_OBSERVR;
            else if(serialLength == 8 && deviceCode >= 0x10 && deviceCode <= 0x1f) return DEVICE_10500;

        }catch(NumberFormatException e){
            return DEVICE_UNKNOWN;
        }
        return DEVICE_UNKNOWN;
    }

    @DrawableRes
    public int getIconResource(){
        int type = deviceType;
        if(type == DEVICE_UNKNOWN){
            type = getDeviceTypeFromSerial(mSerialNumber);
        }
        // DEVICE_VIBVIEW and unknown types get ICON_DEFAULT; unlike getDeviceType(), no type is
        // inferred from the Wi-Fi name here.
        switch (type){
            case DEVICE_OBSERVR:
                return R.drawable.icon_observr;
            case DEVICE_9500:
                return R.drawable.icon_9500;
            case DEVICE_10500:
                return R.drawable.icon_10500;
        }
        return ICON_DEFAULT;
    }

    @DrawableRes
    public int getNotificationIconResource(){
        // Uses getDeviceType(), so a server known only by its Wi-Fi name gets the square icon here
        // although getIconResource() returns the default.
        if(getDeviceType() == DEVICE_OBSERVR) return R.drawable.icon_observr_square;
        else return getIconResource();
    }

    public int getDeviceType(){
        int type = deviceType;
        if(type == DEVICE_UNKNOWN){
            type = getDeviceTypeFromSerial(mSerialNumber);
        }

        // deviceType is DEVICE_UNKNOWN at this point, so getWifiSSID() is non-null only when
        // mWifiName is set.
        if(type == DEVICE_UNKNOWN && getWifiSSID() != null){
            // Has WIFI info, so is probably an ObserVR
            return DEVICE_OBSERVR;
        }

        return type;
    }

    public String getFriendlyName() {
        if(mName != null && !mName.equals("")) return mName;
        else return mAddress;
    }

    public boolean isGenericObservrAddress(){
        // getAddress() returns an empty string rather than null, so these comparisons run even
        // with no address; an override URL takes part through getAddress() and getPort().
        return (getAddress().equals("observr1000") || getAddress().equals("192.168.30.1")) && getPort() == 80;
    }

    public String getId() {
        return mId;
    }

    public ParsedUrl getUrl(){
        return new ParsedUrl("http://" + getAddress() + ":" + getPort());
    }

    public String getAddress(){
        // Use override URL if present
        if(!TextUtils.isEmpty(mOverrideUrl)){
            final ParsedUrl url = new ParsedUrl(mOverrideUrl);
            // An empty string, never null, is returned when ParsedUrl yields no address.
            return url.getAddress() != null ? url.getAddress() : "";
        }

        if(mAddress == null) return "";

        final ParsedUrl url = new ParsedUrl(mAddress);
        return url.getAddress() != null ? url.getAddress() : "";
    }

    public int getPort(){
        // Use override URL if present
        if(!TextUtils.isEmpty(mOverrideUrl)){
            return new ParsedUrl(mOverrideUrl).getPort();
        }
        return mPort;
    }

    @Nullable
    public String getWifiSSID(){
        // The SSID comes back in double quotes: a name Lab becomes "Lab", a name already starting
        // with a quote is returned unchanged, and with no name a DEVICE_OBSERVR with serial
        // 0A123456 yields WIFI_PREFIX followed by that serial, quoted.
        if(TextUtils.isEmpty(mWifiName) || !mWifiName.startsWith("\"")){
            if(!TextUtils.isEmpty(mWifiName)){
                // Add quotes if needed
                return "\"" + mWifiName + "\"";
            }else if(deviceType == DEVICE_OBSERVR && !TextUtils.isEmpty(mSerialNumber)){
                return "\"" + WIFI_PREFIX + mSerialNumber + "\"";
            }else return null;
        }else return mWifiName;
    }

    public String getWifiPSK(){
        // A null or empty stored key falls back to DEFAULT_PSK.
        if(!TextUtils.isEmpty(mPsk)) return mPsk;
        return DEFAULT_PSK;
    }

    public boolean getAccessPointMode(){
        // With a serial present, a type resolved to DEVICE_VIBVIEW, DEVICE_9500 or DEVICE_10500
        // forces false; otherwise the stored flag, true by default, is used.
        if(!TextUtils.isEmpty(mSerialNumber)){
            int type = getDeviceType();
            if(type == DEVICE_VIBVIEW){
                return false;
            } else if(type == DEVICE_9500){
                return false;
            } else if(type == DEVICE_10500){
                return false;
            }
        }

        return mAccessPointMode;
    }

    public void notifyConnected(){
        mLastConnectionMS = System.currentTimeMillis();
    }

    public void setOverrideUrl(String url){
        this.mOverrideUrl = url;
    }

    @Override
    public String toString() {
        // Serial first, then address:port such as h:80, and an empty string when neither serial
        // nor address is set.
        if(!TextUtils.isEmpty(mSerialNumber)) return mSerialNumber;
        else if(mAddress == null) return "";
        else return mAddress + ":" + mPort;
    }
}
