/*
 * Starts a WeChat JSAPI payment through the Pingan gateway for one or more of the logged-in user's
 * orders and takes the gateway's asynchronous payment notice. payorder checks the orders, sums
 * their price and builds an encrypted, signed request. analysisResponse then stores the gateway's
 * reply, marks the orders as paying and returns the fields the client needs to launch WeChat Pay.
 * notify checks the caller's open_id and signature before handing the trade result to
 * ApiPayService, which settles the order named by out_trade_no.
 */
package com.ralrario.api.api.pingan;

import com.ralrario.api.annotation.IgnoreAuth;
import com.ralrario.api.annotation.LoginUser;
import com.ralrario.api.entity.OrderProcessRecordEntity;
import com.ralrario.api.entity.OrderVo;
import com.ralrario.api.entity.UserVo;
import com.ralrario.api.entity.cus.pay.data.open.CusPayDataOpenVo;
import com.ralrario.api.service.ApiOrderProcessRecordService;
import com.ralrario.api.service.ApiOrderService;
import com.ralrario.api.service.ApiPayService;
import com.ralrario.api.service.ApiUserService;
import com.ralrario.api.service.cus.pay.data.open.ApiCusPayDataOpenService;
import com.ralrario.api.service.pingan.ApiPinganPayOrderService;
import com.ralrario.api.service.pingan.ApiPinganResponseService;
import com.ralrario.api.util.ApiBaseAction;
import com.ralrario.api.util.CommonUtil;
import com.ralrario.common.constant.Dict;
import com.ralrario.common.utils.Constant;
import com.ralrario.common.utils.MapUtils;
import com.ralrario.common.utils.StringUtils;
import com.ralrario.manager.manager.pay.wxpay.WxPayPropertiesBuilder;
import com.ralrario.manager.manager.pingan.PinganUtil;
import com.ralrario.manager.manager.pingan.dto.PinganPayOrderDto;
import com.ralrario.manager.manager.pingan.dto.PinganResponseDto;
import com.ralrario.manager.manager.pingan.properties.PinganPayPropertiesBuilder;
import com.ralrario.manager.manager.pingan.utils.TLinx2Util;
import com.ralrario.manager.manager.pingan.utils.TLinxAESCoder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 平安支付处理controller
 */
@RestController
@RequestMapping("api/pay/pingan")
public class ApiPayPinganController extends ApiBaseAction {

	/**
	 * The instance logger records each gateway reply and each notify outcome; stack traces from
	 * payorder go to standard error instead.
	 */
	private Log logger = LogFactory.getLog(ApiPayPinganController.class);

	private static final String SUCCESS_CODE = "0"; //平安成功code码

	@Autowired
	private ApiOrderService orderService;
	@Autowired
	private ApiPayService payService;
	@Autowired
	private ApiPinganResponseService pinganResponseService;
	@Autowired
	private ApiPinganPayOrderService pinganPayOrderService;
	@Autowired
	private ApiOrderProcessRecordService orderProcessRecordService;
	@Autowired
	private ApiUserService userService;
	@Autowired
	private ApiCusPayDataOpenService cusPayDataOpenService;

	/**
	 * 保留接口
	 * @return
	 */
	@RequestMapping("index")
	public Object index(@LoginUser UserVo loginUser) {
		return toResponsSuccess("");
	}

