/*
 * One goods line of a receipt, with name, unit price, quantity and line subtotal all as strings.
 * The constructor fills all four at once and the setters can replace any of them later.
 */
package com.ralrario.common.utils.print.ticket.item;

import java.io.Serializable;

/**
 * 小票商品行
 */
public class Goods implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;//商品名称
    private String price;//单价
    private String number;//数量
    /**
     * Stored as given and not computed: price "2.50" and number "3" only give "7.50" here if the
     * caller passes "7.50".
     */
    private String total;//小计

    public Goods(String name, String price, String number, String total) {
        this.name = name;
        this.price = price;
        this.number = number;
        this.total = total;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotal() {
        return total;
    }
}
