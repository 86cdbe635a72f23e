// Stand-in for the app-update library (com.vector.update_app): the HTTP layer the app hands to the
// library, through which the update download fetches the apk.
package com.vector.update_app;

import java.io.File;

public interface HttpManager {

    void download(String url, String path, String fileName, FileCallback callback);

    interface FileCallback {
        void onBefore();

        void onProgress(float progress, long total);   // progress 0..1

        void onError(String error);

        void onResponse(File file);
    }
}
