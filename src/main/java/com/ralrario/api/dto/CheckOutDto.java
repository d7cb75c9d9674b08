/*
 * Gathers the inputs of a checkout request in one mutable bean: the logged-in user, a store id, a
 * cart map, a single goods id with a count, and four pairs of tickDiscId and campId values. Each
 * accessor only reads or writes its field, and nothing ties the fields together. The code that
 * fills the bean therefore decides which fields are set and whether they agree.
 */
package com.ralrario.api.dto;

import com.ralrario.api.entity.UserVo;

import java.util.Map;

public class CheckOutDto {

    private UserVo loginUser;

    private String checkCart;
    /**
     * The four tickDiscId fields use the suffixes 00, 02, 10 and 11, the same as the four campId
     * fields below; adding a suffix means adding a field and its accessors in both groups.
     */
    private Long tickDiscId00;
    private Long tickDiscId02;
    private Long tickDiscId10;
    private Long tickDiscId11;
    private Long storeId;
    /**
     * Values are typed Object, so a reader must cast each entry to the type its writer stored.
     */
    private Map<String,Object> cartData;

    private Integer campId00;
    private Integer campId02;
    private Integer campId10;
    private Integer campId11;

    private Integer isLoadStatus;
    //商品数量及商品id
    private Long goodsId;

    /**
     * Reads the number field, which is declared further down; a Java field is visible to the whole
     * class wherever it is placed.
     */
    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    private Integer number;

    public Integer getIsLoadStatus() {
        return isLoadStatus;
    }

    public void setIsLoadStatus(Integer isLoadStatus) {
        this.isLoadStatus = isLoadStatus;
    }

    public Integer getCampId00() {
        return campId00;
    }

    public void setCampId00(Integer campId00) {
        this.campId00 = campId00;
    }

    public Integer getCampId02() {
        return campId02;
    }

    public void setCampId02(Integer campId02) {
        this.campId02 = campId02;
    }

    public Integer getCampId10() {
        return campId10;
    }

    public void setCampId10(Integer campId10) {
        this.campId10 = campId10;
    }

    public Integer getCampId11() {
        return campId11;
    }

    public void setCampId11(Integer campId11) {
        this.campId11 = campId11;
    }

    public Map<String, Object> getCartData() {
        return cartData;
    }

    /**
     * Stores the caller's map itself, not a copy, so later changes to that map are seen through
     * getCartData.
     */
    public void setCartData(Map<String, Object> cartData) {
        this.cartData = cartData;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public UserVo getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(UserVo loginUser) {
        this.loginUser = loginUser;
    }

    public String getCheckCart() {
        return checkCart;
    }

    public void setCheckCart(String checkCart) {
        this.checkCart = checkCart;
    }

    public Long getTickDiscId00() {
        return tickDiscId00;
    }

    public void setTickDiscId00(Long tickDiscId00) {
        this.tickDiscId00 = tickDiscId00;
    }

    public Long getTickDiscId02() {
        return tickDiscId02;
    }

    public void setTickDiscId02(Long tickDiscId02) {
        this.tickDiscId02 = tickDiscId02;
    }

    public Long getTickDiscId10() {
        return tickDiscId10;
    }

    public void setTickDiscId10(Long tickDiscId10) {
        this.tickDiscId10 = tickDiscId10;
    }

    public Long getTickDiscId11() {
        return tickDiscId11;
    }

    public void setTickDiscId11(Long tickDiscId11) {
        this.tickDiscId11 = tickDiscId11;
    }

}
