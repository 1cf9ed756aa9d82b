/*
 * Holds references to the main screen's app bar, containers and bottom navigation, found by view
 * id through mapBindings. The layout binds no expressions, so executeBindings only clears the
 * dirty flags. The presenter is a plain holder: setPresenter stores it without marking anything
 * dirty or requesting a rebind, and getPresenter reads it back.
 */
package com.dravalin.xsgo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.dravalin.xsgo.mvp.main.MainPresenter;
import com.dravalin.xsgo.mvp.utils.controls.CustomBottomNavigationView;
import com.firelandstudio.xcases.R;
import android.databinding.BR;

public class ActivityMainBinding extends ViewDataBinding {

  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These ids fill slots 1 to 4 of the five-slot bindings array; slot 0 is the root, whose tag
    // is cleared in the constructor.
    sViewsWithIds.put(R.id.fragment_container, 1);
    sViewsWithIds.put(R.id.app_bar, 2);
    sViewsWithIds.put(R.id.balance_container, 3);
    sViewsWithIds.put(R.id.navigation, 4);
  }

  // views
  public final FrameLayout balanceContainer;
  public final FrameLayout fragmentContainer;
  public final AppBarLayout appBar;
  private final CoordinatorLayout rootLayout;
  public final CustomBottomNavigationView navigation;
  // variables
  private MainPresenter presenter;

  /**
   * Every bit is set until the constructor's invalidateAll replaces the flags with 0x2, the
   * full-invalidation bit.
   */
  private long dirtyFlags = 0xffffffffffffffffL;

  public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.appBar = (AppBarLayout) bindings[2];
    this.balanceContainer = (FrameLayout) bindings[3];
    this.fragmentContainer = (FrameLayout) bindings[1];
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.navigation = (CustomBottomNavigationView) bindings[4];
    setRootTag(root);
    // invalidate all
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  /**
   * No flag is set and no rebind is requested, so storing a presenter leaves hasPendingBindings
   * unchanged.
   */
  public void setPresenter(MainPresenter Presenter) {
    this.presenter = Presenter;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and zeroed under the lock, which makes hasPendingBindings false once this
    // pass starts.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // this layout has no bound expressions
  }

  public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
    Object tag = view.getTag();
    // A null or foreign tag throws, rather than binding views from another layout.
    if (!"layout/activity_main_0".equals(tag)) {
      throw new RuntimeException("view tag isn't correct on view:" + tag);
    }
    return new ActivityMainBinding(bindingComponent, view);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      // BR.presenter is the only id accepted; any other id returns false.
      case BR.presenter: setPresenter((MainPresenter) variable); return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public MainPresenter getPresenter() { return presenter; }
}
