package com.lorralio.scaffold4android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** 
 * @className: UploadResult
 * @classDescription: 头像上传返回数据
 */
public class UploadResult implements Serializable
{

	/**
	 * @fieldName: systemMsg
	 * @fieldType: SystemMsg 
	 * @Description: 消息返回
	 */ 
	@SerializedName("SystemMsg")
	private SystemMsg systemMsg;
	/**
	 * @fieldName: imageUrl
	 * @fieldType: String 
	 * @Description: 图片地址
	 */ 
	@SerializedName("ImgUrl")
	private String imageUrl;

    /**
     * Gson reads the message from the capitalized key "SystemMsg".
     */
    public SystemMsg getSystemMsg() {
		return systemMsg;
	}

	public void setSystemMsg(SystemMsg systemMsg) {
		this.systemMsg = systemMsg;
	}

	/**
	 * The JSON key is "ImgUrl", not the field name.
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

}
