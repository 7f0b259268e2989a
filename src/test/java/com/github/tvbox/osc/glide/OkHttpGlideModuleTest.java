package com.github.tvbox.osc.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.androidx.DecodeFormat;
import com.androidx.DiskCacheStrategy;
import com.androidx.GlideUrl;
import com.androidx.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import me.jessyan.autosize.utils.AutoSizeUtils;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class OkHttpGlideModuleTest {

    @Test
    public void urlOptionsBecomeHeadersAndDefaultsAreSet() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("png"));
            server.enqueue(new MockResponse().setBody("png"));
            OkHttpUrlLoader.Factory loader = Glide.get().getRegistry().getFactory();

            loader.open(new GlideUrl(server.url("/a.png") + "@User-Agent=UA1@Referer=http://ref/x@Cookie=k=v")).close();
            RecordedRequest plain = server.takeRequest();
            assertEquals("/a.png", plain.getPath());
            assertEquals("UA1", plain.getHeader("User-Agent"));
            assertEquals("http://ref/x", plain.getHeader("Referer"));
            assertEquals("k=v", plain.getHeader("Cookie"));

            String json = URLEncoder.encode("{\"X-Token\":\"t1\",\"User-Agent\":\"UA2\"}", "UTF-8");
            loader.open(new GlideUrl(server.url("/b.png") + "@Headers=" + json + "@Cookie=k=v")).close();
            RecordedRequest custom = server.takeRequest();
            assertEquals("/b.png", custom.getPath());
            assertEquals("t1", custom.getHeader("X-Token"));
            assertEquals("UA2", custom.getHeader("User-Agent"));
            assertNull(custom.getHeader("Cookie"));
        }
        RequestOptions options = Glide.get().getDefaultRequestOptions();
        assertEquals(DecodeFormat.PREFER_RGB_565, options.options.get(DiskCacheStrategy.b));
        assertEquals(AutoSizeUtils.mm2px(RuntimeEnvironment.getApplication(), 214), options.width);
        assertEquals(AutoSizeUtils.mm2px(RuntimeEnvironment.getApplication(), 280), options.height);
    }
}
