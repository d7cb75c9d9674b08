/*
 * Face verification for the mall. checkLivenessRecognition validates a liveness request and fills
 * in merchant and third-party merchant names from the merchant and store lookups. It then sends
 * the request through FaceCheckUtil and, on success, stores the returned time as the user's last
 * face check. getFaceDataByOrderId reports face-check status for a set of orders from the stored
 * recognition record of the first matching order.
 */
package com.ralrario.api.service.faceid;

import com.google.common.collect.ImmutableBiMap;
import com.ralrario.api.dao.ApiFaceLivenessRecognitionReturnDataMapper;
import com.ralrario.api.dao.ApiMerchMapper;
import com.ralrario.api.dao.ApiOrderMapper;
import com.ralrario.api.dao.ApiThirdMerchantBizMapper;
import com.ralrario.api.dao.ApiUserMapper;
import com.ralrario.api.entity.FaceLivenessRecognitionReturnDataVo;
import com.ralrario.api.entity.MerchVo;
import com.ralrario.api.entity.OrderVo;
import com.ralrario.api.entity.ThirdMerchantBizVo;
import com.ralrario.api.entity.UserVo;
import com.ralrario.common.constant.Dict;
import com.ralrario.common.utils.MapBeanUtil;
import com.ralrario.common.utils.R;
import com.ralrario.common.utils.RRException;
import com.ralrario.common.utils.ResponseData;
import com.ralrario.common.utils.StringUtils;
import com.ralrario.common.utils.ValidatorUtil;
import com.ralrario.manager.dto.FaceIdRequestDto;
import com.ralrario.manager.manager.faceid.FaceCheckUtil;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 商城人脸验证相关接口
 */
@Service
public class ApiFaceIdService {
	@Autowired
    private ApiThirdMerchantBizMapper apiThirdMerchantBizMapper;
	@Autowired
    private ApiMerchMapper apiMerchMapper;
	@Autowired
    private ApiUserMapper apiUserMapper;
	@Autowired
    private ApiFaceLivenessRecognitionReturnDataMapper apiFaceLivenessRecognitionReturnDataMapper;
	@Autowired
    private ApiOrderMapper apiOrderMapper;

	/**
	 * 接口功能：活体检测接口
	 * 接口描述：通过传入用户的身份证号、姓名、活体类型以及视频的BASE64值进行活体分析检测真假脸（眨眼/动作/静默）
	 * */
	@Transactional
	public String checkLivenessRecognition(FaceIdRequestDto faceIdRequestDto, Long storeId, Long userId) {
	
		//参数非空校验
		Map<String,Object> requestData = MapBeanUtil.fromObject(faceIdRequestDto);
		// Maps each required request field to the label ValidatorUtil uses in its message; a
		// non-zero code in the returned R aborts with that message.
		ImmutableBiMap.Builder builder = new ImmutableBiMap.Builder();
		builder.put("merchId", "商户编号");
		builder.put("idCard", "身份证号");
		builder.put("name", "姓名");
		builder.put("videoBase64", "视频的BASE64值");
		builder.put("livenessType", "活体检测类型");
		R r = ValidatorUtil.isEmpty(builder.build(),requestData);
		if(Integer.valueOf(r.get("code").toString()) != 0){
			throw new RRException(r.get("msg").toString());
		}
		// Silent liveness needs only the five base fields. Action and lip types also require
		// validateData, so the builder gets that key and the whole set is checked again.
		if(!faceIdRequestDto.getLivenessType().equalsIgnoreCase(Dict.livenessType.item_SILENT.getItem())){
			if(faceIdRequestDto.getLivenessType().equalsIgnoreCase(Dict.livenessType.item_ACTION.getItem())){
				//动作顺序
				builder.put("validateData", "动作顺序");
			}
			if(faceIdRequestDto.getLivenessType().equalsIgnoreCase(Dict.livenessType.item_LIP.getItem())){
				//数字验证码
				builder.put("validateData", "数字验证码");
			}
			r = ValidatorUtil.isEmpty(builder.build(), requestData);
			if(Integer.valueOf(r.get("code").toString()) != 0){
				throw new RRException(r.get("msg").toString());
			}
		}
		//参数校验
		String merchSn = faceIdRequestDto.getMerchId();
		MerchVo merchVo = apiMerchMapper.queryObjectByMerchSn(merchSn);
		if(merchVo == null){
			throw new RRException("商户不存在");
		}
		//查询第三方商户号 门店号
		ThirdMerchantBizVo thirdMerchantBizVo = apiThirdMerchantBizMapper.queryDataByStoreId(storeId);
		if(thirdMerchantBizVo == null){
			throw new RRException("该门店的第三方商户不存在");
		}

		faceIdRequestDto.setMerchName(merchVo.getMerchName());
		faceIdRequestDto.setThirdPartyMerchCode(thirdMerchantBizVo.getThirdPartyMerchCode());
		faceIdRequestDto.setThirdPartyMerchName(thirdMerchantBizVo.getThirdPartyMerchName());
		
		// Only a response code of "0" counts as success; any other code turns the provider's
		// message into an RRException.
		ResponseData responseData = FaceCheckUtil.checkLivenessRecognition(faceIdRequestDto);
		if(!responseData.getCode().equalsIgnoreCase("0")){
			throw new RRException(responseData.getMsg());
		}else{
			// The first row of the response data carries the provider result, and only its
			// returnTime is read here.
			Map faceIdResponseDto = (Map)responseData.getData().getRows().get(0);
			// The update is built from a fresh UserVo that carries only the id and, when present,
			// lastFaceTime.
			UserVo user = new UserVo();
			user.setId(userId);
			//返回时间不为空时记录最后人脸识别时间

			if(StringUtils.isNotEmpty((String)faceIdResponseDto.get("returnTime"))){
				user.setLastFaceTime((String)faceIdResponseDto.get("returnTime"));
			}

			apiUserMapper.update(user);
			return responseData.getMsg();
		}

	}

	/**
	 * Returns isFaceCheck of the first item_10 order that has a stored record. Returns "2" when
	 * every id resolves to an order of another biz type, which also holds for an empty array since
	 * 0 equals length 0. Otherwise returns null. Example: ids {5, 6} both found with another type
	 * gives count 2 and "2"; if id 6 has no order, count stays 1 and the result is null.
	 */
	public String getFaceDataByOrderId(Long[] orderIds) {
		int count = 0;
		for(Long orderId:orderIds){
			OrderVo orderVo = apiOrderMapper.queryObject(orderId);
			if(orderVo != null){
				if(orderVo.getOrderBizType().equalsIgnoreCase(Dict.orderBizType.item_10.getItem())){
					FaceLivenessRecognitionReturnDataVo data = apiFaceLivenessRecognitionReturnDataMapper.getFaceByOrderSn(orderVo.getOrder_sn());
					if(data != null){
						return data.getIsFaceCheck();
					}
				}else {
					count++;
				}
			}
		}
		if(count == orderIds.length){
			return "2";
		}
		return null;
	}

}
