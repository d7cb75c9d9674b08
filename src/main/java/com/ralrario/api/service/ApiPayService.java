/*
 * Drives the WeChat payment flow for orders that share one merchant order number. payPrepay turns
 * a unified-order reply into the signed parameter map the client needs to start payment, marks
 * each order as awaiting payment and upserts its PayerChildOrderRealEntity rows. notify runs on
 * the payment callback: it checks the paid amount against the summed order prices and moves
 * matching unpaid orders to paid. refundNotify maps a refund callback's status onto each order's
 * refund row and order. Each public method is @Transactional, so a runtime exception at any step
 * rolls back every write made in that call.
 */
package com.ralrario.api.service;

import com.google.common.collect.Maps;
import com.ralrario.api.dao.ApiOrderExceptionRecordMapper;
import com.ralrario.api.dao.ApiOrderProcessRecordMapper;
import com.ralrario.api.dao.ApiOrderRefundMapper;
import com.ralrario.api.dao.cus.pay.data.open.ApiCusPayDataOpenMapper;
import com.ralrario.api.entity.MallOrderExceptionRecord;
import com.ralrario.api.entity.MallOrderRefund;
import com.ralrario.api.entity.OrderProcessRecordEntity;
import com.ralrario.api.entity.OrderVo;
import com.ralrario.api.entity.PayerChildOrderRealEntity;
import com.ralrario.api.entity.cus.pay.data.open.CusPayDataOpenVo;
import com.ralrario.api.fromcomm.entity.FormIdsEntity;
import com.ralrario.api.fromcomm.service.FormIdsService;
import com.ralrario.common.constant.Dict;
import com.ralrario.common.utils.Constant;
import com.ralrario.common.utils.DateUtils;
import com.ralrario.common.utils.MapUtils;
import com.ralrario.common.utils.wechat.WechatRefundApiResult;
import com.ralrario.manager.manager.pay.wxpay.WxPayPropertiesBuilder;
import com.ralrario.manager.manager.wechat.WechatUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring singleton whose only instance state is the injected services and mappers, so nothing is
 * kept between calls except what they persist.
 */
@Service
public class ApiPayService {

    private static Log logger = LogFactory.getLog(ApiPayService.class);

    @Autowired
    private ApiOrderService orderService;

    @Autowired
    private FormIdsService formIdsService;

    @Autowired
    private PayerChildOrderRealService payerChildOrderRealService;

    @Autowired
    private ApiOrderExceptionRecordMapper mallOrderExceptionRecordMapper;

    @Autowired
    private ApiOrderProcessRecordMapper orderProcessRecordMapper;

    @Autowired
    private ApiOrderRefundMapper mallOrderRefundMapper;

    @Autowired
    private ApiCusPayDataOpenMapper cusPayDataOpenMapper;