	/**
	 * Rejects the whole batch when any order belongs to another user, has order_status 101 or has
	 * a pay_status other than 0 or 1. The amount sent is the sum of every order's actual_price.
	 */
	@GetMapping("payorder")
	public Object payorder(@LoginUser UserVo loginUser, Long[] orderIds, String isMergePay1) {
		// The user is loaded again by id so that the openid, idNo and username put into the
		// request come from stored data, not from the injected object.
		loginUser = userService.queryObject(loginUser.getId());
		List<Long> orderIdList = new ArrayList<Long>();
		String merchOrderSn = "";
		// orderIds must not be null, since the loop reads its length. With an empty array no order
		// is checked, the total stays zero and out_no stays "".
		for (int i = 0; i < orderIds.length; i++) {
			orderIdList.add(orderIds[i]);
		}
		BigDecimal actual_price = Constant.ZERO; //订单支付总金额
		//查询订单信息
		List<OrderVo> orderVoList = orderService.queryObjectByIdList(orderIdList);
		List<OrderProcessRecordEntity> processRecordEntityList = new ArrayList<OrderProcessRecordEntity>();
		// One number is made per call. It replaces each order's merchOrderSn only when isMergePay1
		// equals item_0; otherwise the out_no sent is the stored merchOrderSn of the last order in
		// the list.
		String newMerchOrderSn = "EMATO" + CommonUtil.generateOrderNumber();//本次支付的支付订单号
		for (OrderVo orderInfo : orderVoList) {
			if (!loginUser.getId().equals(orderInfo.getUser_id())) {
				return toResponsObject(400, "订单不存在", "");
			}
			if (orderInfo.getOrder_status() == 101) {
				return toResponsObject(400, "订单号为" + orderInfo.getOrder_sn() + "的订单超时支付，已取消", "");
			}
			if (orderInfo.getPay_status() != 0 && orderInfo.getPay_status() != 1) {
				return toResponsObject(400, "订单号为" + orderInfo.getOrder_sn() + "的订单已支付，请不要重复操作", "");
			}

			merchOrderSn = orderInfo.getMerchOrderSn();
			if (Dict.isMergePay.item_0.getItem().equalsIgnoreCase(isMergePay1)) {
				// Both branches assign the same new number, so every order in the batch gets it
				// whatever its own isMergePay value.
				if ("2".equalsIgnoreCase(orderInfo.getIsMergePay())) {
					merchOrderSn = newMerchOrderSn;//合并支付支付订单号
					orderInfo.setMerchOrderSn(merchOrderSn);
				} else {
					merchOrderSn = newMerchOrderSn;//非合并支付支付订单号
					orderInfo.setMerchOrderSn(merchOrderSn);
				}
			}

			//查询订单处理流程表
			OrderProcessRecordEntity processRecordEntity = orderProcessRecordService.queryObjectByOrderSn(orderInfo.getOrder_sn());
			// Only orders that already have a process record get an update entity. The entity
			// carries just id, order number, user id and pay start time, so the later batch update
			// touches only those fields.
			if (processRecordEntity != null) {
				OrderProcessRecordEntity entity = new OrderProcessRecordEntity();
				entity.setOrderSn(orderInfo.getOrder_sn());
				entity.setUserId(Integer.valueOf(loginUser.getId().toString()));
				entity.setPayStartTime(new Date());
				entity.setId(processRecordEntity.getId());
				processRecordEntityList.add(entity);
			}

			//计算需要支付的总金额
			actual_price = actual_price.add(orderInfo.getActual_price());
		}


		try {
			//加载公共参数
			String timestamp = new Date().getTime() / 1000 + "";
			// The TreeMaps keep their keys in sorted order. postmap holds the plain public fields,
			// and param holds the business fields handed to handleEncrypt.
			TreeMap<String, String> postmap = new TreeMap<String, String>();
			postmap.put("open_id", PinganPayPropertiesBuilder.instance().getPayOpenId());
			postmap.put("timestamp", timestamp);
			TreeMap<String, String> param = new TreeMap<String, String>(); //待加密的数据
			param.put("out_no", merchOrderSn); //外部订单号        
			param.put("pmt_tag", "WeixinOL"); //扣款产品代码
			// Amounts go in fen. For example, 12.34 yuan times 100 is 1234.00, and intValue gives
			// "1234"; any fraction below one fen is dropped, not rounded.
			param.put("original_amount", actual_price.multiply(Constant.ONE_HUNDRED).intValue() + "");//子订单总金额
			param.put("trade_amount", actual_price.multiply(Constant.ONE_HUNDRED).intValue() + "");//扣款总金额（100 = 1元）    
			param.put("sub_appid", WxPayPropertiesBuilder.instance().getAppId());//必填。微信公众号的appID
			param.put("sub_openid", loginUser.getWeixin_openid());//必填。微信授权后获取到的openid
			param.put("trade_type", "JSAPI");//交易类型
			param.put("user_creid", loginUser.getIdNo());//用户身份证号
			param.put("user_truename", loginUser.getUsername());//用户真实姓名
			param.put("notify_url", PinganPayPropertiesBuilder.instance().getNotifyUrl());//异步通知URL


			// Signing runs on postmap after handleEncrypt has worked on it, so the two calls must
			// keep this order.
			TLinx2Util.handleEncrypt(param, postmap);//加密

			TLinx2Util.handleSign(postmap); //签名

			String rspStr = TLinx2Util.handlePost(postmap, "payorder");
			System.out.println("返回字符串=" + rspStr);

			return analysisResponse(rspStr, merchOrderSn, orderVoList, processRecordEntityList);

		} catch (Exception e) {
			// Any failure while building, sending or reading the request becomes a fail response
			// carrying the exception message; orders updated before the failure are not rolled
			// back here.
			e.printStackTrace();
			return toResponsFail("下单失败,error=" + e.getMessage());
		}
	}

	/**
	 * 修改支付失败状态
	 *
	 * @param processRecordEntityList
	 * @param return_msg
	 */
	private void updateFailProcessBatch(List<OrderProcessRecordEntity> processRecordEntityList, String return_msg) {
		for (OrderProcessRecordEntity orderProcessRecordEntity : processRecordEntityList) {
			orderProcessRecordEntity.setIsPaymentSend(Dict.isSend.item_0.getItem());
			orderProcessRecordEntity.setProcessContent(return_msg);
		}
		orderProcessRecordService.updateBatch(processRecordEntityList);
	}

