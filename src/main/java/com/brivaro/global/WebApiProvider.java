/*
 * Sends HTTP GET and POST requests through one shared asynchronous client and turns a request
 * object's fields into query or form parameters by reflection. Callers pass an object, a URL and a
 * response handler. The object's fields, walked up through its superclasses, become the
 * parameters.
 */
package com.brivaro.global;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class WebApiProvider {
	private static final int TIMEOUT = 10 * 1000;
	private static final int MAXRETRIES = 3;
	/**
	 * A single client serves every request; the static block gives it three retries and a
	 * ten-second timeout, in milliseconds, before any request method can run.
	 */
	private static final AsyncHttpClient httpClient = new AsyncHttpClient();
	static {
		httpClient.setMaxRetriesAndTimeout(MAXRETRIES, TIMEOUT);
	}
	
	private static AsyncHttpClient getHttpClient() {
		return httpClient;
	}

	private static RequestParams getParams() {
		RequestParams params = new RequestParams();
		return params;
	}
	
	/**
	 * The handler receives the result asynchronously, so this returns before any response arrives.
	 */
	protected static final void getRequest(Object requestObj,String URL, AsyncHttpResponseHandler resp) {
		RequestParams params = getParams();
		setParam(requestObj,params);
		AsyncHttpClient httpClient = getHttpClient();
		if (httpClient != null) {
			httpClient.get(URL, params, resp);
		}
	}
	
	/**
	 * Overload for addresses that already carry their whole query; no parameters are added.
	 */
	protected static final void getRequest(String URL, AsyncHttpResponseHandler resp) {
		AsyncHttpClient httpClient = getHttpClient();
		if (httpClient != null) {
			httpClient.get(URL, resp);
		}
	}

	protected static final void postRequest(Object requestObj,String URL, AsyncHttpResponseHandler resp) {
		RequestParams params = getParams();
		setParam(requestObj,params);
		AsyncHttpClient httpClient = getHttpClient();
		if (httpClient != null) {
			httpClient.post(URL, params, resp);
		}
	}


	private static void setParam(Object requestObj,RequestParams params){
		if(requestObj!=null){
			Class clazz = requestObj.getClass();
			if(clazz!=null){
				reflect(clazz,params,requestObj);
			}
		}
	}

	// Adds every non-list field of the object, including inherited ones, as a request parameter
	private final static void reflect(Class clazz,RequestParams params,Object requestObj){
		if((clazz != null)&&(params != null)){
			// getDeclaredFields covers this class only, including private and static fields, hence
			// setAccessible and the recursive step to the superclass, which stops when Object's
			// null superclass is reached.
			Field[] fields = clazz.getDeclaredFields();
			for (int j = 0; j < fields.length; j++) {
				fields[j].setAccessible(true);
				// Only fields declared exactly as List or ArrayList are skipped; a field of any
				// other collection type, such as LinkedList, is still put.
				if(!isList(fields[j])){
					try {
						params.put(fields[j].getName(), fields[j].get(requestObj));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			Class superClazz = clazz.getSuperclass();
			if(superClazz != null){
				reflect(superClazz,params,requestObj);
			}
		}
	}

	private final static boolean isList(Field field){
		boolean isList = false;
		if(field != null){
			String fieldTypeName = field.getType().getName();
			String listName = List.class.getName();
			String arraylistName =ArrayList.class.getName();
			if(arraylistName.equals(fieldTypeName)||listName.equals(fieldTypeName)){
				isList = true;
			}
		}
		return isList;
	}
}
