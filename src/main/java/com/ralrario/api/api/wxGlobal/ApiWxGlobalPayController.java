/*
 * Handles ordering, payment callbacks and refund callbacks against the global pay gateway in
 * WechatGlobalUtil. payPrepay checks that the caller owns each order and that each is still
 * payable, sums their prices, and requests one unified order. On success it stores the raw reply
 * per order, lets ApiWxGlobalPayService build the client result, and stamps pay start times on
 * process records. A rejected reply is instead written as an exception record for every order. The
 * notify and refundNotify endpoints need no login: they read an XML body, hand usable results to
 * the service, and answer with XML from setXml.
 */
package com.ralrario.api.api.wxGlobal;

import com.google.common.collect.Maps;
import com.ralrario.api.annotation.IgnoreAuth;
import com.ralrario.api.annotation.LoginUser;
import com.ralrario.api.entity.MallOrderExceptionRecord;
import com.ralrario.api.entity.OrderGoodsVo;
import com.ralrario.api.entity.OrderProcessRecordEntity;
import com.ralrario.api.entity.OrderVo;
import com.ralrario.api.entity.UserVo;
import com.ralrario.api.entity.cus.pay.data.open.CusPayDataOpenVo;
import com.ralrario.api.service.ApiOrderExceptionRecordService;
import com.ralrario.api.service.ApiOrderGoodsService;
import com.ralrario.api.service.ApiOrderProcessRecordService;
import com.ralrario.api.service.ApiOrderService;
import com.ralrario.api.service.cus.pay.data.open.ApiCusPayDataOpenService;
import com.ralrario.api.service.wxGlobal.ApiWxGlobalPayService;
import com.ralrario.api.util.ApiBaseAction;
import com.ralrario.api.util.CommonUtil;
import com.ralrario.common.constant.Dict;
import com.ralrario.common.utils.CharUtil;
import com.ralrario.common.utils.Constant;
import com.ralrario.common.utils.XmlUtil;
import com.ralrario.common.utils.wechat.WechatRefundApiResult;
import com.ralrario.common.utils.wechat.WechatRefundNotifyResult;
import com.ralrario.manager.manager.wechat.AESUtil;
import com.ralrario.manager.manager.wechat.WechatGlobalUtil;
import com.ralrario.manager.manager.wechat.WechatUtil;
import com.ralrario.manager.manager.wechat.wxglobal.dto.WechatGlobalNotifyResult;
import com.ralrario.manager.manager.wechat.wxglobal.dto.WechatGlobalQueryApiResult;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/global/pay")
public class ApiWxGlobalPayController extends ApiBaseAction {