	/**
	 * 解析返回结果重点关注的数据
	 *
	 * @param rspStr
	 * @param merchOrderSn
	 * @return
	 */
	private Object analysisResponse(String rspStr, String merchOrderSn, List<OrderVo> orderVoList, List<OrderProcessRecordEntity> processRecordEntityList) throws Exception {

		// Reads the four top-level keys, and an empty object falls through to the final fail. A
		// reply is saved to pinganResponseService when the errcode is not "0", or when the
		// signature checks; a signed reply that fails verification is not saved.
		JSONObject respObject = JSONObject.fromObject(rspStr);

		logger.info("返回错误码：【" + MapUtils.getString("errcode", respObject) + "】");
		logger.info("返回错误提示【" + MapUtils.getString("msg", respObject) + "】");
		logger.info("平安支付下单返回数据:【" + MapUtils.getString("data", respObject) + "】");
		logger.info("接口签名【" + MapUtils.getString("sign", respObject) + "】");

		if (!respObject.isEmpty()) {
			PinganResponseDto response = new PinganResponseDto();
			response.setErrcode(MapUtils.getString("errcode", respObject));
			response.setMsg(MapUtils.getString("msg", respObject));
			response.setData(MapUtils.getString("data", respObject));
			response.setSign(MapUtils.getString("sign", respObject));

			// The reply's timestamp is in seconds, so it is multiplied by 1000 before it becomes a
			// Date.
			if (StringUtils.isNotEmpty(MapUtils.getString("timestamp", respObject))) {
				Long timestamp = Long.parseLong(MapUtils.getString("timestamp", respObject)) * 1000;
				response.setTimestamp(new Date(timestamp));
			}
			response.setReqInterface("payorder");
			response.setCreateTime(new Date());
			response.setOutNo(merchOrderSn);

			if (!SUCCESS_CODE.equals(response.getErrcode())) {
				// For errcode 8045, a pay order already stored under the same out_no is reused.
				// Its saved prepay parameters go back to the client without saving this reply.
				// Without a stored pay order, it fails like any other error code.
				if ("8045".equals(response.getErrcode())) {

					PinganPayOrderDto payOrderDto = pinganPayOrderService.queryByOutNo(merchOrderSn);
					if (payOrderDto != null) {
						Map<String, Object> payParam = new HashMap<String, Object>();
						payParam.put("timeStamp", payOrderDto.getTimeStamp());
						payParam.put("nonceStr", payOrderDto.getNoncestr());
						payParam.put("signType", payOrderDto.getSigntype());
						payParam.put("package", payOrderDto.getPrepayId());
						payParam.put("paySign", payOrderDto.getPaysign());
						return toResponsSuccess(payParam);
					}

					pinganResponseService.save(response);
					logger.debug("下单失败！" + response.getMsg());
					return toResponsFail("下单失败！");
				}
				pinganResponseService.save(response);
				logger.debug("下单失败！" + response.getMsg());
				return toResponsFail("下单失败！");
			}
			// Only a verified reply is decrypted with the pay open key. A null decrypt result
			// saves the reply but updates no order and ends in the fail response.
			if (TLinx2Util.verifySign(respObject)) {
				String dataJson = TLinxAESCoder.decrypt(response.getData(), PinganPayPropertiesBuilder.instance().getPayOpenKey());
				response.setDatajson(dataJson);
				pinganResponseService.save(response);

				if (dataJson != null) {
					JSONObject dataObject = JSONObject.fromObject(dataJson);
					PinganPayOrderDto payorder = PinganUtil.buildPayOrderDto(dataObject);
					payorder.setCreateTime(new Date());
					pinganPayOrderService.save(payorder);

					String tradeNo = payorder.getTradeNo();

					// Every order in the batch gets the gateway tradeNo as pay_id, pay_status
					// item_1, order_status item_100 and the Pingan pay flag. These are written
					// together by updateBatch below.
					for (OrderVo orderInfo : orderVoList) {
						orderInfo.setPay_id(tradeNo);
						orderInfo.setPay_status(Integer.parseInt(Dict.payStatus.item_1.getItem()));  //支付中
						orderInfo.setOrder_status(Integer.parseInt(Dict.orderStatus.item_100.getItem()));
						orderInfo.setPayFlag(Dict.payFlag.item_pingan.getItem());

						// Orders of biz type item_11 are skipped. Others upsert one record per
						// order number that holds the merchant order number and the raw reply,
						// creating it when none exists.
						if (!orderInfo.getOrderBizType().equalsIgnoreCase(Dict.orderBizType.item_11.getItem())) {
							CusPayDataOpenVo cusPayDataOpen = cusPayDataOpenService.queryObjectByOrderNo(orderInfo.getOrder_sn());
							if (cusPayDataOpen == null) {
								cusPayDataOpen = new CusPayDataOpenVo();
								cusPayDataOpen.setMerchOrderSn(merchOrderSn);
								cusPayDataOpen.setOrderNo(orderInfo.getOrder_sn());
								cusPayDataOpen.setInitalRequest(rspStr);
								cusPayDataOpen.setCreateTime(new Date());
								cusPayDataOpen.setModTime(new Date());
								cusPayDataOpenService.save(cusPayDataOpen);
							} else {
								cusPayDataOpen.setMerchOrderSn(merchOrderSn);
								cusPayDataOpen.setInitalRequest(rspStr);
								cusPayDataOpen.setModTime(new Date());
								cusPayDataOpenService.update(cusPayDataOpen);
							}
						}
					}

					orderService.updateBatch(orderVoList);
					orderProcessRecordService.updateBatch(processRecordEntityList);

					// These five keys are the parameters the WeChat JSAPI payment call expects,
					// copied from the decrypted data unchanged.
					Map<String, Object> payParam = new HashMap<String, Object>();
					payParam.put("timeStamp", MapUtils.getString("timeStamp", dataObject));
					payParam.put("nonceStr", MapUtils.getString("nonceStr", dataObject));
					payParam.put("signType", MapUtils.getString("signType", dataObject));
					payParam.put("package", MapUtils.getString("package", dataObject));
					payParam.put("paySign", MapUtils.getString("paySign", dataObject));

					return toResponsSuccess(payParam);
				}
			}
		}
		// Reached for an empty reply, a failed signature check or a null decrypt result.
		return toResponsFail("下单失败！");
	}

