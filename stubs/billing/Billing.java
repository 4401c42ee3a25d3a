/*
 * Stand-in for the payment service (Alipay/WeChat Pay apps and their servers), which cannot run
 * here. It takes the order the backend signed and always answers unpaid, so no coins are added.
 */
package billing;

import android.app.Activity;

public class Billing {

    /**
     * Hands the order to the payment service. Returns whether it was paid: never, here.
     */
    public static boolean pay(Activity activity, String orderInfo) {
        return false;
    }
}
