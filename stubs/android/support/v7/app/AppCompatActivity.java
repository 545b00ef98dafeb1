// Stand-in for the support library's AppCompatActivity, which no registry reached here serves:
// it hands on to the platform Activity and its action bar.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatActivity extends Activity {

    /**
     * Returns the platform ActionBar, not AppCompat's own support ActionBar type.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
