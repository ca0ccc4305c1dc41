/*
 * Immutable triple of itemId, itemType and uid. The constructor sets all three once, and the class
 * exposes no getters.
 */
package com.ixrivel.app.entity;

/**
 * One entry of the removeItems body sent to the multi-delete call.
 */
public class DeleteItemBean {
    private int itemId;
    private int itemType;
    private int uid;

    public DeleteItemBean(int itemId, int itemType, int uid) {
        this.itemId = itemId;
        this.itemType = itemType;
        this.uid = uid;
    }
}
