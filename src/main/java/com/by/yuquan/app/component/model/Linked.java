package com.by.yuquan.app.component.model;

/**
 * Where a tapped item leads: type "web" (url is a page) or "native" (url names a screen), label is its title.
 */
public class Linked {
    private String url;
    private String type;
    private String label;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
