/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.yx.Pharmacy.model;

public class SelectStoreHhBean {
}
