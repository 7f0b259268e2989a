package com.github;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xbysc.qkl.R;

@RunWith(RobolectricTestRunner.class)
public class CrashActivityTest {

    @Test
    public void uncaughtExceptionShowsHighlightedReportAndBackRelaunches() {
        Application app = RuntimeEnvironment.getApplication();
        IllegalStateException error = new IllegalStateException("boom");
        error.setStackTrace(new StackTraceElement[]{
                new StackTraceElement("java.lang.Thread", "run", "Thread.java", 1),
                new StackTraceElement("xbysc.qkl.Main", "start", "Main.java", 7)});
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CrashActivity.class.getName(), intent.getComponent().getClassName());

        CrashActivity activity = Robolectric.buildActivity(CrashActivity.class, intent).setup().get();
        CharSequence text = ((TextView) activity.findViewById(R.id.crash_log_tv)).getText();
        String shown = text.toString();
        assertFalse(shown.contains("phoneInfo"));
        Spanned spanned = (Spanned) text;
        assertRed(spanned, shown.indexOf("java.lang.IllegalStateException: boom"));
        assertRed(spanned, shown.indexOf("xbysc.qkl.Main.start"));
        assertEquals(0, spanned.getSpans(shown.indexOf("java.lang.Thread"), shown.indexOf("java.lang.Thread") + 1,
                ForegroundColorSpan.class).length);

        activity.onBackPressed();
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                relaunch.getComponent());
    }

    private static void assertRed(Spanned text, int index) {
        assertTrue(index >= 0);
        ForegroundColorSpan[] spans = text.getSpans(index, index + 1, ForegroundColorSpan.class);
        assertTrue(spans.length > 0 && spans[0].getForegroundColor() == 0xfffe6063);
    }
}
