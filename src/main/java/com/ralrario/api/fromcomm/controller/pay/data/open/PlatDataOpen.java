/*
 * Receives a JSON request in the openReq parameter, parses it into a ReqPay and saves it as a
 * CusReqRecordEntity with status item_0. That is the status RealTimeDataUp's /cus/send selects
 * when it looks for pending records.
 */
package com.ralrario.api.fromcomm.controller.pay.data.open;

import com.ralrario.common.constant.Dict;
import com.ralrario.common.utils.BeanUtils;
import com.ralrario.common.utils.JacksonUtils;
import com.ralrario.manager.entity.CusReqRecordEntity;
import com.ralrario.manager.entity.pay.data.open.ReqPay;
import com.ralrario.manager.entity.pay.data.open.ResponseMsg;
import com.ralrario.manager.service.CusReqRecordService;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class PlatDataOpen {

    private static final Logger logger = LoggerFactory.getLogger(PlatDataOpen.class);

    @Autowired
    private CusReqRecordService cusReqRecordService;

    @RequestMapping("/cus/platDataOpen")
    @ResponseBody
    public ResponseMsg platDataOpen(@RequestParam(required = false)String openReq) {

        // Because the parameter is optional, a missing or blank value reaches this check and is
        // answered with code 20000 before anything is parsed or stored.
        if (StringUtils.isBlank(openReq)) {
            return ResponseMsg.builder().setCode("20000").setMessage("请求openReq为空").build();
        }

        logger.debug("海关请求openReq数据: {}", openReq);

        ReqPay reqPay = JacksonUtils.fromStringJson(openReq, ReqPay.class);

        // A null parse result is treated as unreadable input and gets the same 20000 code, so
        // nothing is saved.
        if (reqPay == null) {
            return ResponseMsg.builder().setCode("20000").setMessage("请求openReq数据异常").build();
        }

        logger.debug("海关请求openReq转换后数据: {}", openReq);

        CusReqRecordEntity record = new CusReqRecordEntity();
        // Properties with matching names are copied from ReqPay onto the record; the status and
        // both timestamps are then set here.
        BeanUtils.copyProperties(reqPay, record);
        record.setStatus(Dict.cusDateOpenStatus.item_0.getItem());
        record.setCreateTime(new Date());
        record.setModTime(new Date());

        cusReqRecordService.save(record);

        // A response built with no fields set is the success reply; every error reply carries code
        // 20000.
        return ResponseMsg.builder().build();
    }
}
