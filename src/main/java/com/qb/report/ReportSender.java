/*
 * Sends a named JSON payload with a boolean flag whose meaning is left to implementations.
 */
package com.qb.report;

import org.json.JSONObject;

public interface ReportSender {

    void send(String name, JSONObject json, boolean flag);

}
