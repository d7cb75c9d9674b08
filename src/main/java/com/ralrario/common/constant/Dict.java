/*
 * Dictionary codes held as enums whose constant names carry the stored text after the "item_"
 * prefix. Every enum implements Item, whose default getItem strips that prefix from the name the
 * enum already provides. Callers compare database text against values such as
 * Dict.isStockShare.item_1.getItem(), which is "1". A new code is added as a constant named item_
 * followed by the exact stored text.
 */
package com.ralrario.common.constant;

/**
 * 数据字典：每个枚举值的字典项的值（item，存库的文本）是其名称去掉前缀 "item_" 后的部分
 */
public class Dict {

    private Dict() {
    }

    /**
     * 字典项：item_00 的值为 "00"
     */
    public interface Item {

        /**
         * Enum constants already supply name(), so the enums below need no code of their own to
         * implement Item.
         */
        String name();

        default String getItem() {
            // Removes the five-character prefix and keeps the rest as it is, case included. For
            // example, item_100 gives "100", item_LIP gives "LIP" and item_weixin gives "weixin".
            return name().substring("item_".length());
        }
    }

    /** 退款状态 */
    public enum RefundStatus implements Item {
        item_2, item_4, item_5
    }

    /** 应用类型 */
    public enum applyType implements Item {
        item_00
    }

    /** 阶梯活动类型 */
    public enum campMinusType implements Item {
        item_00, item_01, item_10, item_11
    }

    /** 库存变更类型 */
    public enum changeType implements Item {
        item_0, item_1
    }

    /** 海关支付数据上报状态 */
    public enum cusDateOpenStatus implements Item {
        item_0, item_3
    }

    /** 有效时间类型 */
    public enum effectTimeType implements Item {
        item_00, item_01
    }

    /** 订单异常状态 */
    public enum exceptionStatus implements Item {
        item_00, item_04
    }

    /** 商品是否共享库存 */
    public enum isGoodsShareStock implements Item {
        item_0
    }

    /** 是否合并支付 */
    public enum isMergePay implements Item {
        item_0
    }

    /** 是否线下订单 */
    public enum isOnfflineOrder implements Item {
        item_0
    }

    /** 是否过期 */
    public enum isPast implements Item {
        item_0
    }

    /** 是否发送 */
    public enum isSend implements Item {
        item_0, item_1
    }

    /** 是否共享库存 */
    public enum isStockShare implements Item {
        item_0, item_1
    }

    /** 是否已用 */
    public enum isUsed implements Item {
        item_0, item_1
    }

    /** 是否有效 */
    public enum isValid implements Item {
        item_0
    }

    /** 活体检测类型 */
    public enum livenessType implements Item {
        item_LIP, item_ACTION, item_SILENT
    }

    /** 参与方式 */
    public enum minusMode implements Item {
        item_00, item_10
    }

    /** 订单业务类型 */
    public enum orderBizType implements Item {
        item_00, item_02, item_10, item_11
    }

    /** 订单状态 */
    public enum orderStatus implements Item {
        /**
         * getItem values for this enum are "0", "100", "101", "201" and "401".
         */
        item_0, item_100, item_101, item_201, item_401
    }

    /** 支付方式标识 */
    public enum payFlag implements Item {
        item_pingan, item_weixin
    }

    /** 付款状态 */
    public enum payStatus implements Item {
        item_0, item_1, item_2, item_3, item_4, item_5, item_6
    }

    /** 支付类型 */
    public enum payType implements Item {
        item_1
    }

    /** 优惠券类型 */
    public enum tickDiscType implements Item {
        item_00, item_01
    }

    /** 验签部门 */
    public enum verDept implements Item {
        item_3
    }
}
