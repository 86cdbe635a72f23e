/*
 * Holds one user's account, profile and contact fields and moves them between three forms: Gson
 * through the SerializedName keys, org.json through the JSONObject constructor and toJsonObject,
 * and Java serialization through Serializable. The manual JSON path names the same keys as the
 * annotations. A field added or renamed must therefore be changed in the annotation, the
 * constructor and toJsonObject together to stay in step. LoginModel builds and writes its Member
 * through this manual path.
 */
package com.lorralio.scaffold4android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @className: Member
 * @classDescription: 用户实体
 */
public class Member implements Serializable {

	/**
	 * @fieldName: aId
	 * @fieldType: int 
	 * @Description: 区域管理员
	 */
	@SerializedName("AId")
	private int aId;
	/**
	 * @fieldName: addTime
	 * @fieldType: String 
	 * @Description: 添加时间
	 */
	@SerializedName("AddTime")
	private String addTime;
	/**
	 * @fieldName: birthday
	 * @fieldType: String 
	 * @Description: 出生日期
	 */ 
	@SerializedName("Birthday")
	private String birthday;
	/**
	 * @fieldName: faceImage
	 * @fieldType: String 
	 * @Description: 头像
	 */ 	
	@SerializedName("FaceImage")
	private String faceImage;
	/**
	 * @fieldName: iD
	 * @fieldType: int 
	 * @Description: ID
	 */ 
	@SerializedName("ID")
	private int iD;
	/**
	 * @fieldName: isDel
	 * @fieldType: int 
	 * @Description: 删除标识
	 */ 	
	@SerializedName("IsDel")
	private int isDel;
	/**
	 * @fieldName: loginToken
	 * @fieldType: String 
	 * @Description: 登录令牌
	 */ 
	@SerializedName("LoginToken")
	private String loginToken;
	/**
	 * @fieldName: memAddress
	 * @fieldType: String 
	 * @Description: 地址
	 */ 
	@SerializedName("MemAddress")
	private String memAddress;
	/**
	 * @fieldName: memCardImage
	 * @fieldType: Object 
	 * @Description: 证件图片
	 */ 	
	@SerializedName("MemCardImage")
	private Object memCardImage;
	/**
	 * @fieldName: memCardNo
	 * @fieldType: String 
	 * @Description: 证件号
	 */ 
	@SerializedName("MemCardNo")
	private String memCardNo;
	/**
	 * @fieldName: memTelephone
	 * @fieldType: String 
	 * @Description: 电话号
	 */
	@SerializedName("MemTelephone")
	private String memTelephone;
	/**
	 * @fieldName: password
	 * @fieldType: String 
	 * @Description: 密码
	 */ 		
	@SerializedName("Password")
	private String password;
	/**
	 * @fieldName: realName
	 * @fieldType: String 
	 * @Description: 姓名
	 */
	@SerializedName("RealName")
	private String realName;
	/**
	 * @fieldName: sex
	 * @fieldType: int 
	 * @Description: 性别
	 */		
	@SerializedName("Sex")
	private int sex;
	

	public void setAId(int AId){
		this.aId = AId;
	}
	public int getAId(){
		return this.aId;
	}
	public void setAddTime(String AddTime){
		this.addTime = AddTime;
	}
	public String getAddTime(){
		return this.addTime;
	}
	public void setBirthday(String Birthday){
		this.birthday = Birthday;
	}
	public String getBirthday(){
		return this.birthday;
	}
	public void setFaceImage(String FaceImage){
		this.faceImage = FaceImage;
	}
	public String getFaceImage(){
		return this.faceImage;
	}
	public void setID(int ID){
		this.iD = ID;
	}
	public int getID(){
		return this.iD;
	}
	public void setIsDel(int IsDel){
		this.isDel = IsDel;
	}
	public int getIsDel(){
		return this.isDel;
	}
	public void setLoginToken(String LoginToken){
		this.loginToken = LoginToken;
	}
	public String getLoginToken(){
		return this.loginToken;
	}
	public void setMemAddress(String MemAddress){
		this.memAddress = MemAddress;
	}
	public String getMemAddress(){
		return this.memAddress;
	}
	public void setMemCardImage(Object MemCardImage){
		this.memCardImage = MemCardImage;
	}
	public Object getMemCardImage(){
		return this.memCardImage;
	}
	public void setMemCardNo(String MemCardNo){
		this.memCardNo = MemCardNo;
	}
	public String getMemCardNo(){
		return this.memCardNo;
	}
	public void setMemTelephone(String MemTelephone){
		this.memTelephone = MemTelephone;
	}
	public String getMemTelephone(){
		return this.memTelephone;
	}
	public void setPassword(String Password){
		this.password = Password;
	}
	public String getPassword(){
		return this.password;
	}
	public void setRealName(String RealName){
		this.realName = RealName;
	}
	public String getRealName(){
		return this.realName;
	}
	public void setSex(int sex){
		this.sex = sex;
	}
	public int getSex(){
		return this.sex;
	}
	
