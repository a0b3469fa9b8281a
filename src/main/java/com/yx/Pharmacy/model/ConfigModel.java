/*
 * Plain holder with two public string fields and no behaviour.
 */
package com.yx.Pharmacy.model;

public class ConfigModel {
    public String version;//最新版本
    public String downloadUrl;//下载链接
}
