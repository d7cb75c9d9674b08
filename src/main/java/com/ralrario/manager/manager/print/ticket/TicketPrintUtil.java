/*
 * Lays out a till receipt as plain text and bundles it with its source parts into a Ticket. The
 * header, goods, cash summary and customs listing are appended in that order, and each section
 * after the title begins with a divider line. A null part is skipped, except that the goods
 * heading always prints. Null field values print as empty, so missing data never breaks a section.
 */
package com.ralrario.manager.manager.print.ticket;

import com.ralrario.common.utils.print.ticket.item.CashInfo;
import com.ralrario.common.utils.print.ticket.item.CusListing;
import com.ralrario.common.utils.print.ticket.item.Goods;
import com.ralrario.common.utils.print.ticket.item.Ticket;
import com.ralrario.common.utils.print.ticket.item.TicketHead;

import java.util.ArrayList;
import java.util.List;

/**
 * 小票排版
 */
public class TicketPrintUtil {

    private static final String LINE_SEPARATOR = "\n";

    private static final String DIVIDER = "--------------------------------";

    private TicketPrintUtil() {
    }

    /**
     * 组装小票：保存各部分，并把抬头、商品行、收银信息、海关清单排成小票文本放入content
     * @param head 小票头
     * @param goodsList 商品行
     * @param cashInfo 收银信息
     * @param cusListing 海关清单信息
     * @return 小票
     */
    public static Ticket print(TicketHead head, List<Goods> goodsList, CashInfo cashInfo, CusListing cusListing) {
        List<String> lines = new ArrayList<>();
        if (head != null) {
            lines.add(text(head.getTitle()));
            lines.add(DIVIDER);
            lines.add("会员: " + text(head.getMemberId()));
            lines.add("订单编号: " + text(head.getOrderId()));
            lines.add("交易时间: " + text(head.getTradeTime()));
        }
        // Printed even when goodsList is null or empty, so every ticket has the column heading.
        lines.add(DIVIDER);
        lines.add("商品名称 单价 数量 小计");
        if (goodsList != null) {
            for (Goods goods : goodsList) {
                // The quantity gets an x prefix: name "Tea", price "5.00", number "2" and total
                // "10.00" print as "Tea 5.00 x2 10.00". A null element in goodsList would throw
                // NullPointerException.
                lines.add(text(goods.getName()) + " " + text(goods.getPrice()) + " x" + text(goods.getNumber())
                        + " " + text(goods.getTotal()));
            }
        }
        if (cashInfo != null) {
            lines.add(DIVIDER);
            lines.add("商品件数: " + text(cashInfo.getGoodsTotal()));
            lines.add("商品总额: " + text(cashInfo.getTotal()));
            lines.add("优惠: " + text(cashInfo.getCoupon()));
            lines.add("运费: " + text(cashInfo.getFreight()));
            lines.add("实收: " + text(cashInfo.getReceipts()));
            lines.add("找零: " + text(cashInfo.getOddChange()));
            lines.add("支付方式: " + text(cashInfo.getPaymentMode()));
        }
        if (cusListing != null) {
            lines.add(DIVIDER);
            lines.add("海关清单");
            lines.add("订单编号: " + text(cusListing.getOrderId()));
            lines.add("运单号: " + text(cusListing.getWaybillId()));
            lines.add("清单编号: " + text(cusListing.getInvtNo()));
            lines.add("收货人: " + text(cusListing.getConsignee()));
            lines.add("收货电话: " + text(cusListing.getConsigneeTel()));
            lines.add("发货地址: " + text(cusListing.getOriginAddress()));
            lines.add("收货地址: " + text(cusListing.getDeliveryAddress()));
        }
        lines.add(DIVIDER);

        Ticket ticket = new Ticket();
        ticket.setHead(head);
        ticket.setGoodsList(goodsList);
        ticket.setCashInfo(cashInfo);
        ticket.setCusListing(cusListing);
        // Lines are joined with \n and one more \n is added, so the text ends with a newline after
        // the closing divider. With every input null, the content is divider, heading, divider and
        // a final newline.
        ticket.setContent(String.join(LINE_SEPARATOR, lines) + LINE_SEPARATOR);
        return ticket;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
