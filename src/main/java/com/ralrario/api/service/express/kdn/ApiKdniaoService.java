/*
 * Shipment trace lookup that passes the carrier code and waybill number to KdniaoUtil and returns
 * its JSON unchanged.
 */
package com.ralrario.api.service.express.kdn;

import com.alibaba.fastjson.JSONObject;
import com.ralrario.manager.manager.express.kdn.KdniaoUtil;

import org.springframework.stereotype.Service;

@Service
public class ApiKdniaoService {

	public JSONObject getOrderTracesByJson(String expCode,String expNo){
		
		return KdniaoUtil.getOrderTracesByJson(expCode,expNo);
	}
}
