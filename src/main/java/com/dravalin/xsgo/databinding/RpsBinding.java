/*
 * Holds the views of the rock-paper-scissors screen layout: the root LinearLayout and a scene
 * container FrameLayout that is found by id. A presenter can be stored through setPresenter or
 * setVariable, but no view reads it, so executeBindings only clears the dirty flags.
 */
package com.dravalin.xsgo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dravalin.xsgo.mvp.rps.RpsPresenter;
import com.firelandstudio.xcases.R;
import android.databinding.BR;

public class RpsBinding extends android.databinding.ViewDataBinding {
  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  public final FrameLayout sceneContainer;
  private long mDirtyFlags = -1;

  private RpsPresenter presenter;
  
  private final LinearLayout root;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // R.id.scene_container goes to slot 1 of the 2 slots mapBindings fills; slot 0 is the tagged
    // root.
    sViewsWithIds.put(R.id.scene_container, 1);
  }
  public RpsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.sceneContainer = (FrameLayout) bindings[1];
    setRootTag(root);
    invalidateAll();
  }
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  /**
   * Only stores the presenter: it sets no dirty bit and requests no rebind.
   */
  public void setPresenter(RpsPresenter Presenter) {
    this.presenter = Presenter;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Throws RuntimeException for any view whose tag isn't this layout's tag string.
   */
  public static RpsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    if ("layout/fragment_rps_0".equals(view.getTag())) {
      return new RpsBinding(bindingComponent, view);
    }
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case BR.presenter: setPresenter((RpsPresenter) variable); return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public RpsPresenter getPresenter() { return presenter; }
}
