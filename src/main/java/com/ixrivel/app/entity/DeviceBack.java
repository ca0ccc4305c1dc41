/*
 * Read-only result holding a total, a string of order item ids and the list of lines behind them,
 * each line with a name, a count and a price.
 */
package com.ixrivel.app.entity;

import java.util.List;

public class DeviceBack {
    private double total;
    private String orderItemIds;
    private List<OrderItemsBean> orderItems;

    public double getTotal() {
        return total;
    }

    public String getOrderItemIds() {
        return orderItemIds;
    }

    public List<OrderItemsBean> getOrderItems() {
        return orderItems;
    }

    /**
     * Static, so an instance needs no enclosing DeviceBack and can be built on its own.
     */
    public static class OrderItemsBean {
        private String itemName;
        private int itemNum;
        private double price;

        public String getItemName() {
            return itemName;
        }

        public int getItemNum() {
            return itemNum;
        }

        public double getPrice() {
            return price;
        }
    }
}