    /**
     * Fills resultObj in place with the client payment fields and their signature, then stamps
     * every order in orderVoList with the same prepay_id. arraySign receives the whole map, so any
     * entries already in resultObj also become part of the signature input.
     */
    @Transactional
    public void payPrepay(Map<Object, Object> resultObj, Map<String, Object> resultUn, String nonceStr, List<OrderVo> orderVoList) {

        // 统一下单 prepay_id
        String prepay_id = MapUtils.getString("prepay_id", resultUn);
        // appId, timeStamp, nonceStr, package and signType are the key names the WeChat client
        // payment call reads; they are case-sensitive and must stay as written.
        resultObj.put("appId", WxPayPropertiesBuilder.instance().getAppId());
        // The client's pay call takes the epoch seconds as text.
        resultObj.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        resultObj.put("nonceStr", nonceStr);
        // The prepay id is sent with a fixed prefix, e.g. an id abc becomes prepay_id=abc.
        resultObj.put("package", "prepay_id=" + prepay_id);
        resultObj.put("signType", "MD5");
        // paySign is computed before it is put into the map, so it has to be the last entry added;
        // anything added afterwards would not be covered by the signature.
        String paySign = WechatUtil.arraySign(resultObj, WxPayPropertiesBuilder.instance().getPaySignKey());
        resultObj.put("paySign", paySign);

        /**
         * 统一处理订单跟状态
         */
        for (OrderVo orderInfo : orderVoList) {

            /**
             * 1. prepay_id and  payFlag
             */
            // 更新订单的prepay_id字段
            orderInfo.setPay_id(prepay_id);
            // All orders in the list get the same prepay_id because a single payment covers the
            // whole merged order.
            orderInfo.setPayFlag(Dict.payFlag.item_weixin.getItem());
            // 更新状态
            // 订单状态
            orderInfo.setPay_status(Integer.parseInt(Dict.payStatus.item_1.getItem()));
            orderInfo.setOrder_status(Integer.parseInt(Dict.orderStatus.item_100.getItem()));
            // The order row is written before its link row is built, and the link below takes its
            // payNo from the pay_id just set on this object.
            orderService.update(orderInfo);

            /**
             * 2.payerChildOrderRealService 支付关联
             */
            Map map = Maps.newHashMap();
            map.put("orderSn", orderInfo.getOrder_sn());
            // Existing link rows for this order number decide whether the link is inserted or
            // updated.
            List<PayerChildOrderRealEntity> list = payerChildOrderRealService.queryList(map);

            PayerChildOrderRealEntity entity = new PayerChildOrderRealEntity();
            entity.setGoodsBizType(orderInfo.getOrderBizType());
            entity.setOrderSn(orderInfo.getOrder_sn());
            entity.setMerchSn(orderInfo.getMerchSn());
            entity.setMerchOrderSn(orderInfo.getMerchOrderSn());
            entity.setPayNo(orderInfo.getPay_id());
            entity.setPayPrice(orderInfo.getActual_price());
            entity.setCreateTime(new Date());
            entity.setModTime(new Date());
            // The user id is converted to text and parsed back; a null id gives "null", and a
            // value outside int range fails too, so either throws NumberFormatException and rolls
            // back the transaction.
            entity.setUserId(Integer.parseInt(orderInfo.getUser_id() + ""));


            // With no row yet one is inserted; otherwise every existing row for the order is
            // overwritten with the same values, each keeping its own id.
            if(list.size()== 0) {
                payerChildOrderRealService.save(entity);
            } else {
                // 更新
                for(PayerChildOrderRealEntity payerChildOrderRealEntity : list) {
                    entity.setId(payerChildOrderRealEntity.getId());
                    payerChildOrderRealService.update(entity);
                }
            }
            /**
             * ===================下面是处理订单formId对于处于已支付状态的容错处理===================
             */
            if (orderInfo.getPay_status() == Integer.parseInt(Dict.payStatus.item_2.getItem())) {
                // 如果已经支付，释放formId, 有可能是多笔订单中的一个(同一个合并订单下)
                FormIdsEntity formIdsEntity = formIdsService.getFormIdsByMerchOrderSn(orderInfo.getMerchOrderSn());
                // With no formId record for the merchant order, the release is skipped and the
                // loop moves on to the next order.
                if (formIdsEntity == null) {
                    continue;
                }
                // The release writes back the record's id with validNum raised by one, e.g. 2
                // becomes 3, and stores the prepay_id as the formId.
                FormIdsEntity formIds = new FormIdsEntity();
                formIds.setMerchOrderSn(orderInfo.getMerchOrderSn());
                formIds.setFormId(prepay_id);
                formIds.setId(formIdsEntity.getId());
                formIds.setValidNum(formIdsEntity.getValidNum() + 1);
                formIdsService.releaseFormIds(formIds);
            }
        }
    }

