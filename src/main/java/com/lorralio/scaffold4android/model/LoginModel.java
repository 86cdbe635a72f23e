/*
 * Bundles a Member, a SystemData block and a token string. It converts them to and from org.json
 * objects under the keys Member, SystemData and Token, and the SerializedName annotations give
 * Gson the same keys.
 */
package com.lorralio.scaffold4android.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @className: LoginModel
 * @classDescription: 登录实体
 */
public class LoginModel {

	/**
	 * @fieldName: member
	 * @fieldType: Member 
	 * @Description: 用户
	 */ 
	@SerializedName("Member")
	private Member member;
	/**
	 * @fieldName: systemData
	 * @fieldType: SystemData 
	 * @Description: // 系统数据
	 */ 
	@SerializedName("SystemData")
	private SystemData systemData;
	/**
	 * @fieldName: token
	 * @fieldType: String 
	 * @Description: // token
	 */ 
	@SerializedName("Token")
	private String token;
	
		public void setMember(Member member){
		this.member = member;
	}
	public Member getMember(){
		return this.member;
	}
	/**
	 * @return the systemData
	 */
	public SystemData getSystemData() {
		return systemData;
	}
	/**
	 * @param systemData the systemData to set
	 */
	public void setSystemData(SystemData systemData) {
		this.systemData = systemData;
	}
	public void setToken(String token){
		this.token = token;
	}
	public String getToken(){
		return this.token;
	}

	/**
	 * A null argument leaves all three fields null. Otherwise Member and SystemData are always
	 * built, even when their keys are missing, because their constructors return early on null and
	 * keep default values.
	 */
	public LoginModel(JSONObject jsonObject)
    {
        if (jsonObject == null)
            return;

        this.member = new Member(jsonObject.optJSONObject("Member"));
        this.systemData = new SystemData(jsonObject.optJSONObject("SystemData"));
        this.token = (String) jsonObject.opt("Token");
		
    }

    /**
     * Needs member and systemData to be non-null, as they are after construction from a non-null
     * object. A null token is left out, since put with null removes the key. A JSONException is
     * only printed, and the partly filled object is still returned.
     */
    public JSONObject toJsonObject()
    {
        JSONObject result = new JSONObject();
        try
        {
            result.put("Member", member.toJsonObject());
            result.put("SystemData", systemData.toJsonObject());
            result.put("Token", token);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return result;
    }
    
}
