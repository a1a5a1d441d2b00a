/*
 * A read-only holder of a page's share request. It has no setters and no constructor taking
 * values, so its fields get values only through reflection.
 */
package com.bravarex.wallet.ui.activity.web;

/**
 * What a page asks to share: {"url":..,"title":..,"description":..}.
 */
public class Share {
    private String url;
    private String title;
    private String description;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
