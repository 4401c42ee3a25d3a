package baserobot;

import android.accounts.Account;
import android.app.Application;

/**
 * Base of the app's Application. The app turns the stored account JSON into its Account.
 */
public abstract class BaseApplication extends Application {

    public abstract Account accountFromJson(String json);
}
