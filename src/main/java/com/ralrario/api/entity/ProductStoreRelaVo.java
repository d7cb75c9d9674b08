package com.ralrario.api.entity;

import java.io.Serializable;

/**
 * 商品与门店关系实体
 */
public class ProductStoreRelaVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;//主键
    private Long store_id;//门店id
    private Long product_id;//产品id

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setStore_id(Long store_id) {
        this.store_id = store_id;
    }

    public Long getStore_id() {
        return store_id;
    }

    public void setProduct_id(Long product_id) {
        this.product_id = product_id;
    }

    public Long getProduct_id() {
        return product_id;
    }
}
