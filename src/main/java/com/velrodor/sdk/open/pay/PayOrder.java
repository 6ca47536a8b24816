/*
 * An order that cannot change after it is created, built through OrderBuilder. Its fields are
 * package-private so AlipayPayer and PayService can read them directly. paymentType 2 routes to
 * Alipay and 1 to WeChat in PayService; any other value fails. Builder fields left unset stay 0,
 * null or 0.0.
 */
package com.velrodor.sdk.open.pay;

public final class PayOrder {
    final int paymentType;
    final String orderNo;
    final String orderName;
    final double amount;
    final String notifyUrl;

    private PayOrder(OrderBuilder builder) {
        paymentType = builder.paymentType;
        orderNo = builder.orderNo;
        orderName = builder.orderName;
        amount = builder.amount;
        notifyUrl = builder.notifyUrl;
    }

    public static class OrderBuilder {
        int paymentType;
        String orderNo;
        String orderName;
        double amount;
        String notifyUrl;

        public OrderBuilder setPaymentType(int paymentType) {
            this.paymentType = paymentType;
            return this;
        }

        public OrderBuilder setOrderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public OrderBuilder setOrderName(String orderName) {
            this.orderName = orderName;
            return this;
        }

        public OrderBuilder setAmount(double amount) {
            this.amount = amount;
            return this;
        }

        public OrderBuilder setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
            return this;
        }

        /**
         * No validation happens here. Each call copies the builder's current values into a new
         * PayOrder, so one builder can produce several orders.
         */
        public PayOrder build() {
            return new PayOrder(this);
        }
    }
}
