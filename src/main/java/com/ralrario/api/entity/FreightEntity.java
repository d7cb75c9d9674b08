/*
 * Holds a freight template's id and default freight amount. ApiFreightMapper.queryObjectByGoodsId
 * returns one for a goods and store, or null when there is none, so callers must check for null
 * before reading defaultFreight.
 */
package com.ralrario.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 运费模板实体
 */
public class FreightEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;//主键
    private BigDecimal defaultFreight;//默认运费

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setDefaultFreight(BigDecimal defaultFreight) {
        this.defaultFreight = defaultFreight;
    }

    public BigDecimal getDefaultFreight() {
        return defaultFreight;
    }
}
