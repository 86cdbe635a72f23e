/*
 * Lets the user capture or pick photos, previews them two to a row, and uploads the first photo's
 * compressed file with the id, time and status extras this screen was started with. Capture runs
 * through the TakePhotoActivity base class: layout clicks go to the photo config, and takeSuccess
 * passes the images to showImg, which sets filePath. The upload button does nothing until filePath
 * is set, then disables itself until the response handler re-enables it. A reply code of 1 returns
 * RESULT_OK to the caller and closes the screen; the back key returns RESULT_CANCELED instead.
 */
package com.lorralio.scaffold4android.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.lorralio.scaffold4android.AppContext;
import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.TakePhotoConfig;
import com.lorralio.scaffold4android.api.remote.EduApi;
import com.lorralio.scaffold4android.model.UploadResult;
import com.lorralio.scaffold4android.util.GsonUtil;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;

public class UploadActivity extends TakePhotoActivity implements OnTitleBarListener {
    private TakePhotoConfig takePhotoConfig;
    Button uploadbtn;
    /**
     * Compressed path of the first image from the latest successful capture; it stays null until
     * takeSuccess runs.
     */
    String filePath;
    LinearLayout llContainerTemp;
    /**
     * id, time and status come from the starting intent's string extras and are sent unchanged
     * with the upload; a missing extra is null.
     */
    String id;
    String time;
    String status;
    private TitleBar mTitleBar;

    /**
     * Handles the reply to every upload; both callbacks end by making the upload button clickable
     * again, so only one upload is in flight at a time.
     */
    private AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            UploadResult responseData = null;
            String str = new String(responseBody);
            try {
                // If parsing throws, responseData stays null, so only a parse error is shown and
                // the button is re-enabled.
                responseData = GsonUtil.toBean(new ByteArrayInputStream(responseBody), UploadResult.class);
            } catch (Exception e) {
                Toast.makeText(UploadActivity.this, "服务端数据解析错误", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
            if (responseData != null) {
                // The caller receives RESULT_OK, with this screen's own starting intent as the
                // data, before the screen closes.
                if (responseData.getSystemMsg().getCode() == 1) {
                    Toast.makeText(UploadActivity.this, "上传成功", Toast.LENGTH_LONG).show();
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else if(responseData.getSystemMsg().getCode() == 2) {
                    // Code 2 neither finishes this screen nor shows a message; the system message
                    // goes to the app bus, which opens the login page.
                    AppContext.getInstance().getRxBusSingleton().send(responseData.getSystemMsg());
                } else {
                    // Code 8 also offers the face re-record dialog; for it and every other code
                    // the server message is toasted, and the empty-string prefix turns a null
                    // message into the text "null".
                    if (responseData.getSystemMsg().getCode() == 8) {
                        showDialog();
                    }
                    Toast.makeText(UploadActivity.this, "" + responseData.getSystemMsg().getMsg(), Toast.LENGTH_LONG).show();
                }
            }
            uploadbtn.setClickable(true);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // filePath is kept, so the user can press upload again without retaking the photo.
            Toast.makeText(UploadActivity.this, "上传失败", Toast.LENGTH_LONG).show();
            uploadbtn.setClickable(true);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_image_upload, null);
        setContentView(contentView);

        id = getIntent().getStringExtra("id");
        time = getIntent().getStringExtra("time");
        status = getIntent().getStringExtra("status");
        takePhotoConfig = TakePhotoConfig.of(contentView);
        llContainerTemp = findViewById(R.id.ll_container_temp);
        uploadbtn = findViewById(R.id.uploadbtn);
        mTitleBar = findViewById(R.id.titleBar);
        mTitleBar.setOnTitleBarListener(this);
        uploadbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filePath != null) {
                    // re-enabled by the upload response handler
                    uploadbtn.setClickable(false);
                    File upfile = new File(filePath);
                    // The user key is read from the app singleton at click time.
                    EduApi.UpLoadImage(AppContext.getInstance().getUserKey(), upfile, id, time, status, handler);
                }
            }
        });
    }

    /**
     * Public so views can route their clicks here; the config gets the clicked view together with
     * the base class's TakePhoto instance.
     */
    public void onClick(View view) {
        takePhotoConfig.onClick(view, getTakePhoto());
    }


    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only success is handled here; a cancel or failure leaves any earlier preview and
        // filePath in place.
        showImg(result.getImages());
    }

    /**
     * Rebuilds the preview from scratch by hiding the placeholder and removing old rows. Example:
     * 5 images give rows (0,1) and (2,3) from the loop, then image 4 alone.
     */
    private void showImg(ArrayList<TImage> images) {
        llContainerTemp.setVisibility(View.GONE);

        LinearLayout llImages = findViewById(R.id.llImages);
        llImages.removeAllViews();
        filePath = images.get(0).getCompressPath();
        int n = images.size();

        // The bound n - 1 keeps i + 1 in range, so only full pairs are laid out here; with n = 3
        // the loop runs once, for i = 0.
        for (int i = 0; i < n - 1; i += 2) {
            View rowView = LayoutInflater.from(this).inflate(R.layout.view_layout_image_show, null);
            ImageView imgShow1 = rowView.findViewById(R.id.imgShow1);
            ImageView imgShow2 = rowView.findViewById(R.id.imgShow2);
            Glide.with(this)
                    .load(
                            new File(images.get(i).getCompressPath())
                    )
                    .into(imgShow1);

            Glide.with(this)
                    .load(
                            new File(images.get(i + 1).getCompressPath())
                    )
                    .into(imgShow2);
            llImages.addView(rowView);
        }
        if (images.size() % 2 == 1) {
            View rowView = LayoutInflater.from(this).inflate(R.layout.view_layout_image_show, null);
            ImageView imgShow1 = rowView.findViewById(R.id.imgShow1);
            Log.i("showImg", images.get(images.size() - 1).toString());
            Log.i("showImg", new File(images.get(images.size() - 1).getCompressPath()).toString());
            // If the row has no first image view, a toast is shown and the leftover image is not
            // added; rows already added stay.
            if (null == imgShow1) {
                Toast.makeText(this, "图片解析异常", Toast.LENGTH_LONG).show();
                return;
            }
            Glide.with(this)
                    .load(
                            new File(images.get(images.size() - 1).getCompressPath())
                    )
                    .into(imgShow1);
            llImages.addView(rowView);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // RESULT_CANCELED here makes Video1Activity close as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED, getIntent());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirming opens FaceRecordActivity on top of this screen, which stays open; cancelling only
     * closes the dialog.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_logo);
        builder.setTitle("温馨提示");//弹窗
        builder.setMessage("人脸识别不通过，是否进行人脸补录？");//弹窗文字
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent();
                intent.setClass(UploadActivity.this, FaceRecordActivity.class);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.show();
    }

    @Override
    public void onLeftClick(View v) {
        // No result is set here, so the caller receives the default RESULT_CANCELED.
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

}
