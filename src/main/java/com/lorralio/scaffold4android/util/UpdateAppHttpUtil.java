/*
 * Serves the update library's download requests. It signals the start to the callback, then
 * fetches the url into path/fileName through ApiHttpClient. Progress, the finished file or the
 * error message are forwarded to that same callback.
 */
package com.lorralio.scaffold4android.util;

import com.lorralio.scaffold4android.api.ApiHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.vector.update_app.HttpManager;

import cz.msebera.android.httpclient.Header;

import java.io.File;

/**
 * The HttpManager the update download goes through: fetches the file with the app's AsyncHttpClient.
 */
public class UpdateAppHttpUtil implements HttpManager {

    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        callback.onBefore();
        ApiHttpClient.getDirect(url, new FileAsyncHttpResponseHandler(new File(path, fileName)) {
            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // Casting to float avoids integer division: 512 of 2048 bytes reports 0.25, not 0.
                callback.onProgress(bytesWritten / (float) totalSize, totalSize);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                callback.onResponse(file);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                callback.onError(throwable.getMessage());
            }
        });
    }
}