    private Log logger = LogFactory.getLog(ApiWxGlobalPayController.class);
    @Autowired
    private ApiOrderService orderService;
    @Autowired
    private ApiOrderGoodsService orderGoodsService;
    @Autowired
    private ApiWxGlobalPayService apiWxGlobalPayService;
    @Autowired
    private ApiOrderProcessRecordService orderProcessRecordService;
    @Autowired
    private ApiOrderExceptionRecordService apiOrderExceptionRecordService;
    @Autowired
    private ApiCusPayDataOpenService cusPayDataOpenService;
    /**
     * 微信下单接口
     *
     * @param orderIds
     * @return
     */
    @GetMapping("pay_prepay")
    public Object payPrepay(@LoginUser UserVo loginUser, Long[] orderIds, String isMergePay1) {
        logger.info("微信支付接口>>>>>>payPrepay start");
        List<Long> orderIdList = new ArrayList<>();
        // Each loop pass overwrites this, so the number sent is the last order's: for orders
        // carrying M1 then M2, M2 is used.
        String merchOrderSn="";
        for (int i = 0; i < orderIds.length; i++) {
            orderIdList.add(orderIds[i]);
        }
        // Holds the total of all selected orders, for example 10.00 plus 5.50 gives 15.50 as the
        // amount ordered.
        BigDecimal actual_price = Constant.ZERO;
        List<OrderVo> orderVoList = orderService.queryObjectByIdList(orderIdList);
        List<OrderProcessRecordEntity> processRecordEntityList = new ArrayList<>();
        // Generated once per request, so every merged order in this call shares the same new
        // merchant number.
        String newMerchOrderSn = "EMATO"+CommonUtil.generateOrderNumber();
        for (OrderVo orderInfo : orderVoList) {
            // Orders are checked one by one, and the first failing check returns a 400 before any
            // record is written or the gateway is called.
            if (!loginUser.getId().equals(orderInfo.getUser_id())) {
                return toResponsObject(400, "订单不存在", "");
            }
            /**
             * 超时取消(101)或已支付的订单不能再次支付，提示错误信息
             */
            if (orderInfo.getOrder_status() == 101) {
                return toResponsObject(400, "订单号为" + orderInfo.getOrder_sn() + "的订单超时支付，已取消", "");
            }
            // Only pay_status 0 or 1 may proceed; any other value is treated as already paid.
            if (orderInfo.getPay_status() != 0 && orderInfo.getPay_status() != 1) {
                return toResponsObject(400, "订单号为" + orderInfo.getOrder_sn() + "的订单已支付，请不要重复操作", "");
            }
            // Only orders that already have a process record get an update entity; it carries that
            // record's id so updateBatch later sets its pay start time, and only after the gateway
            // succeeds.
            OrderProcessRecordEntity processRecordEntity = orderProcessRecordService.queryObjectByOrderSn(orderInfo.getOrder_sn());
            if (processRecordEntity != null) {
                OrderProcessRecordEntity entity = new OrderProcessRecordEntity();
                entity.setOrderSn(orderInfo.getOrder_sn());
                entity.setUserId(Integer.valueOf(loginUser.getId()+""));
                entity.setId(processRecordEntity.getId());
                entity.setPayStartTime(new Date());
                processRecordEntityList.add(entity);
            }
            merchOrderSn = orderInfo.getMerchOrderSn();
            // The request flag must equal Dict.isMergePay.item_0 (ignoring case) and the order's
            // own flag must be "2"; the OrderVo then takes the shared new number in memory, and
            // that object later reaches the service.
            if(Dict.isMergePay.item_0.getItem().equalsIgnoreCase(isMergePay1) && "2".equalsIgnoreCase(orderInfo.getIsMergePay())){
                merchOrderSn = newMerchOrderSn;
                orderInfo.setMerchOrderSn(merchOrderSn);
            }
            actual_price = actual_price.add(orderInfo.getActual_price());
        }
        String nonceStr = CharUtil.getRandomString(32);
        Map<Object, Object> resultObj = Maps.newHashMap();
        try {
            List<OrderGoodsVo> orderGoods = orderGoodsService.queryListByIds(orderIdList);
            String body ="";
            // Each goods name is followed by a separator and the last character is then cut, so
            // names X and Y give "商城-X、Y"; an empty list leaves "商城-", which the cut turns into
            // "商城".
            if(null != orderGoods){
                body= "商城-";
                for (OrderGoodsVo goodsVo : orderGoods) {
                    body +=goodsVo.getGoods_name()+"、";
                }
                if(body.length()>0){
                    body = body.substring(0, body.length() - 1);
                }
            }
            WechatGlobalQueryApiResult queryApiResult = WechatGlobalUtil.unifiedOrder(merchOrderSn,body,actual_price,loginUser.getWeixin_openid());

            String return_code = queryApiResult.getReturn_code();
            String return_msg = queryApiResult.getReturn_msg();
            // A FAIL return_code, and likewise a FAIL result_code below, writes an item_00
            // exception record for every order before replying with a failure. A code that is
            // neither FAIL nor SUCCESS falls through to the generic failure at the end.
            if (return_code.equalsIgnoreCase("FAIL")) {
                addOrderExceptionRecord(orderVoList,Dict.exceptionStatus.item_00.getItem(),"支付失败 ," + return_msg);
                return toResponsFail("支付失败 ," + return_msg);
            }
            if (return_code.equalsIgnoreCase(WechatUtil.WXTradeState.SUCCESS.getCode())) {
                String result_code = queryApiResult.getResult_code();
                String err_code_des = queryApiResult.getErr_code_des();
                if (result_code.equalsIgnoreCase("FAIL")) {
                    addOrderExceptionRecord(orderVoList,Dict.exceptionStatus.item_00.getItem(),"支付失败 ," + err_code_des);
                    return toResponsFail("支付失败 ," + err_code_des);
                }
                if (result_code.equalsIgnoreCase(WechatGlobalUtil.WXTradeState.SUCCESS.getCode())) {
                   for(OrderVo orderInfo:orderVoList){
                       // Orders of biz type item_11 are skipped. Any other order has its
                       // CusPayDataOpen row created or updated by order number with the merchant
                       // number and the raw reply XML.
                       if(!orderInfo.getOrderBizType().equalsIgnoreCase(Dict.orderBizType.item_11.getItem())){
                           CusPayDataOpenVo cusPayDataOpen = cusPayDataOpenService.queryObjectByOrderNo(orderInfo.getOrder_sn());
                           if(cusPayDataOpen == null){
                               cusPayDataOpen = new CusPayDataOpenVo();
                               cusPayDataOpen.setMerchOrderSn(merchOrderSn);
                               cusPayDataOpen.setOrderNo(orderInfo.getOrder_sn());
                               cusPayDataOpen.setInitalRequest(queryApiResult.getXml());
                               cusPayDataOpen.setCreateTime(new Date());
                               cusPayDataOpen.setModTime(new Date());
                               cusPayDataOpenService.save(cusPayDataOpen);
                           }else{
                               cusPayDataOpen.setMerchOrderSn(merchOrderSn);
                               cusPayDataOpen.setInitalRequest(queryApiResult.getXml());
                               cusPayDataOpen.setModTime(new Date());
                               cusPayDataOpenService.update(cusPayDataOpen);
                           }
                       }
                   }
                    // Runs only after the per-order rows are saved; the service fills resultObj,
                    // which becomes the payload of the success response.
                    apiWxGlobalPayService.payPrepay(resultObj,queryApiResult,nonceStr,orderVoList);
                    orderProcessRecordService.updateBatch(processRecordEntityList);
                    return toResponsObject(0, "微信统一订单下单成功", resultObj);
                }
            }
        } catch (Exception e) {
            // Any exception, including a null return code from the gateway result, lands here; no
            // exception record is written on this path.
            e.printStackTrace();
            return toResponsFail("下单失败,error=" + e.getMessage());
        }
        return toResponsFail("下单失败");
    }