	/**
	 * Needed because declaring the JSONObject constructor removes the implicit no-argument one.
	 * With it, new Member() gives null strings and zero ints.
	 */
	public Member() {
		
	}
	/**
	 * A null argument returns at once and leaves the same defaults as the empty constructor.
	 */
	public Member(JSONObject jsonObject)
    {
        if (jsonObject == null)
            return;
        // optInt yields 0 for a missing or non-numeric value and converts a numeric string, so
        // "AId":"12" gives 12 and "AId":"x" gives 0.
        this.aId =jsonObject.optInt("AId");
    	// Each string field is read with opt and a cast. A missing key gives null, and the value
    	// must be a JSON string for the cast to succeed.
    	this.addTime =(String) jsonObject.opt("AddTime");
    	this.birthday = (String) jsonObject.opt("Birthday");
    	this.faceImage = (String) jsonObject.opt("FaceImage");
    	this.iD = jsonObject.optInt("ID");
    	this.isDel = jsonObject.optInt("IsDel");
    	this.loginToken = (String) jsonObject.opt("LoginToken");
    	this.memAddress = (String) jsonObject.opt("MemAddress");
    	// Kept as whatever opt returns, with no cast, so it may be a string, a nested JSON value
    	// or JSONObject.NULL. toJsonObject writes it back unchanged.
    	this.memCardImage = jsonObject.opt("MemCardImage");
    	this.memCardNo = (String) jsonObject.opt("MemCardNo");
    	this.memTelephone = (String) jsonObject.opt("MemTelephone");
    	this.password = (String) jsonObject.opt("Password");
    	this.realName = (String) jsonObject.opt("RealName");
    	this.sex = jsonObject.optInt("Sex");
    }

    /**
     * Writes all fourteen keys the constructor reads. A null string or memCardImage is left out
     * because put with null removes the key, while ints are always written. So a Member built from
     * null gives only AId, ID, IsDel and Sex, each 0.
     */
    public JSONObject toJsonObject()
    {
        JSONObject result = new JSONObject();
        try
        {
            result.put("AId", aId);
            result.put("AddTime", addTime);
            result.put("Birthday", birthday);
            result.put("FaceImage", faceImage);
            result.put("ID", iD);
            result.put("IsDel", isDel);
            result.put("LoginToken", loginToken);
            result.put("MemAddress", memAddress);
            result.put("MemCardImage", memCardImage);
            result.put("MemCardNo", memCardNo);
            result.put("MemTelephone", memTelephone);
            result.put("Password", password);
            result.put("RealName", realName);
            result.put("Sex", sex);
        } catch (JSONException e)
        {
            // A JSONException is only printed, so the caller gets whatever keys were added before
            // it.
            e.printStackTrace();
        }
        return result;
    }

	/**
	 * imgNumber is outside the constructor and toJsonObject, so only Gson (through its annotation)
	 * and Java serialization carry it. A manual JSON round trip loses it.
	 */
	public String getImgNumber() {
		return imgNumber;
	}

	public void setImgNumber(String imgNumber) {
		this.imgNumber = imgNumber;
	}

	/**
	 * @fieldName: imgNumber
	 * @fieldType: String 
	 * @Description: 图片张数
	 */ 
	@SerializedName("ImgNumber")
	private String imgNumber;
    
}
