/*
 * Fixed integer ids that data binding uses to name bindable properties. DataBinderMapperImpl maps
 * ids 0, 1 and 2 back to "_all", "data" and "focusable". The constants are not declared in numeric
 * order, so always refer to an id by its name.
 */
package net.milabex.smallappframework;

/**
 * A set of the ids used for binding.
 */
  public class BR {
  public static final int _all = 0;
  
  public static final int data = 1;
  
  public static final int focusable = 2;
  
  public static final int _isExpansion = 9;
  
  public static final int _isRefreshing = 8;

  public static final int _isSearch = 14;
  
  public static final int expansionDirection = 12;
  
  public static final int expansionButtonDirection = 6;
  
  public static final int expansionButtonStyle = 4;
  
  public static final int focusTarget = 10;

  public static final int miniGravity = 5;

  public static final int miniTitle = 3;

  public static final int pagerData = 7;

  public static final int search_text = 15;

  public static final int shortcutData = 11;

  public static final int swipeRefreshImage = 13;
}
