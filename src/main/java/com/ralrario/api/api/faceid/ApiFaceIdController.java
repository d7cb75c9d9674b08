/*
 * Two logged-in endpoints under /api/face turn HTTP input into calls on ApiFaceIdService and wrap
 * the service's answer with toResponsSuccess. The liveness check reads its fields from the JSON
 * body returned by getJsonRequest, while the order lookup takes its order ids as request
 * parameters.
 */
package com.ralrario.api.api.faceid;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.ralrario.api.annotation.LoginUser;
import com.ralrario.api.entity.UserVo;
import com.ralrario.api.service.faceid.ApiFaceIdService;
import com.ralrario.api.util.ApiBaseAction;
import com.ralrario.manager.dto.FaceIdRequestDto;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 人脸识别控制层
 */

@RestController
@RequestMapping("/api/face")
public class ApiFaceIdController extends ApiBaseAction {

    @Autowired
    private ApiFaceIdService apiFaceIdService;

	/**
	 * 活体验证比对
	 */
	@PostMapping("checkLivenessRecognition")
	public Object checkLivenessRecognition(@LoginUser UserVo loginUser) {
		// Each field is read by key with getString, so a key missing from the body leaves that DTO
		// property null rather than failing here.
		JSONObject json = this.getJsonRequest();
		FaceIdRequestDto faceIdRequestDto = new FaceIdRequestDto();

		faceIdRequestDto.setIdCard(json.getString("idCard"));
		faceIdRequestDto.setName(json.getString("name"));
		faceIdRequestDto.setVideoBase64(json.getString("videoBase64"));
		faceIdRequestDto.setLivenessType(json.getString("livenessType"));
		faceIdRequestDto.setValidateData(json.getString("validateData"));
		faceIdRequestDto.setMerchId(json.getString("merchId"));

		// storeId is passed beside the DTO, not inside it. getLong gives null when the key is
		// absent, and the caller id comes from getUserId, not from the loginUser argument.
		Long storeId = json.getLong("storeId");
		String msg = apiFaceIdService.checkLivenessRecognition(faceIdRequestDto, storeId, this.getUserId());

        return this.toResponsSuccess(msg);
	}

	/**
	 * 根据订单id获取是否需要刷脸
	 */
	@GetMapping("getIsFaceCheckByOrderId")
	public Object getIsFaceCheckByOrderId(@LoginUser UserVo loginUser, Long[] orderIds) {

		// The service returns one value for the whole id array, and it is sent back under the
		// single key isFaceCheck.
		String isFaceCheck = apiFaceIdService.getFaceDataByOrderId(orderIds);
		Map resultObj = Maps.newHashMap();
		resultObj.put("isFaceCheck", isFaceCheck);
        return this.toResponsSuccess(resultObj);
	}
}