    /**
     * Writes one record per order with the same status and content; the user id goes through a
     * string into an Integer, so an id above the int range throws NumberFormatException.
     */
    public void addOrderExceptionRecord(List<OrderVo> orderVoList,String exceptionStatus,String expContent){
        for(OrderVo orderInfo:orderVoList){
            MallOrderExceptionRecord mallOrderExceptionRecord = new MallOrderExceptionRecord();
            mallOrderExceptionRecord.setUserId(Integer.parseInt(orderInfo.getUser_id()+""));
            mallOrderExceptionRecord.setOrderSn(orderInfo.getOrder_sn());
            mallOrderExceptionRecord.setExceptionContent(expContent);
            mallOrderExceptionRecord.setExceptionStatus(exceptionStatus);
            mallOrderExceptionRecord.setCreateTime(new Date());
            apiOrderExceptionRecordService.save(mallOrderExceptionRecord);
        }
    }

    /**
     * 微信小程序支付回调接口
     *
     * @return
     */
    @IgnoreAuth
    @RequestMapping(value = "/notify",produces="text/html;charset=UTF-8")
    @ResponseBody
    public void notify(HttpServletRequest request,HttpServletResponse response) {
        logger.info("微信订单回调接口>>>>>>notify start");
        try {
            // 商户处理后同步返回给微信参数
            request.setCharacterEncoding("UTF-8");
            response.setContentType("text/html;charset=UTF-8");
            response.setCharacterEncoding("UTF-8");
            // 允许跨域
            response.setHeader("Access-Control-Allow-Origin", "*");

            // The whole request body is read in 1 KB chunks until end of stream and decoded as
            // UTF-8 before parsing.
            ServletInputStream inputStream =  request.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            inputStream.close();
            String responseXml = new String(out.toByteArray(), "utf-8");
            logger.error("reponseXml:"+responseXml);
            WechatGlobalNotifyResult result = (WechatGlobalNotifyResult) XmlUtil.xmlStrToBean(responseXml,WechatGlobalNotifyResult.class);
            String result_code = result.getResult_code();
            String out_trade_no = result.getOut_trade_no();
            // A FAIL result is only logged, yet still answered with SUCCESS and OK. A SUCCESS
            // result goes through the service first. Any other value writes no body.
            if (result_code.equalsIgnoreCase("FAIL")) {
                logger.error("订单 " + out_trade_no + " 支付失败");
                response.getWriter().write(setXml(WechatGlobalUtil.WXTradeState.SUCCESS.getCode(), "OK"));
                // 关闭流
                response.getWriter().close();
            }else if(result_code.equalsIgnoreCase(WechatGlobalUtil.WXTradeState.SUCCESS.getCode())){
                logger.error("订单 " + out_trade_no + " 支付成功");
                apiWxGlobalPayService.notify(result);
                response.getWriter().write(setXml(WechatGlobalUtil.WXTradeState.SUCCESS.getCode(), "OK"));
            }
        } catch (Exception e) {
            // Parse or service errors are printed, and no acknowledgement body is written.
            e.printStackTrace();
        }
    }


