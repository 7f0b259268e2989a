/*
 * Root for temporary files is the app's private files directory.
 */
package com.androidx;

import com.github.tvbox.osc.base.App;

import java.io.File;

public final class StoragePaths {

    public static File getRootDir() {
        return App.getInstance().getFilesDir();
    }
}
