/*
 * Receives an event name together with its map of string properties.
 */
package com.qb.report;

import java.util.Map;

public interface EventCallback {

    void setEvent(String eventName, Map<String, String> props);
}
