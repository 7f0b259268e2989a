// Stand-in for sardine-android's OkHttpSardine: WebDav PROPFIND, PUT and GET over OkHttp, basic auth.
package com.thegrizzlylabs.sardineandroid.impl;

import com.thegrizzlylabs.sardineandroid.DavResource;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * WebDAV over the given client; list's depth-1 PROPFIND also returns the folder's own entry, and
 * non-2xx replies throw IOException.
 */
public class OkHttpSardine {
    private final OkHttpClient client;
    private String credentials;

    public OkHttpSardine(OkHttpClient client) {
        this.client = client;
    }

    public void setCredentials(String username, String password) {
        credentials = Credentials.basic(username, password);
    }

    public List<DavResource> list(String url) throws IOException {
        Request.Builder request = new Request.Builder().url(url).header("Depth", "1")
                .method("PROPFIND", RequestBody.create(new byte[0]));
        List<DavResource> resources = new ArrayList<>();
        try (Response response = execute(request)) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            NodeList entries = factory.newDocumentBuilder().parse(response.body().byteStream())
                    .getElementsByTagNameNS("DAV:", "response");
            for (int i = 0; i < entries.getLength(); i++) {
                Element entry = (Element) entries.item(i);
                // Only this one date pattern is accepted, so any other getlastmodified text fails
                // the whole listing with an IOException, where sardine tries several formats.
                String modified = text(entry, "getlastmodified");
                resources.add(new DavResource(text(entry, "href"), text(entry, "displayname"),
                        entry.getElementsByTagNameNS("DAV:", "collection").getLength() > 0,
                        modified == null ? null : new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(modified)));
            }
        } catch (ParseException | ParserConfigurationException | SAXException e) {
            throw new IOException(e);
        }
        return resources;
    }

    public void put(String url, byte[] data) throws IOException {
        execute(new Request.Builder().url(url).put(RequestBody.create(data))).close();
    }

    public InputStream get(String url) throws IOException {
        return execute(new Request.Builder().url(url)).body().byteStream();
    }

    private Response execute(Request.Builder request) throws IOException {
        if (credentials != null) request.header("Authorization", credentials);
        Response response = client.newCall(request.build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException(response.code() + " " + response.message());
        }
        return response;
    }

    private static String text(Element entry, String name) {
        NodeList nodes = entry.getElementsByTagNameNS("DAV:", name);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
    }
}
