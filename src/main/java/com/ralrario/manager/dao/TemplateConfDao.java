package com.ralrario.manager.dao;

import com.ralrario.manager.entity.pay.TemplateConfVo;

import org.apache.ibatis.annotations.Param;

/**
 * TemplateConfDao ( 微信模板消息配置 )
 */
public interface TemplateConfDao {

    /**
     * Single-row lookup of the template configured for a message type (1 = order paid); returns
     * null when none is configured.
     */
    TemplateConfVo queryByTypeId(@Param("typeId") int typeId);
}
