/*
 * Binds a screen holding a title container, an action button, a progress bar, tabs and a pager to
 * a presenter, a loading flag and a title. The setters set bits 0x2, 0x4 and 0x8, and markAllDirty
 * sets 0x10. executeBindings updates the title views when the title changes, updates the progress
 * bar when loading changes, and attaches the click listener only on a full refresh. The presenter
 * is never shown; it is read when the action button is clicked and its retry method is called.
 */
package com.dravalin.xsgo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.dravalin.xsgo.mvp.utils.ViewBindings;
import com.firelandstudio.xcases.R;
import android.databinding.BR;

public class TopFragmentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;

    /**
     * tabs goes to slot 5 and pager to slot 6, both found by id. Unlike the tagged views, their
     * tags are not cleared.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 5);
        sViewsWithIds.put(R.id.pager, 6);
    }

    private final android.support.design.widget.CoordinatorLayout coordinator;

    private final android.widget.LinearLayout titleContainer;

    private final android.widget.TextView titleText;

    private final com.dravalin.xsgo.mvp.utils.controls.Button actionButton;

    private final android.widget.ProgressBar progress;

    public final android.support.v4.view.ViewPager pager;

    public final android.support.design.widget.TabLayout tabs;

    private com.dravalin.xsgo.mvp.top.TopPresenter presenter;

    private java.lang.Boolean loading;

    private java.lang.String title;

    private final android.view.View.OnClickListener clickListener;

    /**
     * 0x2 presenter, 0x4 loading, 0x8 title, 0x10 full refresh. The constructor replaces the
     * initial -1 with 0x10.
     */
    private long dirtyFlags = -1L;

    /**
     * Slots 0 to 4 are tagged views and have their tags cleared. The listener's source id 1 is not
     * checked by the callback.
     */
    public TopFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

        this.coordinator = ((android.support.design.widget.CoordinatorLayout) bindings[0]);
        this.coordinator.setTag(null);
        this.titleContainer = ((android.widget.LinearLayout) bindings[1]);
        this.titleContainer.setTag(null);
        this.titleText = ((android.widget.TextView) bindings[2]);
        this.titleText.setTag(null);
        this.actionButton = ((com.dravalin.xsgo.mvp.utils.controls.Button) bindings[3]);
        this.actionButton.setTag(null);
        this.progress = ((android.widget.ProgressBar) bindings[4]);
        this.progress.setTag(null);
        this.pager = ((android.support.v4.view.ViewPager) bindings[6]);
        this.tabs = ((android.support.design.widget.TabLayout) bindings[5]);
        setRootTag(root);
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 0x10L;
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
     * Bit 0x2 is not part of any mask in executeBindings, so setting the presenter redraws
     * nothing.
     */
    public void setPresenter(com.dravalin.xsgo.mvp.top.TopPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setLoading(java.lang.Boolean Loading) {
        this.loading = Loading;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setTitle(java.lang.String Title) {
        this.title = Title;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean loading = this.loading;
        java.lang.String title = this.title;
        // Progress shows only when loading is true. Null counts as false.
        boolean showProgress = (dirtyFlags & 0x14L) != 0 ? safeUnbox(loading) : false;
        // The title container is visible whenever title is non-null, so an empty string still
        // shows it. The text is written in the same step.
        boolean presenterStringStringNull = (dirtyFlags & 0x18L) != 0 ? (null) != (title) : false;

        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindings.visibleAnimated(this.titleContainer, presenterStringStringNull, (java.lang.Long) null, (java.lang.Long) null, Long.valueOf(0L));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        // The click listener is attached once, on a full refresh, and stays attached after that.
        if ((dirtyFlags & 0x10L) != 0) {
            this.actionButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ViewBindings.visibleAnimated(this.progress, showProgress, (java.lang.Long) null, (java.lang.Long) null, Long.valueOf(0L));
        }
    }

    // The action button is the only click source of this layout.
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is ignored. The presenter is read at click time, so a click before
        // setPresenter, or after it is set to null, does nothing.
        com.dravalin.xsgo.mvp.top.TopPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.retry();
        }
    }

    public static TopFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for fragment_top is accepted. Any other view throws RuntimeException.
        if (!"layout/fragment_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TopFragmentBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.presenter: setPresenter((com.dravalin.xsgo.mvp.top.TopPresenter) variable); return true;
            case BR.loading: setLoading((java.lang.Boolean) variable); return true;
            case BR.title: setTitle((java.lang.String) variable); return true;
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

    public com.dravalin.xsgo.mvp.top.TopPresenter getPresenter() { return presenter; }
    public java.lang.String getTitle() { return title; }
    /**
     * Returns the Boolean as stored, so it can be null even though the progress bar treats null as
     * false.
     */
    public java.lang.Boolean isLoading() { return loading; }
}