    /**
     * 根据微信小程序退款回调接口
     *
     * @return
     */
    @IgnoreAuth
    @RequestMapping(value = "/refundNotify",produces="text/html;charset=UTF-8")
    @ResponseBody
    public void refundNotify(HttpServletRequest request,HttpServletResponse response) {
        logger.info("微信订单退款回调接口》》》》refundNotify start");
        // 商户处理后同步返回给微信参数
        try {
            request.setCharacterEncoding("UTF-8");
            response.setCharacterEncoding("UTF-8");
            response.setContentType("text/html;charset=UTF-8");
            // 允许跨域
            response.setHeader("Access-Control-Allow-Origin", "*");

            ServletInputStream inputStream =  request.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            inputStream.close();
            String responseXml = new String(out.toByteArray(), "utf-8");
            logger.error("reponseXml :"+responseXml);
            WechatRefundNotifyResult result = (WechatRefundNotifyResult) XmlUtil.xmlStrToBean(responseXml,WechatRefundNotifyResult.class);
            if(result.getReturn_code().equalsIgnoreCase("FAIL")){
                logger.info("微信查询接口调用失败 ： " + result.getReturn_msg());
                response.getWriter().write(setXml(WechatGlobalUtil.WXTradeState.SUCCESS.getCode(), "OK"));
                // 关闭流
                response.getWriter().close();
            }else{
                // Only return_code is checked here. Any value other than FAIL goes on to decrypt
                // req_info with AESUtil, parse it as a refund result and pass it to the service.
                String req_info = result.getReq_info();
                String aesResult = AESUtil.decryptData(req_info);
                System.out.println(aesResult);
                WechatRefundApiResult refundApiResult = (WechatRefundApiResult) XmlUtil.xmlStrToBean(aesResult,WechatRefundApiResult.class);
                logger.error("订单 " + refundApiResult.getOut_trade_no() + "退款成功");
                apiWxGlobalPayService.refundNotify(refundApiResult);
                response.getWriter().write(setXml(WechatGlobalUtil.WXTradeState.SUCCESS.getCode(), "OK"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both values are wrapped in CDATA, so setXml("SUCCESS", "OK") gives
     * <xml><return_code><![CDATA[SUCCESS]]></return_code><return_msg><![CDATA[OK]]></return_msg></xml>.
     */
    public static String setXml(String return_code, String return_msg) {
        return "<xml><return_code><![CDATA[" + return_code + "]]></return_code><return_msg><![CDATA[" + return_msg + "]]></return_msg></xml>";
    }

}
