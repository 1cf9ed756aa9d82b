/*
 * Binds the cases list screen: a list inside a swipe-refresh layout, an empty-state block with a
 * message and a retry button, and a progress bar. Three variables drive it with the same dirty-bit
 * scheme: bits 0x1 presenter, 0x2 loading and 0x4 emptyMessage, with 0x8 for the one-time setup.
 * executeBindings shows or hides the empty block and the progress bar with animated visibility and
 * copies the message into its text. The retry button's click comes back here and goes to the
 * presenter.
 */
package com.dravalin.xsgo.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;

import com.dravalin.xsgo.mvp.cases.CasesPresenter;
import com.firelandstudio.xcases.R;
import android.databinding.BR;

public class CasesFragmentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These two views are found by id rather than by binding tag, and mapBindings stores them
        // at slots 5 and 6; that is why the constructor never clears their tags.
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.list_view, 6);
    }

    public final RecyclerView listView;
    public final SwipeRefreshLayout refreshLayout;
    private final android.widget.FrameLayout contentFrame;
    private final android.widget.LinearLayout emptyContainer;
    private final android.widget.TextView emptyText;
    private final com.dravalin.xsgo.mvp.utils.controls.Button retryButton;
    private final android.widget.ProgressBar progressBar;
    private final android.view.View.OnClickListener retryClickListener;
    private CasesPresenter presenter;
    private Boolean loading;
    private java.lang.CharSequence emptyMessage;
    private long dirtyFlags = -1;

    public CasesFragmentBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Seven slots: 0 to 4 hold the bound views and 5 and 6 the views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.listView = (android.support.v7.widget.RecyclerView) bindings[6];
        this.contentFrame = (android.widget.FrameLayout) bindings[0];
        this.contentFrame.setTag(null);
        this.emptyContainer = (android.widget.LinearLayout) bindings[1];
        this.emptyContainer.setTag(null);
        this.emptyText = (android.widget.TextView) bindings[2];
        this.emptyText.setTag(null);
        this.retryButton = (com.dravalin.xsgo.mvp.utils.controls.Button) bindings[3];
        this.retryButton.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.refreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[5];
        this.setRootTag(root);
        // The only click listener; its id is ignored by _internalCallbackOnClick.
        this.retryClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.markAllDirty();
    }

    public static CasesFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_cases_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CasesFragmentBinding(bindingComponent, view);
    }

    public void markAllDirty() {
        synchronized (this) {
            // Every mask below includes 0x8, so this refreshes all bound views.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void setPresenter(CasesPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setLoading(Boolean loading) {
        this.loading = loading;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setEmptyMessage(java.lang.CharSequence emptyMessage) {
        this.emptyMessage = emptyMessage;
        synchronized (this) {
            dirtyFlags |= 0x4L;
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
        com.dravalin.xsgo.mvp.cases.CasesPresenter presenter = this.presenter;
        java.lang.Boolean loading = this.loading;
        java.lang.CharSequence emptyMessage = this.emptyMessage;
        boolean loadingJavaLangBooleanFalse = false;
        boolean emptyMessageJavaLangObjectNull = false;

        // 0xa means loading or setup; a null loading unboxes to false, which hides the progress
        // bar.
        if ((dirtyFlags & 0xaL) != 0) {
            loadingJavaLangBooleanFalse = safeUnbox(loading);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // 0xc means emptyMessage or setup. The flag holds emptyMessage != null, so any
            // message, even an empty one, shows the empty block, and null hides it.
            emptyMessageJavaLangObjectNull = (emptyMessage) != (null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            com.dravalin.xsgo.mvp.utils.ViewBindings.setVisibleAnimated(this.emptyContainer, emptyMessageJavaLangObjectNull, null, null, 0l);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, emptyMessage);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Presenter changes (0x1) update no view; the presenter is read at click time.
            this.retryButton.setOnClickListener(retryClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            com.dravalin.xsgo.mvp.utils.ViewBindings.setVisibleAnimated(this.progressBar, loadingJavaLangBooleanFalse, null, null, 0l);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        com.dravalin.xsgo.mvp.cases.CasesPresenter presenter = this.presenter;

        // Whatever the source id, a click calls loadCasesSilently when a presenter is set and is
        // dropped otherwise.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.loadCasesSilently();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.presenter: setPresenter((CasesPresenter) variable); return true;
            case BR.loading: setLoading((Boolean) variable); return true;
            case BR.emptyMessage: setEmptyMessage((java.lang.CharSequence) variable); return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so values change only through the setters.
        return false;
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    public CasesPresenter getPresenter() { return presenter; }
    public Boolean getLoading() { return loading; }
    public java.lang.CharSequence getEmptyMessage() { return emptyMessage; }
}
