/*
 * Decides from the mobile network operator code whether the device is on a Russian network and, if
 * so, prefixes a 10-digit number with "8". getPhoneNumber calls isRUSSIA, which calls parseCountry
 * to refresh the shared static mcc and mnc before comparing.
 */
package tk.galnorix.gat.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

public class PhoneNumberUtils {
    static int MCC_CHINA = 460;
    static int MCC_RUSSIA = 250;
    /**
     * Starts as the China code, so isRUSSIA is false until a parse stores 250. An empty operator
     * string or a parse error keeps the last stored value.
     */
    static int mcc = MCC_CHINA;
    static int mnc;

    public static void parseCountry(Context context) {
        try {

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = telephonyManager.getNetworkOperator();
            Log.e("Loading", "operator = " + operator);

            // An operator such as "25001" splits into MCC 250 from the first three digits and MNC
            // 1 from the rest.
            if (!operator.equals("")) {
                mcc = Integer.parseInt(operator.substring(0, 3));
                mnc = Integer.parseInt(operator.substring(3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isRUSSIA(Context context) {
        parseCountry(context);
        return (MCC_RUSSIA == mcc);
    }

    public static String getPhoneNumber(Context context, String phoneNumber) {
        try {
            // On MCC 250, "9161234567" becomes "89161234567". Numbers of any other length are
            // returned unchanged.
            if (isRUSSIA(context) && phoneNumber.length() == 10) {
                phoneNumber = "8" + phoneNumber;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return phoneNumber;
    }
}
