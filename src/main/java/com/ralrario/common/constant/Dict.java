package com.ralrario.common.constant;

/**
 * 数据字典：每个枚举值带有字典项的值（item，存库的文本）和名称（name）
 */
public class Dict {

    private Dict() {
    }

    /**
     * 退款状态
     */
    public enum RefundStatus {
        item_2("2", "退款成功"),
        item_4("4", "退款失败"),
        item_5("5", "退款处理中");

        //字典项的值
        private final String item;
        //字典项的名称
        private final String itemName;

        RefundStatus(String item, String itemName) {
            this.item = item;
            this.itemName = itemName;
        }

        public String getItem() {
            return item;
        }
    }

    /**
     * 应用类型
     */
    public enum applyType {
        item_00("00", "指定商品");

        //字典项的值
        private final String item;
        //字典项的名称
        private final String itemName;

        applyType(String item, String itemName) {
            this.item = item;
            this.itemName = itemName;
        }

        public String getItem() {
            return item;
        }
    }

    /**
     * 阶梯活动类型
     */
    public enum campMinusType {
        item_00("00", "满元减"),
        item_01("01", "满件减"),
        item_10("10", "满元折"),
        item_11("11", "满件折");

        //字典项的值
        private final String item;
        //字典项的名称
        private final String itemName;

        campMinusType(String item, String itemName) {
            this.item = item;
            this.itemName = itemName;
        }

        public String getItem() {
            return item;
        }
    }

    /**
     * 库存变更类型
     */
    public enum changeType {
        item_0("0", "增加"),
        item_1("1", "减少");

        //字典项的值
        private final String item;
        //字典项的名称
        private final String itemName;

        changeType(String item, String itemName) {
            this.item = item;
            this.itemName = itemName;
        }

        public String getItem() {
            return item;
        }
    }

    /**
     * 海关支付数据上报状态
     */
    public enum cusDateOpenStatus {
        item_0("0", "待上报"),
        item_3("3", "签名失败");

        //字典项的值
        private final String item;
        //字典项的名称
        private final String itemName;

        cusDateOpenStatus(String item, String itemName) {
            this.item = item;
            this.itemName = itemName;
        }

        public String getItem() {
            return item;
        }
    }

    /**
     * 有效时间类型
     */
    public enum effectTimeType {
        item_00("00", "固定时间"),
        item_01("01", "领用后延递有效");

        //字典项的值
        private final String item;
        //字典项的名称
        private final String itemName;

        effectTimeType(String item, String itemName) {
            this.item = item;
            this.itemName = itemName;
        }

        public String getItem() {
            return item;
        }
    }

    /**
     * 订单异常状态
     */
    public enum exceptionStatus {
        item_00("00", "支付失败"),
        item_04("04", "实际支付金额异常");

        //字典项的值
        private final String item;
        //字典项的名称
        private final String itemName;

        exceptionStatus(String item, String itemName) {
            this.item = item;
            this.itemName = itemName;
        }

        public String getItem() {
            return item;
        }
    }

    /**
     * 商品是否共享库存
     */
    public enum isGoodsShareStock {
        item_0("0", "否");

        //字典项的值
        private final String item;
        //字典项的名称
        private final String itemName;

        isGoodsShareStock(String item, String itemName) {
            this.item = item;
            this.itemName = itemName;
        }

        public String getItem() {
            return item;
        }
    }

    /**
     * 是否合并支付
     */
    public enum isMergePay {
        item_0("0", "否");

        //字典项的值
        private final String item;
        //字典项的名称
        private final String itemName;

        isMergePay(String item, String itemName) {
            this.item = item;
            this.itemName = itemName;
        }

        public String getItem() {
            return item;
        }
    }

    /**
     * 是否线下订单
     */
    public enum isOnfflineOrder {
        item_0("0", "否");

        //字典项的值
        private final String item;
        //字典项的名称
        private final String itemName;

        isOnfflineOrder(String item, String itemName) {
            this.item = item;
            this.itemName = itemName;
        }

        public String getItem() {
            return item;
        }
    }

    /**
     * 是否过期
     */
    public enum isPast {
        item_0("0", "未过期");

        //字典项的值
        private final String item;
        //字典项的名称
        private final String itemName;

        isPast(String item, String itemName) {
            this.item = item;
            this.itemName = itemName;
        }

        public String getItem() {
            return item;
        }
    }

    /**
     * 是否发送
     */
    public enum isSend {
        item_0("0", "未发送"),
        item_1("1", "已发送");

        //字典项的值
        private final String item;
        //字典项的名称
        private final String itemName;

        isSend(String item, String itemName) {
            this.item = item;
            this.itemName = itemName;
        }

        public String getItem() {
            return item;
        }
    }

