/*
 * Serializable result envelope with a code, a message and a data object, built by static
 * factories. object sets all three values, success uses CODE_SUCCESS with an empty message, fail
 * leaves data null, and exception copies errCode, message and errData from an ApiException,
 * matching ApiException.toResponse.
 */
package com.seldaren.k12.common.api;

import java.io.Serializable;

@SuppressWarnings("serial")
public class ApiResponse implements Serializable {
	
	private static final String SUCCESS = ApiCode.CODE_SUCCESS;
	
	/**
	 * Both success factories set msg to this empty string, not null.
	 */
	private static final String EMPTY = "";

	/* 状态码 ：状态码有固定含义，不允许使用业务无关代码占用。*/
	private String code;
	/*提示信息：如果是错误消息返回错误信息，如果是成功，返回"".*/
	private String msg;
	/**
	 * 返回对象：用于返回页面代码必要信息或者前台数据处理所需要的数据，
	 * 非必须情况，不返回此对象。以key-value返回。
	 * 页面代码指页面跳转代码，页面缺失代码等。
	 */
	private Object data;
	
	/**
	 * Stores the values as given, with no validation, so a null code or msg passes straight
	 * through.
	 */
	public static ApiResponse object(String code,String msg,Object data){
		ApiResponse response  = new ApiResponse();
		response.setCode(code);
		response.setMsg(msg);
		response.setData(data);
		return response;
	}
	
	public static ApiResponse exception(ApiException e){
		ApiResponse response  = new ApiResponse();
		response.setCode(e.getErrCode());
		response.setMsg(e.getMessage());
		response.setData(e.getErrData());
		return response;
	}
	
	public static ApiResponse fail(String code,String msg){
		ApiResponse response  = new ApiResponse();
		response.setCode(code);
		response.setMsg(msg);
		// A new response's data is already null, so this line only makes the empty payload
		// explicit.
		response.setData(null);
		return response;
	}
	
	public static ApiResponse success(Object data){
		return  object(SUCCESS,EMPTY,data);
	}
	
	public static ApiResponse success(){
		return  object(SUCCESS,EMPTY,null);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
