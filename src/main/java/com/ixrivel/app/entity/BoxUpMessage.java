package com.ixrivel.app.entity;

/**
 * EventBus event: the box content changed, so box screens reload.
 */
public class BoxUpMessage {
}