	/**
	 * 异步通知接口
	 *
	 * @param request
	 * @param response
	 * @return
	 */
	@IgnoreAuth
	@RequestMapping(value = "/notify", method = RequestMethod.POST)
	@ResponseBody
	public String notify(HttpServletRequest request, HttpServletResponse response) {
		logger.info("平安订单回调接口>>>>>>pingan notify start");
		String open_id = request.getParameter("open_id");
		// A notice is handled only when open_id equals the configured pay open id. Any other
		// value, including a missing one, is only logged and answered with "notify_fail".
		if (StringUtils.isNotEmpty(open_id) && open_id.equals(PinganPayPropertiesBuilder.instance().getPayOpenId())) {
			String ord_no = request.getParameter("ord_no");
			String timestamp = request.getParameter("timestamp");
			String rand_str = request.getParameter("rand_str");
			String out_no = request.getParameter("out_no");
			String status = request.getParameter("status");
			String trade_result = request.getParameter("trade_result");
			String pay_time = request.getParameter("pay_time");
			String sign = request.getParameter("sign");

			// Collects the nine fields, sign among them, into a sorted map. The same map feeds the
			// stored log record, the signature check and the raw text passed to payService.notify.
			Map<String, Object> params = new TreeMap<String, Object>();
			params.put("open_id", open_id);
			params.put("ord_no", ord_no);
			params.put("timestamp", timestamp);
			params.put("rand_str", rand_str);
			params.put("out_no", out_no);
			params.put("status", status);
			params.put("trade_result", trade_result);
			params.put("pay_time", pay_time);
			params.put("sign", sign);

			// The notice is saved before its signature is checked, so rejected notices are
			// recorded too.
			PinganResponseDto responseDto = new PinganResponseDto();
			responseDto.setOutNo(out_no);
			responseDto.setReqInterface("notify");
			responseDto.setDatajson(JSONObject.fromObject(params).toString());
			responseDto.setCreateTime(new Date());
			pinganResponseService.save(responseDto);

			boolean signVerified;
			// An exception during verification counts as a failed signature, so the caller
			// receives "notify_fail" rather than an error page.
			try {
				signVerified = TLinx2Util.verifySign(JSONObject.fromObject(params));
			} catch (Exception e) {
				logger.error("平安订单回调接口签名校验异常", e);
				signVerified = false;
			}
			if (!signVerified) {
				logger.info("平安订单回调接口签名校验失败");
				return "notify_fail";
			}

			// trade_result must itself be JSON text. Its out_trade_no, total_fee, transaction_id
			// and time_end are passed on to settle the payment.
			JSONObject result = JSONObject.fromObject(trade_result);

			payService.notify(result.getString("out_trade_no"), result.getString("total_fee"),
					result.getString("transaction_id"), result.getString("time_end"), JSONObject.fromObject(params).toString());
			return "notify_success";
		} else {
			logger.info("平安订单回调接口openId不匹配");
		}
		// Only the open_id mismatch path reaches this log line, because both verified outcomes
		// above return earlier.
		logger.info("平安订单回调接口>>>>>>pingan notify end");
		return "notify_fail";
	}
}
