/*
 * Binds the transactions screen to a TransactionsPresenter and wires one action button to a click
 * callback that calls openFeedback on the presenter. The listener is attached on full
 * invalidation, as done by the constructor, and looks up the presenter only when clicked. The
 * presenter can therefore be set or replaced at any time without rebinding.
 */
package com.dravalin.xsgo.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.dravalin.xsgo.mvp.transactions.TransactionsPresenter;
import com.dravalin.xsgo.mvp.utils.controls.Button;
import com.firelandstudio.xcases.R;
import android.databinding.BR;

public class TransactionsBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    private TransactionsPresenter presenter;
    private long dirtyFlags;
    public final RecyclerView itemsList;
    private final Button actionButton;
    private final FrameLayout refreshContainer;
    public final SwipeRefreshLayout refreshLayout;
    private final View.OnClickListener clickListener;

    static {
        viewsWithIds = new SparseIntArray();
        // Ids without binding expressions still get slots 2 and 3, so their views are held as
        // public fields.
        viewsWithIds.put(R.id.refresh_layout, 2);
        viewsWithIds.put(R.id.items_list, 3);
    }

    public TransactionsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // invalidateAll at the end of the constructor replaces this with the 0x2 full-rebind bit
        // alone.
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds);
        this.itemsList = (RecyclerView) bindings[3];
        this.refreshContainer = (FrameLayout) bindings[0];
        this.refreshContainer.setTag((Object) null);
        this.actionButton = (Button) bindings[1];
        this.actionButton.setTag((Object) null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[2];
        this.setRootTag(root);
        // A single callback with id 1; its clicks arrive in _internalCallbackOnClick.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.invalidateAll();
    }

    public void invalidateAll() { synchronized (this) { this.dirtyFlags = 2; } this.requestRebind(); }

    @Override
    public boolean hasPendingBindings() { synchronized (this) { if (this.dirtyFlags != 0) { return true; } return false; } }

    public void setPresenter(TransactionsPresenter presenter) {
        this.presenter = presenter;
        // Bit 0x1 triggers a pass, but no view depends on it, because the click callback reads the
        // presenter field directly.
        synchronized (this) { this.dirtyFlags |= 0x1; }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Snapshot and clear under the lock, so a concurrent setter leaves its bit for the next
        // pass.
        synchronized (this) { dirty = this.dirtyFlags; this.dirtyFlags = 0; }
        TransactionsPresenter presenter = this.presenter;
        // Attached only on full invalidation, that is after construction or after a later
        // invalidateAll.
        if ((dirty & 0x2) != 0) { this.actionButton.setOnClickListener(this.clickListener); }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View view) {
        // The callback id is not checked because there is only one listener; if no presenter is
        // set, a click does nothing.
        TransactionsPresenter transactionsPresenter = this.presenter;
        boolean hasPresenter = transactionsPresenter != null;
        if (hasPresenter) { transactionsPresenter.openFeedback(); }
    }

    public static TransactionsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than this layout's throws.
        if ("layout/fragment_transactions_0".equals(view.getTag())) { return new TransactionsBinding(bindingComponent, view); }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only the presenter id is accepted; any other id returns false.
            case BR.presenter: setPresenter((TransactionsPresenter) variable); return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field changes inside the presenter never trigger a rebind.
        return false;
    }

    public TransactionsPresenter getPresenter() { return presenter; }
}
