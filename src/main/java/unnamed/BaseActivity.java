package unnamed;

import android.app.Activity;

/** Base class of the app's result screen. */
public class BaseActivity extends Activity {
}
