package com.lorralio.scaffold4android.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * @className: SystemMsg
 * @classDescription: 配置提示信息
 */
public class SystemMsg implements Serializable {

    /**
	 * @fieldName: code
	 * @fieldType: int 
	 */ 
	@SerializedName("Code")
	private int code;
	/**
	 * @fieldName: msg
	 * @fieldType: String 
	 */ 
	@SerializedName("Msg")
	private String msg;
	
		public void setCode(int code){
		this.code = code;
	}
	public int getCode(){
		return this.code;
	}
	public void setMsg(String msg){
		this.msg = msg;
	}
	public String getMsg(){
		return this.msg;
	}

	/**
	 * Code is 0 when missing or non-numeric. Msg is null when absent or JSON null.
	 */
	public SystemMsg(JSONObject jsonObject)
    {
        if (jsonObject == null)
            return;
        this.code = jsonObject.optInt("Code");
        this.msg = jsonObject.isNull("Msg") ? null : (String) jsonObject.opt("Msg");
    }

    /**
     * A null Msg is left out of the output; Code is always written.
     */
    public JSONObject toJsonObject()
    {
        JSONObject result = new JSONObject();
        try
        {
            result.put("Code", code);
            result.put("Msg", msg);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return result;
    }
    
}
