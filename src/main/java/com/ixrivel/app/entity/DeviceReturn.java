package com.ixrivel.app.entity;

/**
 * Answer to a device return request; callers only check that it succeeded.
 */
public class DeviceReturn {
}
