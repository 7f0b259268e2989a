// Stand-in for androidx.appcompat's AppCompatActivity: appcompat is served only as an Android archive
// with resources this build cannot merge, so the app's activities extend the platform Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