    /**
     * 是否共享库存
     */
    public enum isStockShare {
        item_0("0", "否，门店库存"),
        item_1("1", "是，共享通用库存");

        //字典项的值
        private final String item;
        //字典项的名称
        private final String itemName;

        isStockShare(String item, String itemName) {
            this.item = item;
            this.itemName = itemName;
        }

        public String getItem() {
            return item;
        }
    }

    /**
     * 是否已用
     */
    public enum isUsed {
        item_0("0", "未使用"),
        item_1("1", "已使用");

        //字典项的值
        private final String item;
        //字典项的名称
        private final String itemName;

        isUsed(String item, String itemName) {
            this.item = item;
            this.itemName = itemName;
        }

        public String getItem() {
            return item;
        }
    }

    /**
     * 是否有效
     */
    public enum isValid {
        item_0("0", "有效");

        //字典项的值
        private final String item;
        //字典项的名称
        private final String itemName;

        isValid(String item, String itemName) {
            this.item = item;
            this.itemName = itemName;
        }

        public String getItem() {
            return item;
        }
    }

    /**
     * 活体检测类型
     */
    public enum livenessType {
        item_LIP("LIP", "数字验证码"),
        item_ACTION("ACTION", "动作顺序"),
        item_SILENT("SILENT", "静默");

        //字典项的值
        private final String item;
        //字典项的名称
        private final String itemName;

        livenessType(String item, String itemName) {
            this.item = item;
            this.itemName = itemName;
        }

        public String getItem() {
            return item;
        }
    }

    /**
     * 参与方式
     */
    public enum minusMode {
        item_00("00", "每人限参加一次"),
        item_10("10", "不限次数");

        //字典项的值
        private final String item;
        //字典项的名称
        private final String itemName;

        minusMode(String item, String itemName) {
            this.item = item;
            this.itemName = itemName;
        }

        public String getItem() {
            return item;
        }
    }

    /**
     * 订单业务类型
     */
    public enum orderBizType {
        item_00("00", "保税备货"),
        item_02("02", "门店展示"),
        item_10("10", "保税展示"),
        item_11("11", "普通商品");

        //字典项的值
        private final String item;
        //字典项的名称
        private final String itemName;

        orderBizType(String item, String itemName) {
            this.item = item;
            this.itemName = itemName;
        }

        public String getItem() {
            return item;
        }
    }

    /**
     * 订单状态
     */
    public enum orderStatus {
        item_0("0", "待付款"),
        item_100("100", "支付中"),
        item_101("101", "已取消"),
        item_201("201", "已付款"),
        item_401("401", "已退款");

        //字典项的值
        private final String item;
        //字典项的名称
        private final String itemName;

        orderStatus(String item, String itemName) {
            this.item = item;
            this.itemName = itemName;
        }

        public String getItem() {
            return item;
        }
    }

    /**
     * 支付方式标识
     */
    public enum payFlag {
        item_pingan("pingan", "平安支付"),
        item_weixin("weixin", "微信支付");

        //字典项的值
        private final String item;
        //字典项的名称
        private final String itemName;

        payFlag(String item, String itemName) {
            this.item = item;
            this.itemName = itemName;
        }

        public String getItem() {
            return item;
        }
    }

    /**
     * 付款状态
     */
    public enum payStatus {
        item_0("0", "未付款"),
        item_1("1", "付款中"),
        item_2("2", "已付款"),
        item_3("3", "退款中"),
        item_4("4", "退款成功"),
        item_5("5", "退款关闭"),
        item_6("6", "退款异常");

        //字典项的值
        private final String item;
        //字典项的名称
        private final String itemName;

        payStatus(String item, String itemName) {
            this.item = item;
            this.itemName = itemName;
        }

        public String getItem() {
            return item;
        }
    }

    /**
     * 支付类型
     */
    public enum payType {
        item_1("1", "APP");

        //字典项的值
        private final String item;
        //字典项的名称
        private final String itemName;

        payType(String item, String itemName) {
            this.item = item;
            this.itemName = itemName;
        }

        public String getItem() {
            return item;
        }
    }

    /**
     * 优惠券类型
     */
    public enum tickDiscType {
        item_00("00", "代金券"),
        item_01("01", "折扣券");

        //字典项的值
        private final String item;
        //字典项的名称
        private final String itemName;

        tickDiscType(String item, String itemName) {
            this.item = item;
            this.itemName = itemName;
        }

        public String getItem() {
            return item;
        }
    }

    /**
     * 验签部门
     */
    public enum verDept {
        item_3("3", "其他");

        //字典项的值
        private final String item;
        //字典项的名称
        private final String itemName;

        verDept(String item, String itemName) {
            this.item = item;
            this.itemName = itemName;
        }

        public String getItem() {
            return item;
        }
    }
}
