/*
 * Drives BackUpActivity against a MockWebServer that plays a WebDAV folder. Login JSON is pushed
 * to the app's ControlServer at sync/sendWebDavBean, then the test checks listing, uploading a
 * backup, restoring it and the exit-backup toggle. The fake server answers 401 to any request
 * without the expected Authorization header, stores PUT bodies, serves GET bodies from files, and
 * answers everything else with a 207 multistatus. That listing marks /dav/ as a collection and
 * gives each file a modified time one hour later than the one before.
 */
package com.github.tvbox.osc.ui.activity;

import static com.github.tvbox.osc.ui.activity.PlayActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.androidx.ControlServer;
import com.androidx.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import xbysc.qkl.R;

@RunWith(RobolectricTestRunner.class)
public class BackUpActivityTest {
    /**
     * A TreeMap keeps paths sorted, so hours are handed out in name order; the folder starts with
     * one empty /dav/1.zip.
     */
    private final Map<String, byte[]> files = new TreeMap<>(Map.of("/dav/1.zip", new byte[0]));
    private final MockWebServer webDav = new MockWebServer();
    private final BackUpActivity activity = Robolectric.buildActivity(BackUpActivity.class).setup().get();

    /** The WebDav folder /dav/ of user u, password p; files are dated in name order. */
    public BackUpActivityTest() {
        webDav.setDispatcher(new Dispatcher() {
            @Override
            public synchronized MockResponse dispatch(RecordedRequest request) {
                if (!"Basic dTpw".equals(request.getHeader("Authorization"))) return new MockResponse().setResponseCode(401);
                // A PUT has no early return, so after storing the body it still gets the listing
                // response.
                if (request.getMethod().equals("PUT")) files.put(request.getPath(), request.getBody().readByteArray());
                if (request.getMethod().equals("GET")) return new MockResponse().setBody(new Buffer().write(files.get(request.getPath())));
                // The folder entry is marked as a collection, so the listing task drops it as a
                // directory.
                String xml = "<d:multistatus xmlns:d=\"DAV:\"><d:response><d:href>/dav/</d:href><d:collection/></d:response>";
                int hour = 0;
                for (String href : files.keySet()) {
                    // The first file gets 01:00, the second 02:00, so a later name reads as newer.
                    xml += "<d:response><d:href>" + href + "</d:href><d:getlastmodified>Mon, 01 Jan 2024 0" + ++hour
                            + ":00:00 GMT</d:getlastmodified></d:response>";
                }
                return new MockResponse().setResponseCode(207).setBody(xml + "</d:multistatus>");
            }
        });
    }

    private void sendLogin(String password) throws IOException {
        // The JSON holds the server's /dav/ URL, user u and the given password; the response is
        // closed without being read.
        String login = "{\"url\":\"" + webDav.url("/dav/") + "\",\"name\":\"u\",\"pwd\":\"" + password + "\"}";
        new OkHttpClient().newCall(new Request.Builder().url(ControlServer.get().getAddress(true) + "sync/sendWebDavBean")
                .post(RequestBody.create(login.getBytes())).build()).execute().close();
    }

    private String row(int position) {
        // Renders the adapter's row at position and reads its text, assuming that row view is a
        // TextView.
        return ((TextView) activity.getAdapter().getView(position, null, activity.recyclerView)).getText().toString();
    }

    @Test
    public void listsBacksUpRestoresAndSwitches() throws Exception {
        // Before any login, tapping WebDAV backup only shows the prompt toast.
        activity.findViewById(R.id.llWebDavBackup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请用手机版影视仓登录并推送webdav登录信息后重试", ShadowToast.getTextOfLatestToast());

        // A wrong password ends in the 401 toast and an empty list.
        sendLogin("wrong");
        waitFor(() -> "401 Client Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, activity.getAdapter().getCount());
        // The right password lists a header row with the folder URL and a row for 1.zip.
        sendLogin("p");
        waitFor(() -> activity.getAdapter().getCount() == 2);
        assertEquals(webDav.url("/dav/").toString(), row(0));
        assertEquals("1.zip", row(1));

        // The backup stores the current api_url and uploads a zip named with 14 digits; being
        // newest, it lands in row 1, right under the header.
        Prefs.put("api_url", "http://saved/api.json");
        activity.findViewById(R.id.llBackup).performClick();
        waitFor(() -> activity.getAdapter().getCount() == 3);
        assertTrue(row(1).matches("\\d{14}\\.zip"));

        // Restoring the backup in row 1 must bring back the api_url saved at backup time.
        Prefs.put("api_url", "http://changed/api.json");
        activity.getAdapter().getView(1, null, activity.recyclerView).performClick();
        waitFor(() -> Prefs.get("api_url", "").equals("http://saved/api.json"));

        // The exit toggle flips its label and turns the WEB_DAV_BACK_UP preference on.
        TextView exitText = activity.findViewById(R.id.exitBackUpText);
        assertEquals("关", exitText.getText().toString());
        activity.findViewById(R.id.exitBackUp).performClick();
        assertEquals("开", exitText.getText().toString());
        assertTrue(Prefs.get("WEB_DAV_BACK_UP", false));
    }
}
