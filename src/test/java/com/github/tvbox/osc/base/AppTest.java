/*
 * Robolectric tests of App-wide setup. The first test feeds a two-frame stack to the default
 * uncaught-exception handler and checks that CrashActivity is launched. That screen must hide
 * "phoneInfo", colour the exception line and the xbysc.qkl.Main frame 0xfffe6063 and leave the
 * java.lang.Thread frame uncoloured. Back must relaunch the app's launch activity, and
 * "popup_crash" reports of "" and "no marker" must be shown exactly as given. The second test
 * checks how Glide's OkHttp loader turns "@Name=value" URL suffixes into request headers, and
 * checks Glide's default request options.
 */
package com.github.tvbox.osc.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.request.RequestOptions;
import com.github.CrashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.jessyan.autosize.utils.AutoSizeUtils;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import xbysc.qkl.R;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The application singleton that Robolectric creates for the test.
     */
    private final App app = App.getInstance();

    @Test
    public void uncaughtExceptionShowsHighlightedReportAndBackRelaunches() {
        IllegalStateException error = new IllegalStateException("boom");
        // One framework frame and one frame in xbysc.qkl.Main, so both coloured and uncoloured
        // lines appear in the report.
        error.setStackTrace(new StackTraceElement[]{new StackTraceElement("java.lang.Thread", "run", "Thread.java", 1),
                new StackTraceElement("xbysc.qkl.Main", "start", "Main.java", 7)});
        // Invoking the handler directly simulates a crash without throwing on the test thread.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
        // The handler must have started an activity, and this reads that intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CrashActivity.class.getName(), intent.getComponent().getClassName());
        CrashActivity activity = Robolectric.buildActivity(CrashActivity.class, intent).setup().get();

        Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.crash_log_tv)).getText();
        String shown = text.toString();
        // The report shown must not contain the "phoneInfo" section.
        assertFalse(shown.contains("phoneInfo"));
        for (String line : new String[]{"java.lang.IllegalStateException: boom", "xbysc.qkl.Main.start", "java.lang.Thread"}) {
            // Looks at the span covering each line's first character; a line without a span counts
            // as colour 0, which the Thread frame must be.
            ForegroundColorSpan[] spans = text.getSpans(shown.indexOf(line), shown.indexOf(line) + 1, ForegroundColorSpan.class);
            assertEquals(line.startsWith("java.lang.Thread") ? 0 : 0xfffe6063, spans.length == 0 ? 0 : spans[0].getForegroundColor());
        }
        // Back must start the package's launch activity.
        activity.onBackPressed();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                shadowOf(app).getNextStartedActivity().getComponent());
        // These reports must pass through unchanged.
        for (String report : new String[]{"", "no marker"}) {
            TextView view = Robolectric.buildActivity(CrashActivity.class, new Intent().putExtra("popup_crash", report)).setup().get().findViewById(R.id.crash_log_tv);
            assertEquals(report, view.getText().toString());
        }
    }

    @Test
    public void imageUrlOptionsBecomeHeadersAndDefaultsAreSet() throws Exception {
        OkHttpUrlLoader.Factory loader = Glide.get().getRegistry().getFactory();
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse());
            server.enqueue(new MockResponse());
            loader.open(new GlideUrl(server.url("/a.png") + "@User-Agent=UA@Referer=http://ref/@Cookie=k=v")).close();
            RecordedRequest request = server.takeRequest();
            assertEquals("/a.png UA http://ref/ k=v", request.getPath() + " " + request.getHeader("User-Agent") + " "
                    + request.getHeader("Referer") + " " + request.getHeader("Cookie"));
            // With a Headers option, header X is set to t and the separate Cookie option is not
            // sent.
            loader.open(new GlideUrl(server.url("/b.png") + "@Headers=%7B%22X%22%3A%22t%22%7D@Cookie=k=v")).close();
            request = server.takeRequest();
            assertEquals("/b.png t", request.getPath() + " " + request.getHeader("X"));
            assertNull(request.getHeader("Cookie"));
        }
        RequestOptions options = Glide.get().getDefaultRequestOptions();
        // Decoding prefers RGB_565, and the default target size is 214 by 280 mm converted to
        // pixels.
        assertEquals(DecodeFormat.PREFER_RGB_565, options.options.get(Downsampler.DECODE_FORMAT));
        assertEquals(AutoSizeUtils.mm2px(app, 214), options.width);
        assertEquals(AutoSizeUtils.mm2px(app, 280), options.height);
    }
}
