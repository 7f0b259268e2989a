package com.github;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        error.setStackTrace(new StackTraceElement[]{new StackTraceElement("java.lang.Thread", "run", "Thread.java", 1),
                new StackTraceElement("xbysc.qkl.Main", "start", "Main.java", 7)});
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CrashActivity.class.getName(), intent.getComponent().getClassName());
        CrashActivity activity = Robolectric.buildActivity(CrashActivity.class, intent).setup().get();

        Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.crash_log_tv)).getText();
        String shown = text.toString();
        assertFalse(shown.contains("phoneInfo"));
        for (String line : new String[]{"java.lang.IllegalStateException: boom", "xbysc.qkl.Main.start", "java.lang.Thread"}) {
            ForegroundColorSpan[] spans = text.getSpans(shown.indexOf(line), shown.indexOf(line) + 1, ForegroundColorSpan.class);
            assertEquals(line.startsWith("java.lang.Thread") ? 0 : 0xfffe6063, spans.length == 0 ? 0 : spans[0].getForegroundColor());
        }

        activity.onBackPressed();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                shadowOf(app).getNextStartedActivity().getComponent());
    }
}
