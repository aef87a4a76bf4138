/*
 * Data-binding class for the smallapp_frame layout. It holds final references to eight views of
 * the frame (title bar, move and close buttons, border, header, custom header, content and body)
 * and the bound SmallAppWindow in mData. The static inflate overloads build the layout through
 * DataBindingUtil, and the bind overloads attach to a view that is already inflated. Both return a
 * concrete subclass that implements setData.
 */
package net.milabex.smallappframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.milabex.smallappframework.R;
import net.milabex.smallappframework.SmallAppWindow;
import net.milabex.smallappframework.view.BorderView;

public abstract class SmallappFrameBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout smallAppBody;
  @NonNull
  public final ImageButton smallAppClose;
  @NonNull
  public final RelativeLayout smallAppContent;
  @NonNull
  public final LinearLayout smallAppCustomHeader;
  @NonNull
  public final BorderView smallAppFrameBorder;
  @NonNull
  public final RelativeLayout smallAppHeader;
  @NonNull
  public final ImageButton smallAppMove;
  @NonNull
  public final Button smallAppTitleBar;

  @Bindable
  protected SmallAppWindow mData;

  /**
   * localFieldCount is the number of observable fields the subclass watches. The view arguments
   * come from the subclass's bindings array and are stored as given.
   */
  protected SmallappFrameBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        LinearLayout smallAppBody, ImageButton smallAppClose, RelativeLayout smallAppContent,
        LinearLayout smallAppCustomHeader, BorderView smallAppFrameBorder,
        RelativeLayout smallAppHeader, ImageButton smallAppMove, Button smallAppTitleBar) {
    super(bindingComponent, root, localFieldCount);
    this.smallAppBody = smallAppBody;
    this.smallAppClose = smallAppClose;
    this.smallAppContent = smallAppContent;
    this.smallAppCustomHeader = smallAppCustomHeader;
    this.smallAppFrameBorder = smallAppFrameBorder;
    this.smallAppHeader = smallAppHeader;
    this.smallAppMove = smallAppMove;
    this.smallAppTitleBar = smallAppTitleBar;
  }
  public abstract void setData(@Nullable SmallAppWindow data);
  @Nullable
  public SmallAppWindow getData() {
    return mData;
  }

  @NonNull
  public static SmallappFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component installed with DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SmallappFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<SmallappFrameBinding>inflate(inflater, R.layout.smallapp_frame, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static SmallappFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SmallappFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with a null parent and no attaching, so the root's XML layout params are not
    // applied until a caller adds the view to a parent.
    return DataBindingUtil.<SmallappFrameBinding>inflate(inflater, R.layout.smallapp_frame, null, false, bindingComponent);
  }

  public static SmallappFrameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static SmallappFrameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a smallapp_frame layout, because the result is cast to this
    // class.
    return (SmallappFrameBinding) bind(bindingComponent, view, R.layout.smallapp_frame);
  }
}
