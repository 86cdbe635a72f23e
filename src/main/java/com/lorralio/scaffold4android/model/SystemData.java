/*
 * Groups a ConfigKey and a SystemMsg and converts them to and from org.json objects under the
 * lower-case keys configKey and systemMsg. The SerializedName annotations give Gson the same keys.
 */
package com.lorralio.scaffold4android.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * @className: SystemData
 * @classDescription: 系统参数
 */
public class SystemData implements Serializable {

    /**
	 * @fieldName: configKey
	 * @fieldType: ConfigKey 
	 * @Description: 系统配置标记
	 */
	@SerializedName("configKey")
	private ConfigKey configKey;
	/**
	 * @fieldName: systemMsg
	 * @fieldType: SystemMsg 
	 * @Description: 弹出提示信息
	 */ 
	@SerializedName("systemMsg")
	private SystemMsg systemMsg;
	
		public void setConfigKey(ConfigKey configKey){
		this.configKey = configKey;
	}
	public ConfigKey getConfigKey(){
		return this.configKey;
	}
	public void setSystemMsg(SystemMsg systemMsg){
		this.systemMsg = systemMsg;
	}
	public SystemMsg getSystemMsg(){
		return this.systemMsg;
	}

	/**
	 * A non-null argument always yields two non-null parts, even when a key is missing, since both
	 * nested constructors return early on null. A null argument leaves both fields null.
	 */
	public SystemData(JSONObject jsonObject)
    {
        if (jsonObject == null)
            return;
        this.configKey = new ConfigKey(jsonObject.optJSONObject("configKey"));
        this.systemMsg = new SystemMsg(jsonObject.optJSONObject("systemMsg"));
    }

    /**
     * Needs both fields non-null. For example, input {"configKey":{"ImgNumber":"3"}} writes back
     * {"configKey":{"ImgNumber":"3"},"systemMsg":{"Code":0}}, because put removes null strings and
     * Code defaults to 0.
     */
    public JSONObject toJsonObject()
    {
        JSONObject result = new JSONObject();
        try
        {
            result.put("configKey", configKey.toJsonObject());
            result.put("systemMsg", systemMsg.toJsonObject());
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return result;
    }
    
}
