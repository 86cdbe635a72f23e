package com.lorralio.scaffold4android;

import android.net.Uri;
import android.view.View;
import android.widget.RadioGroup;

import com.jph.takephoto.app.TakePhoto;

import java.io.File;

/**
 * Reads the photo source chosen in activity_image_upload (camera or gallery) and starts TakePhoto
 * with it when the layout's take-photo button is clicked.
 */
public class TakePhotoConfig {
    private View rootView;
    private RadioGroup rgFrom;

    private TakePhotoConfig(View rootView) {
        this.rootView = rootView;
        rgFrom = rootView.findViewById(R.id.rgFrom);
    }

    public static TakePhotoConfig of(View rootView) {
        return new TakePhotoConfig(rootView);
    }

    /**
     * The camera writes its photo into a new file under the app's external cache dir; the gallery
     * hands back the picked image.
     */
    public void onClick(View view, TakePhoto takePhoto) {
        if (rgFrom.getCheckedRadioButtonId() == R.id.rbFile) {
            takePhoto.onPickFromGallery();
        } else {
            File file = new File(rootView.getContext().getExternalCacheDir(), "/temp/" + System.currentTimeMillis() + ".jpg");
            file.getParentFile().mkdirs();
            takePhoto.onPickFromCapture(Uri.fromFile(file));
        }
    }
}
