package com.lorralio.scaffold4android.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

public class ConfigKey implements Serializable
{

	/**
	 * @fieldName: ImgNumber
	 * @fieldType: String 
	 * @Description:图片张数
	 */
	@SerializedName("ImgNumber")
	private String imgNumber;
	/**
	 * @fieldName: IsTestIOS
	 * @fieldType: String 
	 * @Description: apple上检测
	 */
	@SerializedName("IsTestIOS")
	private String isTestIOS;
	
	/**
	 * @return the imgNumber
	 */
	public String getImgNumber() {
		return imgNumber;
	}
	/**
	 * @param imgNumber the imgNumber to set
	 */
	public void setImgNumber(String imgNumber) {
		this.imgNumber = imgNumber;
	}
	/**
	 * @return the isTestIOS
	 */
	public String getIsTestIOS() {
		return isTestIOS;
	}
	/**
	 * @param isTestIOS the isTestIOS to set
	 */
	public void setIsTestIOS(String isTestIOS) {
		this.isTestIOS = isTestIOS;
	}


	/**
	 * A null object leaves both fields null. Each key must be absent or a JSON string; any other
	 * value, JSON null included, fails the cast.
	 */
	public ConfigKey(JSONObject jsonObject)
    {
        if (jsonObject == null)
            return;
        this.imgNumber = (String) jsonObject.opt("ImgNumber");
        this.isTestIOS = (String) jsonObject.opt("IsTestIOS");
    }

    /**
     * A null field is left out of the result rather than written as null, because put with a null
     * value removes the key.
     */
    public JSONObject toJsonObject()
    {
        JSONObject result = new JSONObject();
        try
        {
            result.put("ImgNumber", imgNumber);
            result.put("IsTestIOS", isTestIOS);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return result;
    }
}
