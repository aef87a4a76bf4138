/*
 * Resolves data binding requests for this package's fourteen layouts into the binding classes that
 * fill them. A layout resource id is first turned into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, and a switch on that constant checks the root view's tag string
 * before building the matching binding. getLayoutId goes the other way, from a tag string to a
 * resource id, and convertBrIdToString turns a BR id into its property name. collectDependencies
 * names two further mappers to be asked as well. Every lookup table is filled once in a static
 * initializer and only read afterwards.
 */
package net.milabex.recentlauncher;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.milabex.recentlauncher.databinding.ActivityMainBindingImpl;
import net.milabex.recentlauncher.databinding.ApplicationPickBindingImpl;
import net.milabex.recentlauncher.databinding.ApplicationPickItemBindingImpl;
import net.milabex.recentlauncher.databinding.ChooseDialogBindingImpl;
import net.milabex.recentlauncher.databinding.EditLayoutBindingImpl;
import net.milabex.recentlauncher.databinding.EditNameLayoutBindingImpl;
import net.milabex.recentlauncher.databinding.FragmentMainBindingImpl;
import net.milabex.recentlauncher.databinding.FragmentSettingsBindingImpl;
import net.milabex.recentlauncher.databinding.GridBindingImpl;
import net.milabex.recentlauncher.databinding.LauncherIconBindingImpl;
import net.milabex.recentlauncher.databinding.LauncherIconMiniBindingImpl;
import net.milabex.recentlauncher.databinding.LauncherPageBindingImpl;
import net.milabex.recentlauncher.databinding.LauncherWindowBindingImpl;
import net.milabex.recentlauncher.databinding.SmallappApplicationBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. The value 0 therefore means "layout not handled here", and the guards in getDataBinder
   * depend on it.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_APPLICATIONPICK = 2;

  private static final int LAYOUT_APPLICATIONPICKITEM = 3;

  private static final int LAYOUT_CHOOSEDIALOG = 4;

  private static final int LAYOUT_EDITLAYOUT = 5;

  private static final int LAYOUT_EDITNAMELAYOUT = 6;

  private static final int LAYOUT_FRAGMENTMAIN = 7;

  private static final int LAYOUT_FRAGMENTSETTINGS = 8;

  private static final int LAYOUT_GRID = 9;

  private static final int LAYOUT_LAUNCHERICON = 10;

  private static final int LAYOUT_LAUNCHERICONMINI = 11;

  private static final int LAYOUT_LAUNCHERPAGE = 12;

  private static final int LAYOUT_LAUNCHERWINDOW = 13;

  private static final int LAYOUT_SMALLAPPAPPLICATION = 14;

  /**
   * Keyed by R.layout resource id, with the LAYOUT_ constant as the value.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // A layout needs an entry here, a case in the switch below and a tag in InnerLayoutIdLookup.
    // If a layout is registered here but has no case, the switch matches nothing and getDataBinder
    // returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_pick, LAYOUT_APPLICATIONPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_pick_item, LAYOUT_APPLICATIONPICKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choose_dialog, LAYOUT_CHOOSEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_layout, LAYOUT_EDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_name_layout, LAYOUT_EDITNAMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid, LAYOUT_GRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.launcher_icon, LAYOUT_LAUNCHERICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.launcher_icon_mini, LAYOUT_LAUNCHERICONMINI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.launcher_page, LAYOUT_LAUNCHERPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.launcher_window, LAYOUT_LAUNCHERWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smallapp_application, LAYOUT_SMALLAPPAPPLICATION);
  }

  /**
   * Builds the binding for one root view. For example, layoutId R.layout.grid looks up to 9
   * (LAYOUT_GRID); a view tagged "layout/grid_0" then gets a new GridBindingImpl. A resource id
   * that is not in the table looks up to 0, skips the whole block and yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts registered in the table reach the tag checks below.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout with no tag on its view is an error, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The tag must equal "layout/<name>_0" exactly. Any other non-null tag, such as one from
          // a different layout, throws IllegalArgumentException with the value it received.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLICATIONPICK: {
          if ("layout/application_pick_0".equals(tag)) {
            return new ApplicationPickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for application_pick is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLICATIONPICKITEM: {
          if ("layout/application_pick_item_0".equals(tag)) {
            return new ApplicationPickItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for application_pick_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHOOSEDIALOG: {
          if ("layout/choose_dialog_0".equals(tag)) {
            return new ChooseDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for choose_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITLAYOUT: {
          if ("layout/edit_layout_0".equals(tag)) {
            return new EditLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITNAMELAYOUT: {
          if ("layout/edit_name_layout_0".equals(tag)) {
            return new EditNameLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_name_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_GRID: {
          if ("layout/grid_0".equals(tag)) {
            return new GridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCHERICON: {
          if ("layout/launcher_icon_0".equals(tag)) {
            return new LauncherIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for launcher_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCHERICONMINI: {
          if ("layout/launcher_icon_mini_0".equals(tag)) {
            return new LauncherIconMiniBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for launcher_icon_mini is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCHERPAGE: {
          if ("layout/launcher_page_0".equals(tag)) {
            return new LauncherPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for launcher_page is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCHERWINDOW: {
          if ("layout/launcher_window_0".equals(tag)) {
            return new LauncherWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for launcher_window is invalid. Received: " + tag);
        }
        case  LAYOUT_SMALLAPPAPPLICATION: {
          if ("layout/smallapp_application_0".equals(tag)) {
            return new SmallappApplicationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smallapp_application is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Variant for a layout whose root is several views. A null or empty array returns null at once.
   * For a registered layout only the first view's tag is checked, and a null tag throws. No case
   * builds a binding here, so every other path returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root tag back to its layout resource id, for example "layout/grid_0" to R.layout.grid.
   * A null tag or an unknown tag returns 0, because the HashMap lookup yields null for a missing
   * key.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR id into its property name, for example 15 into "search_text". SparseArray.get
   * returns null for any id outside the table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list holding the data binding base adapters mapper and the
   * net.milabex.smallappframework mapper. The caller can then ask those mappers about layouts and
   * ids that this class does not cover.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new net.milabex.smallappframework.DataBinderMapperImpl());
    return result;
  }

  /**
   * The BR id for each property name; keys 0 to 15 must match the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "focusable");
      sKeys.put(3, "a");
      sKeys.put(4, "expansionButtonStyle");
      sKeys.put(5, "miniGravity");
      sKeys.put(6, "expansionButtonDirection");
      sKeys.put(7, "pagerData");
      sKeys.put(8, "_isRefreshing");
      sKeys.put(9, "_isExpansion");
      sKeys.put(10, "focusTarget");
      sKeys.put(11, "shortcutData");
      sKeys.put(12, "expansionDirection");
      sKeys.put(13, "swipeRefreshImage");
      sKeys.put(14, "_isSearch");
      sKeys.put(15, "search_text");
    }
  }

  /**
   * The reverse of the tags checked in getDataBinder: each "layout/<name>_0" string maps to its
   * R.layout id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_main_0", net.milabex.recentlauncher.R.layout.activity_main);
      sKeys.put("layout/application_pick_0", net.milabex.recentlauncher.R.layout.application_pick);
      sKeys.put("layout/application_pick_item_0", net.milabex.recentlauncher.R.layout.application_pick_item);
      sKeys.put("layout/choose_dialog_0", net.milabex.recentlauncher.R.layout.choose_dialog);
      sKeys.put("layout/edit_layout_0", net.milabex.recentlauncher.R.layout.edit_layout);
      sKeys.put("layout/edit_name_layout_0", net.milabex.recentlauncher.R.layout.edit_name_layout);
      sKeys.put("layout/fragment_main_0", net.milabex.recentlauncher.R.layout.fragment_main);
      sKeys.put("layout/fragment_settings_0", net.milabex.recentlauncher.R.layout.fragment_settings);
      sKeys.put("layout/grid_0", net.milabex.recentlauncher.R.layout.grid);
      sKeys.put("layout/launcher_icon_0", net.milabex.recentlauncher.R.layout.launcher_icon);
      sKeys.put("layout/launcher_icon_mini_0", net.milabex.recentlauncher.R.layout.launcher_icon_mini);
      sKeys.put("layout/launcher_page_0", net.milabex.recentlauncher.R.layout.launcher_page);
      sKeys.put("layout/launcher_window_0", net.milabex.recentlauncher.R.layout.launcher_window);
      sKeys.put("layout/smallapp_application_0", net.milabex.recentlauncher.R.layout.smallapp_application);
    }
  }
}
