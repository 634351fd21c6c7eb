/*
 * Holds the digit TextView of one code box and its number text; a subclass implements setNumber to
 * push the text onto tvNumber.
 */
package cn.garnetro.login.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

/**
 * Binding for userlogin_layout_yzm_number_item: one digit box of the code input.
 */
public abstract class UserloginLayoutYzmNumberItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNumber;

  /**
   * A plain String, not an observable, so only setNumber can change what tvNumber shows.
   */
  @Bindable
  protected String mNumber;

  protected UserloginLayoutYzmNumberItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNumber = tvNumber;
  }

  public abstract void setNumber(@Nullable String number);
}
