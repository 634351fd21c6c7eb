/*
 * Declares the binding for layout idphoto_activity_main: a content FrameLayout, the root
 * FrameLayout and the included bottom bar's binding, which is registered as contained. The layout
 * has no variables. Callers therefore only use the static inflate and bind overloads, each of
 * which resolves to that layout id and uses the default component when none is given.
 */
package cn.garnetro.module.identification.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.garnetro.module.identification.R;

public abstract class IdphotoActivityMainBinding extends ViewDataBinding {

  /**
   * The subclass supplies root from slot 0 and layoutBottom from slot 1, and passes a local field
   * count of 1.
   */
  protected IdphotoActivityMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
          , FrameLayout flContent
          , FrameLayout root
          , IdphotoActivityBottomMainBinding layoutBottom
  ) {
    super(_bindingComponent, _root, _localFieldCount);
      this.flContent = flContent;
      this.root = root;
      this.layoutBottom = layoutBottom;
      // Makes layoutBottom a contained binding. The subclass handles it as local field 0.
      setContainedBinding(this.layoutBottom);
  }

  @NonNull public final FrameLayout flContent;

  @NonNull public final FrameLayout root;

  @NonNull public final IdphotoActivityBottomMainBinding layoutBottom;

  @NonNull
  public static IdphotoActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
          boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component; attachToRoot true adds
    // the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static IdphotoActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IdphotoActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
          boolean attachToRoot, @Nullable Object component) {
    // A non-null component that is not a DataBindingComponent fails the cast with
    // ClassCastException.
    return (IdphotoActivityMainBinding) DataBindingUtil.inflate(inflater, R.layout.idphoto_activity_main,
            root, attachToRoot, (DataBindingComponent) component);
  }

  @NonNull
  public static IdphotoActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IdphotoActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the result is detached.
    return (IdphotoActivityMainBinding) DataBindingUtil.inflate(inflater, R.layout.idphoto_activity_main,
            null, false, (DataBindingComponent) component);
  }

  @Deprecated
  public static IdphotoActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view of this layout that has already been inflated.
    return (IdphotoActivityMainBinding) ViewDataBinding.bind((DataBindingComponent) component, view, R.layout.idphoto_activity_main);
  }

}
