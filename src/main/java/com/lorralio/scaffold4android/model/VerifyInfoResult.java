/*
 * Pairs an AuthentDetail with a SystemData block. Under Gson the annotations bind them to the JSON
 * keys Data and SystemData rather than to the field names.
 */
package com.lorralio.scaffold4android.model;

import com.google.gson.annotations.SerializedName;

/** 
 * @className: VerifyInfoResult
 * @classDescription: 实名认证结果
 */
public class VerifyInfoResult
{

	@SerializedName(value="Data")
	private AuthentDetail authentDetail;
	
	@SerializedName(value="SystemData")
	private SystemData systemData;

	public AuthentDetail getAuthentDetail() {
		return authentDetail;
	}

	public void setAuthentDetail(AuthentDetail authentDetail) {
		this.authentDetail = authentDetail;
	}

	public SystemData getSystemData() {
		return systemData;
	}

	public void setSystemData(SystemData systemData) {
		this.systemData = systemData;
	}

    
}
