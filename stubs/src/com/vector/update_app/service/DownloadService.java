// Stand-in for the app-update library (com.vector.update_app): holds the callback of an update download
// (the stand-in installs nothing, so the boolean answers are not read).
package com.vector.update_app.service;

import java.io.File;

public class DownloadService {

    public interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long totalSize);   // progress 0..1

        void setMax(long totalSize);

        boolean onFinish(File file);

        void onError(String msg);

        boolean onInstallAppAndAppOnForeground(File file);
    }
}
