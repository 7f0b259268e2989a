// Stand-in for sardine-android's DavResource: one entry of a WebDav folder listing.
package com.thegrizzlylabs.sardineandroid;

import java.util.Date;

/**
 * Unlike sardine, getDisplayName falls back to the href's last segment when displayname is absent.
 */
public class DavResource {
    private final String href;
    private final String displayName;
    private final boolean directory;
    private final Date modified;

    public DavResource(String href, String displayName, boolean directory, Date modified) {
        this.href = href;
        this.displayName = displayName;
        this.directory = directory;
        this.modified = modified;
    }

    public String getDisplayName() {
        if (displayName != null && !displayName.isEmpty()) return displayName;
        String path = href.endsWith("/") ? href.substring(0, href.length() - 1) : href;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getHref() {
        return href;
    }

    public boolean isDirectory() {
        return directory;
    }

    public Date getModified() {
        return modified;
    }
}
