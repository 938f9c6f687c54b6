/*
 * Gives access to the Application and its context once init has supplied the Application.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface ApplicationHolder {
    Application getApplication();

    Context getApplicationContext();

    void init(Application context);
}
