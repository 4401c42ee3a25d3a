package widget;

import java.util.regex.Pattern;

/**
 * Checks of what the user types.
 */
public class InputValidateUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** A mainland China mobile number: 11 digits, starting with 1 and then 3 to 9. */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
