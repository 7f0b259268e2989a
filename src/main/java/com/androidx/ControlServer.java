/*
 * Embedded NanoHTTPD server on fixed port 9978 that answers a single route. A POST to
 * /sync/sendWebDavBean carries WebDAV settings as JSON in the postData form field. The settings
 * are parsed with Gson and saved through WebDavStore, then a RefreshEvent of type 31 is posted on
 * EventHub. Any other method or path gets 404, and a body that fails to parse gets 400 with the
 * error message.
 */
package com.androidx;

import com.github.tvbox.osc.ui.activity.mobile.bean.WebDavBackUpBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public final class ControlServer extends NanoHTTPD {
    public static final int PORT = 9978;
    private static final ControlServer SERVER = new ControlServer();

    private ControlServer() {
        super(PORT);
    }

    public static ControlServer get() {
        return SERVER;
    }

    public String getAddress(boolean local) {
        return "http://" + (local ? "127.0.0.1" : lanAddress()) + ":" + PORT + "/";
    }

    private static String lanAddress() {
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) return address.getHostAddress();
                }
            }
        } catch (SocketException ignored) {
        }
        return "127.0.0.1";
    }

    @Override
    public Response serve(IHTTPSession session) {
        if (session.getMethod() != Method.POST || !session.getUri().equals("/sync/sendWebDavBean")) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
        }
        Map<String, String> body = new HashMap<>();
        try {
            session.parseBody(body);
        } catch (IOException | ResponseException e) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, e.getMessage());
        }
        WebDavStore.INSTANCE.save(new Gson().fromJson(body.get("postData"), WebDavBackUpBean.class));
        EventHub.getDefault().post(new RefreshEvent(31));
        return newFixedLengthResponse("ok");
    }
}
