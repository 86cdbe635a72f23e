package com.lorralio.scaffold4android.model;

import java.io.Serializable;

/** 
 * @className: FeedBackResult
 * @classDescription: 电话反馈返回数据
 */
public class FeedBackResult implements Serializable
{

	/** 
	 * @fieldName: configKey
	 * @fieldType: ConfigKey 
	 * @Description: 系统配置标记
	 */ 
	private ConfigKey configKey;
	/** 
	 * @fieldName: systemMsg
	 * @fieldType: SystemMsg 
	 * @Description: 系统提示
	 */ 
	private SystemMsg systemMsg;
	
   
	public SystemMsg getSystemMsg() {
		return systemMsg;
	}

	public void setSystemMsg(SystemMsg systemMsg) {
		this.systemMsg = systemMsg;
	}

	public ConfigKey getConfigKey()
    {
        return configKey;
    }

    public void setConfigKey(ConfigKey configKey)
    {
        this.configKey = configKey;
    }

}
