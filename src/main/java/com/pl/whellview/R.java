package com.pl.whellview;

public final class R {
    private R() {
    }

    public static final class attr {
        /**
         * Whether the  WheelView is set cyclic
         */
        public static final int isCyclic = 2130969228;
        /**
         * Whether the WheelView is enable.
         */
        public static final int isEnable = 2130969229;
        /**
         * the Item's count  in WheelView
         */
        public static final int itemNumber = 2130969244;
        /**
         * the line color for locate the selected item in WheelView
         */
        public static final int lineColor = 2130969377;
        /**
         * the line's width in  WheelView
         */
        public static final int lineHeight = 2130969378;
        /**
         * the dark mask's start color in WheelView
         */
        public static final int maskDarkColor = 2130969407;
        /**
         * the light mask's start color in WheelView
         */
        public static final int maskLightColor = 2130969408;
        /**
         * Whether fill the empty item when the data less than item shown
         */
        public static final int noEmpty = 2130969548;
        /**
         * WheelView normal state's text color
         */
        public static final int normalTextColor = 2130969550;
        /**
         * WheelView normal state's text size
         */
        public static final int normalTextSize = 2130969551;
        /**
         * WheelView selected state's text color
         */
        public static final int selectedTextColor = 2130969970;
        /**
         * WheelView selected state's text size
         */
        public static final int selectedTextSize = 2130969971;
        /**
         * the item's height in WheelView
         */
        public static final int unitHeight = 2130970282;
        private attr() {
        }
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int activity_horizontal_margin = 2131165271;
        public static final int activity_vertical_margin = 2131165272;
        public static final int dimen_10 = 2131165343;
        public static final int dimen_12 = 2131165344;
        public static final int dimen_20 = 2131165346;
        public static final int dimen_40 = 2131165348;
        public static final int dimen_44 = 2131165349;
    }

    public static final class id {
        private id() {
        }

        public static final int timePicker = 2131363525;
    }

    public static final class layout {
        private layout() {
        }

        public static final int fragment_time = 2131558822;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] WheelView = new int[]{R.attr.isCyclic, R.attr.isEnable, R
                .attr.itemNumber, R.attr.lineColor, R.attr.lineHeight, R.attr
                .maskDarkColor, R.attr.maskLightColor, R.attr.noEmpty, R.attr.normalTextColor, R
                .attr.normalTextSize, R.attr.selectedTextColor, R.attr.selectedTextSize, R.attr.unitHeight};

        /**
         * Whether the  WheelView is set cyclic
         */
        public static final int WheelView_isCyclic = 0;
        /**
         * Whether the WheelView is enable.
         */
        public static final int WheelView_isEnable = 1;
        /**
         * the Item's count  in WheelView
         */
        public static final int WheelView_itemNumber = 2;
        /**
         * the line color for locate the selected item in WheelView
         */
        public static final int WheelView_lineColor = 3;
        /**
         * the line's width in  WheelView
         */
        public static final int WheelView_lineHeight = 4;
        /**
         * the dark mask's start color in WheelView
         */
        public static final int WheelView_maskDarkColor = 5;
        /**
         * the light mask's start color in WheelView
         */
        public static final int WheelView_maskLightColor = 6;
        /**
         * Whether fill the empty item when the data less than item shown
         */
        public static final int WheelView_noEmpty = 7;
        /**
         * WheelView normal state's text color
         */
        public static final int WheelView_normalTextColor = 8;
        /**
         * WheelView normal state's text size
         */
        public static final int WheelView_normalTextSize = 9;
        /**
         * WheelView selected state's text color
         */
        public static final int WheelView_selectedTextColor = 10;
        /**
         * WheelView selected state's text size
         */
        public static final int WheelView_selectedTextSize = 11;
        /**
         * the item's height in WheelView
         */
        public static final int WheelView_unitHeight = 12;
    }
}
