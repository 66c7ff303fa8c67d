/*
 * Describes a grid: rows, background colour and item list are set only in the constructor, while
 * each GridMode item is filled through setters. The list is stored as passed, so later changes by
 * the caller show through getImgs.
 */
package com.by.yuquan.app.component.model;

import java.util.List;

/**
 * A grid built in code: its rows per page, background colour and items (GridMode).
 */
public class GridViewModel {
    private final int rows;
    /**
     * An int colour, while each item's color is text that MyGridViewAdapter turns into a colour
     * through ColorUtil.formtColor.
     */
    private final int bgColor;
    private final List<GridMode> imgs;

    public GridViewModel(int rows, int bgColor, List<GridMode> imgs) {
        this.rows = rows;
        this.bgColor = bgColor;
        this.imgs = imgs;
    }

    public int getRows() {
        return rows;
    }

    public int getBgColor() {
        return bgColor;
    }

    public List<GridMode> getImgs() {
        return imgs;
    }

    /** One grid item: its text, image, text colour and link. */
    public static class GridMode {
        private String name;
        private String image;
        private String color;
        /**
         * Opened by ActivityManager.startActivity according to its "web" or "native" type.
         */
        private Linked link;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public Linked getLink() {
            return link;
        }

        public void setLink(Linked link) {
            this.link = link;
        }
    }
}
