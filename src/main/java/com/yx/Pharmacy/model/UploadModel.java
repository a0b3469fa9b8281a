/*
 * Holds two strings, a payUrl and a filepath, with no behaviour.
 */
package com.yx.Pharmacy.model;

public class UploadModel {
    public String payUrl;
    public String filepath;
}
