/*
 * Robolectric harness that starts one activity named by the "activity" system property, runs its
 * main looper for a while, prints the text of every visible TextView and writes a PNG of the
 * window to target/<name>.png. System properties feed the intent: "float" as a boolean extra,
 * "url", "title" and "popup_crash" as string extras, and each "pref.<key>" into Prefs. The shadow
 * media player reports every source as 600000 ms long, and the source given by the "fail" property
 * raises an error 1000 ms in.
 */
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidx.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** The start: see README. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "BackUpActivity");
        Intent intent = new Intent().putExtra("float", Boolean.getBoolean("float"));
        for (String key : System.getProperties().stringPropertyNames()) {
            String value = System.getProperty(key);
            // String.matches must match the whole key, so only these three exact names become
            // extras.
            if (key.matches("url|title|popup_crash")) intent.putExtra(key, value);
            if (key.startsWith("pref.")) {
                // "pref." is five characters, so "pref.api_url" stores under "api_url"; the values
                // "true" and "false" are stored as Booleans and anything else as a string.
                Prefs.put(key.substring(5), value.equals("true") || value.equals("false") ? Boolean.valueOf(value) : value);
            }
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(600000, 0);
            // Error code 1 with extra 0, raised at 1000 ms of playback.
            if (source.equals(DataSource.toDataSource(System.getProperty("fail", "")))) info.scheduleErrorAtOffset(1000, 1, 0);
            return info;
        });
        // CrashActivity lives in com.github; every other name is looked up in the ui.activity
        // package.
        Class<?> type = Class.forName((name.equals("CrashActivity") ? "com.github." : "com.github.tvbox.osc.ui.activity.") + name);
        Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
        // Thirty rounds of 100 ms of looper time plus 100 ms of real sleep give about 3 s of
        // simulated time and also let background threads finish work they post back.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        print(root);
        // The bitmap takes the size of the laid-out decor view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Depth-first walk printing only TextViews that are shown; the loop condition checks for
     * ViewGroup, so leaf views stop the recursion.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) System.out.println(((TextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
