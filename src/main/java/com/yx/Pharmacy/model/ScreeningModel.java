/*
 * Holds one filter group: an id, a title and a list of named values, each with an ispick selection
 * flag.
 */
package com.yx.Pharmacy.model;

import java.util.List;

public class ScreeningModel {
    public String id;
    public String title;
    public List<content> content;

    public static class content {
        public String name;
        public String value;
        public boolean ispick;
    }
}
