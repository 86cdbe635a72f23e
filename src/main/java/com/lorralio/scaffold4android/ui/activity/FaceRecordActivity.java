/*
 * filePath links the two steps. The layout's take-photo button goes through TakePhotoConfig into
 * TakePhoto, whose takeSuccess stores the compressed image path and previews it, and the upload
 * button posts that file with the user key. The button stays unclickable from the tap until the
 * handler answers, and the handler then closes the screen, passes the reply to the app bus or
 * shows a message.
 */
package com.lorralio.scaffold4android.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TResult;
import com.lorralio.scaffold4android.AppContext;
import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.TakePhotoConfig;
import com.lorralio.scaffold4android.api.remote.EduApi;
import com.lorralio.scaffold4android.model.UploadResult;
import com.lorralio.scaffold4android.util.GsonUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;
import java.io.File;

/**
 * Takes a face photo through TakePhoto (as UploadActivity does), shows it and uploads it as the
 * member's face image. After code 1 the screen closes, and the home screen's userInfo on resume
 * brings the new image to the avatar.
 */
public class FaceRecordActivity extends TakePhotoActivity implements OnTitleBarListener {
    private TakePhotoConfig takePhotoConfig;
    private ImageView ivFace;
    private Button uploadbtn;
    private String filePath;

    /**
     * Both callbacks restore the button; in onSuccess that line follows the catch, so it runs even
     * when parsing fails.
     */
    private AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                // A parse error, or a reply without systemMsg, falls into the catch and shows the
                // parse-error toast.
                UploadResult responseData = GsonUtil.toBean(new ByteArrayInputStream(responseBody), UploadResult.class);
                if (responseData.getSystemMsg().getCode() == 1) {
                    ToastUtils.show("上传成功");
                    // RESULT_OK lets a caller that started this screen for a result know that the
                    // face was stored.
                    setResult(RESULT_OK);
                    finish();
                } else if (responseData.getSystemMsg().getCode() == 2) {
                    AppContext.getInstance().getRxBusSingleton().send(responseData.getSystemMsg());
                } else {
                    ToastUtils.show("" + responseData.getSystemMsg().getMsg());
                }
            } catch (Exception e) {
                ToastUtils.show("服务端数据解析错误");
                e.printStackTrace();
            }
            uploadbtn.setClickable(true);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            ToastUtils.show("上传失败");
            uploadbtn.setClickable(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept so that TakePhotoConfig can find its source radio group inside
        // it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_face_record, null);
        setContentView(contentView);

        takePhotoConfig = TakePhotoConfig.of(contentView);
        ivFace = findViewById(R.id.iv_face);
        uploadbtn = findViewById(R.id.uploadbtn);
        TitleBar titleBar = findViewById(R.id.titleBar);
        // This is not a MyActivity, so the title bar listener is wired here; only the left button
        // acts.
        titleBar.setOnTitleBarListener(this);
        uploadbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to upload until takeSuccess has stored a path.
                if (filePath != null) {
                    uploadbtn.setClickable(false);
                    // The stored user key goes as the token field.
                    EduApi.upLoadFace(AppContext.getInstance().getUserKey(), new File(filePath), handler);
                }
            }
        });
    }

    /**
     * The layout's take-photo button (android:onClick) lands here.
     */
    public void onClick(View view) {
        // getTakePhoto returns TakePhotoActivity's instance, which reports a taken photo back
        // through takeSuccess.
        takePhotoConfig.onClick(view, getTakePhoto());
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the first image counts, and its compressed copy is what gets previewed and
        // uploaded; a later pick replaces the path.
        filePath = result.getImages().get(0).getCompressPath();
        Glide.with(this).load(new File(filePath)).into(ivFace);
    }

    @Override
    public void onLeftClick(View v) {
        // Leaves without setting a result.
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }
}
