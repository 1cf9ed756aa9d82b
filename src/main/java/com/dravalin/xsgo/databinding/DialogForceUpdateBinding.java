/*
 * Fills the force-update dialog's two text views from an AppVerRepo.AppVersion. The message text
 * formats the version into a string resource template, and the changelog text gets the changelog
 * as is. setVersionInfo stores the value, sets bit 0x1 and requests a rebind; invalidateAll sets
 * 0x2. executeBindings writes both texts whenever either bit is set. An instance comes from the
 * inflate overloads or from bind, and the constructor always ends with a full invalidation.
 */
package com.dravalin.xsgo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravalin.share.api.appinfo.AppVerRepo;
import com.firelandstudio.xcases.R;
import android.databinding.BR;

public class DialogForceUpdateBinding extends ViewDataBinding {

  private static final IncludedLayouts sIncludes = null;
  /**
   * No views are looked up by id, so all three slots of the bindings array come from views whose
   * tags are cleared below.
   */
  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final LinearLayout rootLayout;
  private final TextView changelogText;
  private final TextView messageText;
  // variables
  private AppVerRepo.AppVersion versionInfo;

  /**
   * Every bit is set until the constructor's invalidateAll replaces the flags with 0x2.
   */
  private long dirtyFlags = 0xffffffffffffffffL;

  public DialogForceUpdateBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.messageText = (TextView) bindings[1];
    this.messageText.setTag(null);
    this.changelogText = (TextView) bindings[2];
    this.changelogText.setTag(null);
    setRootTag(root);
    // invalidate all
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // Full invalidation uses bit 0x2, separate from the 0x1 versionInfo bit; both fall under the
      // 0x3 mask in executeBindings.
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

  public void setVersionInfo(AppVerRepo.AppVersion VersionInfo) {
    this.versionInfo = VersionInfo;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and zeroing under the lock means a setVersionInfo call during this pass sets 0x1
      // again and gets its own rebind.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final AppVerRepo.AppVersion appVerRepoAppVersion0 = versionInfo;
    String appVerRepoAppVersion0GetVersion = null;
    java.lang.String appVerRepoAppVersion0GetChangelog = null;
    String messageTextResourcesGetStringForceUpdateVersionTemplateAppVRVersion = null;
    android.content.res.Resources messageTextResources = null;
    // Mask 0x3 covers a new versionInfo or a full invalidation. With a null versionInfo both
    // strings start null, so the changelog text is cleared and the template is formatted with a
    // null argument.
    if ((dirtyFlags & 0x3L) != 0) {
      if (appVerRepoAppVersion0 != null) {
        appVerRepoAppVersion0GetVersion = appVerRepoAppVersion0.getVersion();
        appVerRepoAppVersion0GetChangelog = appVerRepoAppVersion0.getChangelog();
      }
      // Resources are taken from messageText itself on each pass that reaches this line.
      messageTextResources = messageText.getResources();
      // Example: a version of "2.1" is passed as the single format argument of
      // force_update_version_template.
      messageTextResourcesGetStringForceUpdateVersionTemplateAppVRVersion = messageTextResources.getString(R.string.force_update_version_template, appVerRepoAppVersion0GetVersion);
    }

    // Uses the same mask as the computation above, so texts are written only in a pass that
    // computed them.
    if ((dirtyFlags & 0x3L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.changelogText, appVerRepoAppVersion0GetChangelog);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, messageTextResourcesGetStringForceUpdateVersionTemplateAppVRVersion);
    }
  }

  public static DialogForceUpdateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The four-argument form inflates
    // R.layout.dialog_force_update through DataBindingUtil and casts the result.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogForceUpdateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (DialogForceUpdateBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_force_update, root, attachToRoot, bindingComponent);
  }

  public static DialogForceUpdateBinding bind(View view, DataBindingComponent bindingComponent) {
    Object tag = view.getTag();
    // A null or foreign tag throws instead of binding a view from another layout.
    if (!"layout/dialog_force_update_0".equals(tag)) {
      throw new RuntimeException("view tag isn't correct on view:" + tag);
    }
    return new DialogForceUpdateBinding(bindingComponent, view);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      // A value that is not an AppVerRepo.AppVersion throws ClassCastException here rather than
      // returning false.
      case BR.versionInfo: setVersionInfo((AppVerRepo.AppVersion) variable); return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public AppVerRepo.AppVersion getVersionInfo() { return versionInfo; }
}
