/*
 * Binds the login screen layout. The constructor pulls tagged and id-bearing views out of the
 * inflated tree and wraps three buttons in click listeners that route back into this object by id.
 * The first executeBindings pass then attaches those listeners. The presenter and activity setters
 * only store their values, which are read at click time, so a click calls login, signUp or skip on
 * whatever presenter is current then. The dirtyFlags bits are 0x1 presenter, 0x2 activity and 0x4
 * full invalidation; only 0x4 causes work in executeBindings.
 */
package com.dravalin.xsgo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravalin.xsgo.mvp.login.LoginPresenter;
import com.dravalin.xsgo.mvp.play.RouletteRecyclerView;
import com.dravalin.xsgo.mvp.utils.controls.AutoResizeTextView;
import com.dravalin.xsgo.mvp.utils.controls.Button;
import com.firelandstudio.xcases.R;
import android.databinding.BR;

public class ActivityLoginBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

  private static final IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots in the bindings array that mapBindings fills. Slots 4 to 7 come from
   * these ids, while slots 0 to 3 are the views whose tags are cleared below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title, 4);
    sViewsWithIds.put(com.firelandstudio.xcases.R.id.sub_title, 5);
    sViewsWithIds.put(com.firelandstudio.xcases.R.id.roulette_container, 6);
    sViewsWithIds.put(com.firelandstudio.xcases.R.id.items_list, 7);
  }

  // views
  public final Button loginButton;
  public final RouletteRecyclerView rouletteList;
  private final RelativeLayout rootLayout;
  public final TextView subTitle;
  public final Button skipButton;
  public final Button signUpButton;
  public final AutoResizeTextView title;
  public final RelativeLayout rouletteContainer;
  // variables
  private LoginPresenter presenter;
  private Activity activity;
  // listeners
  private final View.OnClickListener skipClickListener;
  private final View.OnClickListener loginClickListener;
  private final View.OnClickListener signUpClickListener;

  /**
   * Starts with every bit set, so hasPendingBindings is true even before the constructor's
   * invalidateAll narrows the flags to 0x4.
   */
  private long dirtyFlags = 0xffffffffffffffffL;

  public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The array has eight slots. Each cast below must match the view type in the layout, or
    // construction throws ClassCastException.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.signUpButton = (Button) bindings[2];
    this.signUpButton.setTag(null);
    this.loginButton = (Button) bindings[1];
    this.loginButton.setTag(null);
    this.rouletteList = (RouletteRecyclerView) bindings[7];
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.rouletteContainer = (RelativeLayout) bindings[6];
    this.subTitle = (TextView) bindings[5];
    this.skipButton = (Button) bindings[3];
    this.skipButton.setTag(null);
    this.title = (AutoResizeTextView) bindings[4];
    setRootTag(root);
    // listeners
    skipClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
    loginClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
    signUpClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
    // invalidate all
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // Assigns 0x4 outright instead of ORing it in. Since only that bit drives executeBindings,
      // dropping earlier 0x1 or 0x2 bits skips no view work.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  public void setPresenter(LoginPresenter Presenter) {
    this.presenter = Presenter;
    synchronized (this) {
      // Marks the presenter bit and schedules a rebind. No view depends on the presenter, though,
      // because clicks read the field directly when they happen.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  public void setActivity(Activity Activity) {
    this.activity = Activity;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock, so a setter racing with this pass sets its bit
    // for the next rebind rather than being cleared unseen.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final LoginPresenter Presenter = presenter;
    final Activity Activity = activity;

    // Listeners are attached on a full invalidation only. They are final objects, so attaching
    // them again replaces each with itself.
    if ((dirtyFlags & 0x4L) != 0) {
      this.signUpButton.setOnClickListener(signUpClickListener);
      this.loginButton.setOnClickListener(loginClickListener);
      this.skipButton.setOnClickListener(skipClickListener);
    }
  }

  // click callbacks, dispatched by listener id
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // Presenter and activity are read at click time. A null presenter makes every click do
    // nothing, while a null activity is passed through to login or signUp as is.
    LoginPresenter Presenter = presenter;
    Activity Activity = activity;
    boolean PresenterJavaLangObjectNull_1 = false;

    switch(sourceId) {
      case 1: {
        PresenterJavaLangObjectNull_1 = (Presenter) != (null);
        if (PresenterJavaLangObjectNull_1) {
          Presenter.login(Activity);
        }
        break;
      }
      case 2: {
        PresenterJavaLangObjectNull_1 = (Presenter) != (null);
        if (PresenterJavaLangObjectNull_1) {
          Presenter.signUp(Activity);
        }
        break;
      }
      case 3: {
        PresenterJavaLangObjectNull_1 = (Presenter) != (null);
        if (PresenterJavaLangObjectNull_1) {
          Presenter.skip();
        }
        break;
      }
    }
  }

  public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
    Object tag = view.getTag();
    // A null or unexpected tag fails the equals check, so a view inflated from another layout
    // throws here instead of being cast slot by slot.
    if (!"layout/activity_login_0".equals(tag)) {
      throw new RuntimeException("view tag isn't correct on view:" + tag);
    }
    return new ActivityLoginBinding(bindingComponent, view);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Unknown ids return false, so the caller can tell that the variable does not belong to this
    // layout.
    switch (variableId) {
      case BR.presenter: setPresenter((LoginPresenter) variable); return true;
      case BR.activity: setActivity((Activity) variable); return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so changes inside the presenter never mark this binding
    // dirty.
    return false;
  }

  /**
   * Returns the same view as the public rouletteList field.
   */
  public RouletteRecyclerView getItemsList() { return rouletteList; }
}
