/*
 * Error report body: scene, type, int code and detail text, set field by field.
 */
package com.lannelio.woodata.entities.request;

public class ReportErrorReq {
    public String scene;
    public String type;
    public int code;
    public String detail;
}
