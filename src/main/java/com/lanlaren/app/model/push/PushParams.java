/*
 * Holds six public string fields, marked with JsonBean, and has no logic of its own.
 */
package com.lanlaren.app.model.push;

import com.lanlaren.app.model.JsonBean;

@JsonBean
public class PushParams {
	public String token;
	public String appVersion;
	public String deviceModel;
	public String deviceName;
	public String deviceVersion;
	public String alitoken;
}
