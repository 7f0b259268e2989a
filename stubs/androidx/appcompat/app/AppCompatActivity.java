// Stand-in for appcompat's AppCompatActivity (an Android archive this build cannot merge): the platform Activity.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * A plain Activity here; appcompat builds on FragmentActivity instead.
 */
public class AppCompatActivity extends Activity {
}
