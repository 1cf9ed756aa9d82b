/*
 * Binds a paging footer row to one string: while the text is null a progress bar is shown, and
 * once it is set the label and its block are shown instead. setText sets bit 0x1 and markAllDirty
 * sets 0x2, and executeBindings acts when either is present, clearing the bits under the object
 * lock first. Static inflate helpers build the binding from its layout, and bind checks the root's
 * binding tag before wrapping it.
 */
package com.dravalin.xsgo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravalin.xsgo.mvp.utils.ViewBindings;
import com.firelandstudio.xcases.R;
import android.databinding.BR;

public class PaginateLoadingItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the views found by resource id rather than by binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The retry button is mapped to slot 4 by its id; no listener is attached to it here, so
        // callers use the public field.
        sViewsWithIds.put(R.id.retry, 4);
    }

    public final LinearLayout contentBlock;
    public final Button retryButton;
    public final TextView label;
    public final ProgressBar progressBar;
    private final FrameLayout rootFrame;
    private String text;
    private long dirtyFlags = -1;

    public PaginateLoadingItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 to 3 come from binding tags and 4 from the id map above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.label = (TextView) bindings[3];
        this.label.setTag(null);
        this.contentBlock = (LinearLayout) bindings[2];
        this.contentBlock.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        // Its tag is left in place since no binding expression writes to this view.
        this.retryButton = (Button) bindings[4];
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // The full-rebind bit is included in the 0x3 mask, so the first pass applies the text
            // and both visibilities.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setText(String Text) {
        this.text = Text;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies registered callbacks with this variable's property id before scheduling the
        // rebind.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits together under the lock keeps a setText arriving mid-pass
        // for the next rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String text = this.text;
        boolean viewContentBlockVisibility = false;
        boolean viewProgressBarVisibility = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // the message block is shown once there is text, the progress bar until then
            viewContentBlockVisibility = text != null;
            // An empty string still counts as text, so it shows an empty label and hides the
            // progress bar.
            viewProgressBarVisibility = text == null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(label, text);
            // Block and progress bar always receive opposite states, so exactly one of them ends
            // up visible.
            ViewBindings.animateVisibility(contentBlock, viewContentBlockVisibility, (Long) null, (Long) null, Long.valueOf(0L));
            ViewBindings.animateVisibility(progressBar, viewProgressBarVisibility, (Long) null, (Long) null, Long.valueOf(0L));
        }
    }

    public static PaginateLoadingItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the data binding library's default component, which may be null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PaginateLoadingItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the layout and returns its binding, which is cast to
        // this type.
        return (PaginateLoadingItemBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_paginate_loading_item, root, attachToRoot, bindingComponent);
    }

    public static PaginateLoadingItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's binding tag, naming the tag found.
        if (!"layout/fragment_paginate_loading_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PaginateLoadingItemBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only the text id is handled; any other id returns false.
            case BR.text: setText((String) variable); return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never reports a change.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Schedules a pass that reapplies the text and both visibilities.
        markAllDirty();
    }

    public String getText() { return text; }
}
