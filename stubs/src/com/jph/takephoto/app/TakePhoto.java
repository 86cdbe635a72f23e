// Stand-in for TakePhoto's TakePhoto (the photo library is not available here): asks Android's camera
// or gallery for an image through startActivityForResult and hands the image file back to the
// TakePhotoActivity (takeSuccess / takeFail / takeCancel). No cropping, no compression.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhoto {
    static final int REQUEST_CAPTURE = 1001;
    static final int REQUEST_GALLERY = 1002;

    private final TakePhotoActivity activity;
    private Uri outUri;

    public TakePhoto(TakePhotoActivity activity) {
        this.activity = activity;
    }

    /** Starts the camera; it writes the photo into outUri (a file: uri). */
    public void onPickFromCapture(Uri outUri) {
        this.outUri = outUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        activity.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /** Starts the gallery; the picked image's uri comes back as the result data. */
    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /** Called by TakePhotoActivity.onActivityResult. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            activity.takeCancel();
            return;
        }
        if (requestCode == REQUEST_CAPTURE) {
            File file = new File(outUri.getPath());
            TResult result = TResult.of(TImage.of(file.getPath()));
            if (file.length() > 0) {
                activity.takeSuccess(result);
            } else {
                activity.takeFail(result, "no photo was taken");
            }
            return;
        }
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            activity.takeFail(null, "no image was picked");
            return;
        }
        if ("file".equals(uri.getScheme())) {
            activity.takeSuccess(TResult.of(TImage.of(uri.getPath())));
            return;
        }
        File file = new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            activity.takeFail(null, "the picked image could not be read: " + e);
            return;
        }
        activity.takeSuccess(TResult.of(TImage.of(file.getPath())));
    }
}
