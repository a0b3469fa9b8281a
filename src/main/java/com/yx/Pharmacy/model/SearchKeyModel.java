/*
 * Wraps one title string and nothing else.
 */
package com.yx.Pharmacy.model;

public class SearchKeyModel {
    public String title;
}
