package com.github.tvbox.osc.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.androidx.DecodeFormat;
import com.androidx.DiskCacheStrategy;
import com.androidx.GlideUrl;
import com.androidx.RequestOptions;
import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.jessyan.autosize.utils.AutoSizeUtils;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class OkHttpGlideModuleTest {

    @Test
    public void urlOptionsBecomeHeadersAndDefaultsAreSet() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse());
            server.enqueue(new MockResponse());
            Glide.get().getRegistry().getFactory().open(new GlideUrl(server.url("/a.png") + "@User-Agent=UA@Referer=http://ref/@Cookie=k=v")).close();
            RecordedRequest request = server.takeRequest();
            assertEquals("/a.png", request.getPath());
            assertEquals("UA", request.getHeader("User-Agent"));
            assertEquals("http://ref/", request.getHeader("Referer"));
            assertEquals("k=v", request.getHeader("Cookie"));

            Glide.get().getRegistry().getFactory().open(new GlideUrl(server.url("/b.png") + "@Headers=%7B%22X%22%3A%22t%22%7D@Cookie=k=v")).close();
            request = server.takeRequest();
            assertEquals("/b.png", request.getPath());
            assertEquals("t", request.getHeader("X"));
            assertNull(request.getHeader("Cookie"));
        }
        RequestOptions options = Glide.get().getDefaultRequestOptions();
        assertEquals(DecodeFormat.PREFER_RGB_565, options.options.get(DiskCacheStrategy.b));
        assertEquals(AutoSizeUtils.mm2px(RuntimeEnvironment.getApplication(), 214), options.width);
        assertEquals(AutoSizeUtils.mm2px(RuntimeEnvironment.getApplication(), 280), options.height);
    }
}
