package com.lorvedor.evlivemodule.bean;

import java.io.Serializable;

/**
 * The pay info of a paid live: price in ecoin, whether tickets are accepted, the tickets I hold and
 * the tickets it costs, and the link to share the ticket.
 */
public class PaymentEntity implements Serializable {
    private String price;
    private boolean isSupportTicket;
    private String ticket;
    private String useTicket;
    private String ticketSharlUrl;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSupportTicket() {
        return isSupportTicket;
    }

    public void setSupportTicket(boolean isSupportTicket) {
        this.isSupportTicket = isSupportTicket;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getUseTicket() {
        return useTicket;
    }

    public void setUseTicket(String useTicket) {
        this.useTicket = useTicket;
    }

    public String getTicketSharlUrl() {
        return ticketSharlUrl;
    }

    public void setTicketSharlUrl(String ticketSharlUrl) {
        this.ticketSharlUrl = ticketSharlUrl;
    }
}
