/*
 * Shows the signed-in user's verification details. The current user key is sent through
 * EduApi.verify from initData and again on every onResume. One shared handler parses the reply
 * into verifyInfo: code 1 with a detail block fills the labels through fillUI, code 2 sends the
 * system message over the app's RxBus, and any other code is shown as a toast.
 */
package com.lorralio.scaffold4android.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.lorralio.scaffold4android.AppContext;
import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.api.remote.EduApi;
import com.lorralio.scaffold4android.common.MyActivity;
import com.lorralio.scaffold4android.model.VerifyInfoResult;
import com.lorralio.scaffold4android.util.GsonUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;

public class StudentInfoActivity extends MyActivity {

	@BindView(R.id.name)
	TextView name;
	@BindView(R.id.dialog_apply_sex)
	TextView dialog_apply_sex;
	@BindView(R.id.dialog_apply_birthday)
	TextView dialog_apply_birthday;
	@BindView(R.id.dialog_apply_cultrue)
	TextView dialog_apply_cultrue;
	@BindView(R.id.dialog_apply_address)
	TextView dialog_apply_address;
	@BindView(R.id.dialog_apply_mobile)
	TextView dialog_apply_mobile;
	@BindView(R.id.dialog_apply_cardnum)
	TextView dialog_apply_cardnum;
	@BindView(R.id.dialog_apply_drivetype)
	TextView dialog_apply_drivetype;
	@BindView(R.id.dialog_apply_fristdrivetime)
	TextView dialog_apply_fristdrivetime;
	@BindView(R.id.dialog_apply_Certificatenum)
	TextView dialog_apply_Certificatenum;

	@BindView(R.id.dialog_apply_type)
	TextView dialog_apply_type;
	@BindView(R.id.dialog_apply_ccfzrq)
	TextView dialog_apply_ccfzrq;
	@BindView(R.id.dialog_apply_bcfzrq)
	TextView dialog_apply_bcfzrq;
	@BindView(R.id.dialog_apply_yxqjzrq)
	TextView dialog_apply_yxqjzrq;

	/**
	 * Holds the last parsed reply; fillUI reads from it and is called only after it has been set.
	 */
	private VerifyInfoResult verifyInfo;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_studentinfo;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {
		EduApi.verify(AppContext.getInstance().getUserKey(), mHandler);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the request on every resume, so the details refresh after the user returns from
		// another screen.
		EduApi.verify(AppContext.getInstance().getUserKey(), mHandler);
	}

	protected AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			try {
				verifyInfo = GsonUtil.toBean(new ByteArrayInputStream(responseBody), VerifyInfoResult.class);
				// A null anywhere along the getSystemData().getSystemMsg() chain throws and is
				// reported as a parse error.
				if (verifyInfo.getSystemData().getSystemMsg().getCode() == 1) {
					if (verifyInfo.getAuthentDetail() != null) {
						fillUI();
					}
				} else if (verifyInfo.getSystemData().getSystemMsg().getCode() == 2) {
					AppContext.getInstance().getRxBusSingleton().send(verifyInfo.getSystemData().getSystemMsg());
				} else {
					// Concatenating with "" turns a null message into the text "null" instead of
					// throwing.
					toast("" + verifyInfo.getSystemData().getSystemMsg().getMsg());
				}
			} catch (Exception e) {
				toast("服务端数据解析错误");
				e.printStackTrace();
			}
		}

		// Empty, so network failures leave the labels unchanged and show nothing.
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							  Throwable error) {
		}
	};

	private void fillUI() {
		name.setText("" + verifyInfo.getAuthentDetail().getName());
		// A sex of 0 shows "男" (male); any other value shows "女" (female).
		dialog_apply_sex.setText(verifyInfo.getAuthentDetail().getSex() == 0 ? "男" : "女");
		dialog_apply_birthday.setText("" + verifyInfo.getAuthentDetail().getBirthday());
		dialog_apply_address.setText("" + verifyInfo.getAuthentDetail().getMemAddress());
		dialog_apply_mobile.setText("" + verifyInfo.getAuthentDetail().getMemTelephone());
		dialog_apply_cardnum.setText("" + verifyInfo.getAuthentDetail().getMemCardNo());
		dialog_apply_drivetype.setText("" + verifyInfo.getAuthentDetail().getCertificateType());
		dialog_apply_fristdrivetime.setText("" + verifyInfo.getAuthentDetail().getCertificateBeginDate());

		dialog_apply_Certificatenum.setText("" + verifyInfo.getAuthentDetail().getCertificateId());
		dialog_apply_type.setText("" + verifyInfo.getAuthentDetail().getCertificateType());
		dialog_apply_ccfzrq.setText("" + verifyInfo.getAuthentDetail().getCertificateBeginDate());
		dialog_apply_bcfzrq.setText("" + verifyInfo.getAuthentDetail().getCertificateGrantDate());
		dialog_apply_yxqjzrq.setText("" + verifyInfo.getAuthentDetail().getCertificateEndDate());


	}

}
