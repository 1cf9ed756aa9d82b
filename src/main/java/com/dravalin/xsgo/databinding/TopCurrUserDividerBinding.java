/*
 * Binds a single TextView to an Integer value by passing that value to TopAdapter.bindDivider.
 * setValue sets bit 0x1 and markAllDirty sets bit 0x2. executeBindings clears both bits under the
 * lock and rebinds the text when either one is set.
 */
package com.dravalin.xsgo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.dravalin.xsgo.mvp.top.TopAdapter;
import com.firelandstudio.xcases.R;
import android.databinding.BR;

public class TopCurrUserDividerBinding extends android.databinding.ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;

    /**
     * No views are looked up by id. The only slot, 0, is the tagged root text view.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final android.widget.TextView text;

    private java.lang.Integer value;

    /**
     * 0x1 means the value changed and 0x2 means a full refresh. The initial -1 is replaced with
     * 0x2 by the constructor.
     */
    private long dirtyFlags = -1L;

    public TopCurrUserDividerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);

        this.text = ((android.widget.TextView) bindings[0]);
        this.text.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("all")
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Always sets bit 0x1, even if the same value is passed again, so each call leads to another
     * bindDivider call.
     */
    public void setValue(java.lang.Integer Value) {
        this.value = Value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer value = this.value;
        int valueJavaLangObjectNull = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null value into 0, so bindDivider always gets a plain int.
            valueJavaLangObjectNull = safeUnbox(value);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TopAdapter.bindDivider(this.text, valueJavaLangObjectNull);
        }
    }

    public static TopCurrUserDividerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TopCurrUserDividerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (TopCurrUserDividerBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_top_curr_user_devider, root, attachToRoot, bindingComponent);
    }

    public static TopCurrUserDividerBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for fragment_top_curr_user_devider is accepted. Any other view throws
        // RuntimeException.
        if (!"layout/fragment_top_curr_user_devider_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TopCurrUserDividerBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.value: setValue((java.lang.Integer) variable); return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    public java.lang.Integer getValue() { return value; }
}
