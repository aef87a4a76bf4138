/*
 * Integer ids that data binding uses to name bindable properties, numbered consecutively from 0
 * (_all) to 15. DataBinderMapperImpl's InnerBrLookup maps each id back to its name, so a change
 * here must be matched there.
 */
package net.milabex.recentlauncher;

public class BR {
    public static final int _all = 0;

    public static final int data = 1;

    public static final int focusable = 2;

    public static final int a = 3;

    public static final int expansionButtonStyle = 4;

    public static final int miniGravity = 5;

    public static final int expansionButtonDirection = 6;

    public static final int pagerData = 7;

    public static final int _isRefreshing = 8;

    public static final int _isExpansion = 9;

    public static final int focusTarget = 10;

    public static final int shortcutData = 11;

    public static final int expansionDirection = 12;

    public static final int swipeRefreshImage = 13;

    public static final int _isSearch = 14;

    public static final int search_text = 15;
}