    /**
     * Handles the payment callback. out_trade_no is matched against merchant order numbers, so one
     * callback can settle several orders. total_fee is compared as text with the summed prices.
     * time_end is parsed once and used for both pay_time and paySuccTime, and responseStr is
     * stored raw on the payment data row.
     */
    @Transactional
    public void notify(String out_trade_no, String total_fee, String transaction_id, String time_end, String responseStr) {

        // 微信流水关联流水
        List<OrderVo> orderVoList = orderService.queryObjectByMerchOrderSn(out_trade_no);

        // Declared outside the loop, so this list keeps growing and each batch update below also
        // resends the entries added for earlier orders in the same callback.
        List<OrderProcessRecordEntity> processRecordEntityList = new ArrayList<OrderProcessRecordEntity>();

        // time_end comes from the gateways as yyyyMMddHHmmss.
        Date timeEnd = DateUtils.convertStringToDate(time_end, "yyyyMMddHHmmss");

        // A null or empty list, as for an unknown out_trade_no, writes nothing and returns
        // normally.
        if (orderVoList != null && orderVoList.size() > 0) {

            // 同一个合并订单下所有订单的实际金额合计
            BigDecimal orderTotalPrice = BigDecimal.ZERO;
            for (OrderVo orderVo : orderVoList) {
                orderTotalPrice = orderTotalPrice.add(orderVo.getActual_price());
            }
            // Converts the yuan sum to whole fen as text, taking ONE_HUNDRED as 100: 12.50 + 7.30
            // = 19.80, times 100 gives 1980.0, which rounds to "1980". WeChat sends total_fee in
            // fen, so the two match only when both are plain integer strings.
            String orderTotalFee = String.valueOf(Math.round(orderTotalPrice.multiply(Constant.ONE_HUNDRED).doubleValue()));
            // One flag covers the whole group: if the sum differs, no order in the group is marked
            // paid.
            boolean totalFeeMatched = total_fee.equalsIgnoreCase(orderTotalFee);

            for (OrderVo orderInfo : orderVoList) {


                // 如果微信返回的订单金额跟实际订单金额不一致，记录订单到异常记录简表中
                if (!totalFeeMatched) {
                    // Each order in the group gets its own exception row on a mismatch, so a
                    // two-order group writes two rows.
                    MallOrderExceptionRecord mallOrderExceptionRecord = new MallOrderExceptionRecord();
                    mallOrderExceptionRecord.setUserId(Integer.parseInt(orderInfo.getUser_id() + ""));
                    mallOrderExceptionRecord.setOrderSn(orderInfo.getOrder_sn());
                    mallOrderExceptionRecord.setExceptionStatus(Dict.exceptionStatus.item_04.getItem()); //04 //实际支付金额异常
                    mallOrderExceptionRecord.setExceptionContent("微信支付回调返回的订单金额与商户订单金额不一致");
                    mallOrderExceptionRecord.setCreateTime(new Date());
                    mallOrderExceptionRecordMapper.save(mallOrderExceptionRecord);
                }

                // Because continue is used, a mismatched order also skips the formId release and
                // the payment data update further down.
                if (!totalFeeMatched) {
                    // 微信返回的支付金额与订单金额合计不一致，不更新订单支付状态
                    continue;
                }


                // Only three status pairs are treated as unpaid: orderStatus item_100 with
                // payStatus item_1 (the pair payPrepay sets), item_0 with item_0, and item_101
                // with item_0. Any other pair skips the status change, the process record update
                // and notifyPaySuccess.
                if ((Dict.orderStatus.item_100.getItem().equalsIgnoreCase(orderInfo.getOrder_status() + "") && Dict.payStatus.item_1.getItem().equalsIgnoreCase(orderInfo.getPay_status() + ""))
                        || (Dict.orderStatus.item_0.getItem().equalsIgnoreCase(orderInfo.getOrder_status() + "") && Dict.payStatus.item_0.getItem().equalsIgnoreCase(orderInfo.getPay_status() + ""))
                        || (Dict.orderStatus.item_101.getItem().equalsIgnoreCase(orderInfo.getOrder_status() + "") && Dict.payStatus.item_0.getItem().equalsIgnoreCase(orderInfo.getPay_status() + ""))
                ) {
                    // 仅处理订单状态为未支付状态的订单

                    OrderProcessRecordEntity processRecordEntity = orderProcessRecordMapper.queryObjectByOrderSn(orderInfo.getOrder_sn());
                    // A missing process record is not an error; the order is still marked paid,
                    // and only its paySuccTime update is skipped.
                    if (processRecordEntity != null) {
                        OrderProcessRecordEntity entity = new OrderProcessRecordEntity();
                        entity.setOrderSn(orderInfo.getOrder_sn());
                        entity.setUserId(Integer.valueOf(orderInfo.getUser_id().toString()));
                        entity.setId(processRecordEntity.getId());
                        entity.setPaySuccTime(timeEnd);
                        processRecordEntityList.add(entity);
                    }

                    // 记录微信回调返回的平台交易流水号
                    orderInfo.setPayTransactionId(transaction_id);

                    // 更新状态
                    // 订单状态
                    orderInfo.setPay_status(Integer.parseInt(Dict.payStatus.item_2.getItem()));
                    orderInfo.setPay_time(timeEnd);

                    // This holds for every order that passed the text comparison above, so each
                    // one reaching here moves to orderStatus item_201.
                    if (orderInfo.getOrder_status() == Integer.parseInt(Dict.orderStatus.item_100.getItem())
                            || orderInfo.getOrder_status() == Integer.parseInt(Dict.orderStatus.item_0.getItem())
                            || orderInfo.getOrder_status() == Integer.parseInt(Dict.orderStatus.item_101.getItem())
                            ) {
                        // 支付成功
                        orderInfo.setOrder_status(Integer.parseInt(Dict.orderStatus.item_201.getItem()));
                    }

                    orderService.update(orderInfo);

                    // 批量更新订单的付款成功时间
                    orderProcessRecordMapper.updateBatch(processRecordEntityList);

                    // Called after the order row is saved, so the order passed in already carries
                    // payStatus item_2, pay_time and the transaction id.
                    orderService.notifyPaySuccess(orderInfo);

                }

                // ===================下面是处理订单formId对于处于已支付状态的容错处理===================
                if (orderInfo.getPay_status() == Integer.parseInt(Dict.payStatus.item_2.getItem())) {
                    // 如果已经支付，释放formId, 有可能是多笔订单中的一个(同一个合并订单下)
                    FormIdsEntity formIdsEntity = formIdsService.getFormIdsByMerchOrderSn(orderInfo.getMerchOrderSn());

                    // Reached both by orders just paid here and by orders that were already paid.
                    // Each one raises validNum by one, e.g. 3 becomes 4, and stores the order's
                    // pay_id as the formId.
                    if (formIdsEntity != null) {
                        FormIdsEntity formIds = new FormIdsEntity();
                        formIds.setMerchOrderSn(orderInfo.getMerchOrderSn());
                        formIds.setFormId(orderInfo.getPay_id());
                        formIds.setId(formIdsEntity.getId());
                        formIds.setValidNum(formIdsEntity.getValidNum() + 1);
                        formIdsService.releaseFormIds(formIds);
                    }
                }

                // 处理支付回调的基本信息
                if(!orderInfo.getOrderBizType().equalsIgnoreCase(Dict.orderBizType.item_11.getItem())) {

                // Runs for every order whose orderBizType is not item_11, paid or not, provided
                // the amount matched. A null orderBizType throws NullPointerException and rolls
                // back the callback.
                CusPayDataOpenVo cusPayDataOpen = cusPayDataOpenMapper.queryObjectByOrderNo(orderInfo.getOrder_sn());
                    if(cusPayDataOpen != null) {
                        // 记录回调
                        cusPayDataOpen.setInitalResponse(responseStr);
                        // 支付回调流水
                        cusPayDataOpen.setPayTransactionId(transaction_id);
                        // Converts total_fee from fen back to yuan, e.g. "1980" divided by
                        // ONE_HUNDRED gives 19.8. A non-numeric total_fee throws
                        // NumberFormatException.
                        cusPayDataOpen.setTotalAmount(new BigDecimal(total_fee).divide(Constant.ONE_HUNDRED));
                        cusPayDataOpen.setVerDept(Dict.verDept.item_3.getItem());
                        cusPayDataOpen.setPayType(Dict.payType.item_1.getItem());
                        cusPayDataOpen.setCurrency("142"); // 人民币
                        // The trading time is kept as the raw yyyyMMddHHmmss text, whereas
                        // pay_time uses the parsed Date.
                        cusPayDataOpen.setTradingTime(time_end);
                        cusPayDataOpen.setModTime(new Date());
                        cusPayDataOpenMapper.update(cusPayDataOpen);
                    }
                }
            }
        }
    }

