/*
 * Supplies the ship-from address for printed customs listings to static code through instance(),
 * which returns null until Spring builds the bean.
 */
package com.ralrario.manager.manager.print.ticket;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 小票打印配置（print.ticket.*）
 */
@Component
public class PrintTicketPropertiesBuilder {

    private static PrintTicketPropertiesBuilder instance;

    //发货地址，打印在海关清单的发货地
    @Value("${print.ticket.address}")
    private String address;

    public PrintTicketPropertiesBuilder() {
        // Spring injects the @Value field after this assignment.
        instance = this;
    }

    /**
     * 返回容器中的配置bean
     */
    public static PrintTicketPropertiesBuilder instance() {
        return instance;
    }

    public String getAddress() {
        return address;
    }
}
