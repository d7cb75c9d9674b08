package com.ralrario.api.dao.pingan;

import com.ralrario.manager.manager.pingan.dto.PinganPayOrderDto;

import org.apache.ibatis.annotations.Param;

/**
 * ApiPinganPayOrderMapper ( 平安支付下单记录 ); does not extend BaseDao.
 */
public interface ApiPinganPayOrderMapper {

    /**
     * The latest pay order saved for an outer order number (the merchant order number); null when
     * there is none.
     */
    PinganPayOrderDto queryByOutNo(@Param("outNo") String outNo);

    /**
     * Inserts a new row on each call. Several rows can share an outer number, and queryByOutNo
     * reads the latest.
     */
    int save(PinganPayOrderDto pinganPayOrderDto);
}