    /**
     * Applies a WeChat refund callback to the orders returned for its out_trade_no. Only orders in
     * orderStatus item_201 or item_401 that already have a refund row are changed. For each such
     * order the refund row receives the time, ids, amount and a status. The order is updated
     * through a fresh OrderVo that holds only its id, a pay_status and orderStatus item_401.
     */
    @Transactional
    public void refundNotify(WechatRefundApiResult refundApiResult) {

        String success_time = refundApiResult.getSuccess_time();
        String out_trade_no = refundApiResult.getOut_trade_no();

        List<OrderVo> orderVoList = orderService.queryOrderByMerchOrderSnAndRefundStatus(out_trade_no);

        // 修改退款订单信息表(SUCCESS-退款成功 REFUNDCLOSE-退款关闭,CHANGE-退款异常,PROCESSING-退款处理中)
        Date successTime = DateUtils.strToDate(success_time);

        if (orderVoList != null && orderVoList.size() > 0) {
            for (OrderVo orderInfo : orderVoList) {

                // A new object per order, so the update sends only the id and the two status
                // fields instead of the loaded orderInfo.
                OrderVo orderVo = new OrderVo();

                // 非已支付状态，不处理退款回调
                if ((orderInfo.getOrder_status() == Integer.parseInt(Dict.orderStatus.item_201.getItem())
                        || orderInfo.getOrder_status() == Integer.parseInt(Dict.orderStatus.item_401.getItem())
                ) ) {

                    // The refund row is looked up by the order id as text; if none is found,
                    // neither the refund row nor the order changes.
                    MallOrderRefund mallOrderRefund = mallOrderRefundMapper.queryObjectByOrderId(orderInfo.getId() + "");
                    MallOrderRefund orderRefund = new MallOrderRefund();
                    // Status mapping: SUCCESS gives payStatus item_4 and RefundStatus item_2,
                    // REFUNDCLOSE gives item_5 and item_4, PROCESSING gives item_3 and item_5,
                    // CHANGE gives item_6 and item_4. Any other status sets neither field, and a
                    // null refund_status throws NullPointerException.
                    if (null != mallOrderRefund) {
                        // 退款完成时间
                        orderRefund.setRefundTime(successTime);
                        orderRefund.setOutRefundNo(refundApiResult.getOut_refund_no());
                        // 微信退款单号
                        orderRefund.setRefundId(refundApiResult.getRefund_id());
                        // refund_fee is whole fen as text, e.g. "1980" becomes 19.8. Text that is
                        // not a whole number throws NumberFormatException and rolls back every
                        // refund already written in this call.
                        orderRefund.setRefundMoney(BigDecimal.valueOf(Long.valueOf(refundApiResult.getRefund_fee())).divide(Constant.ONE_HUNDRED));
                        // 退款状态
                        if (refundApiResult.getRefund_status().equalsIgnoreCase("SUCCESS")) {
                            // 退款成功
                            orderVo.setPay_status(Integer.parseInt(Dict.payStatus.item_4.getItem()));
                            orderRefund.setRefundStatus(Integer.parseInt(Dict.RefundStatus.item_2.getItem()));
                            orderRefund.setWechatRefundStatusDes("退款成功");
                        } else if (refundApiResult.getRefund_status().equalsIgnoreCase("REFUNDCLOSE")) {
                            orderVo.setPay_status(Integer.parseInt(Dict.payStatus.item_5.getItem()));
                            orderRefund.setRefundStatus(Integer.parseInt(Dict.RefundStatus.item_4.getItem()));
                            orderRefund.setWechatRefundStatusDes("退款关闭");
                        } else if (refundApiResult.getRefund_status().equalsIgnoreCase("PROCESSING")) {
                            orderVo.setPay_status(Integer.parseInt(Dict.payStatus.item_3.getItem()));
                            orderRefund.setRefundStatus(Integer.parseInt(Dict.RefundStatus.item_5.getItem()));
                            orderRefund.setWechatRefundStatusDes("退款处理中");
                        } else if (refundApiResult.getRefund_status().equalsIgnoreCase("CHANGE")) {
                            orderVo.setPay_status(Integer.parseInt(Dict.payStatus.item_6.getItem()));
                            orderRefund.setRefundStatus(Integer.parseInt(Dict.RefundStatus.item_4.getItem()));
                            orderRefund.setWechatRefundStatusDes("退款异常");
                        }
                        // 退款入账账户
                        orderRefund.setRefundRecvAccout(refundApiResult.getRefund_recv_accout());

                        orderRefund.setId(mallOrderRefund.getId());
                        mallOrderRefundMapper.update(orderRefund);
                        // The order moves to item_401 whatever refund status arrived, including
                        // statuses not listed above.
                        orderVo.setOrder_status(Integer.parseInt(Dict.orderStatus.item_401.getItem()));
                        orderVo.setId(orderInfo.getId());
                        orderService.update(orderVo);
                    }
                }
            }
        }
    }
}
