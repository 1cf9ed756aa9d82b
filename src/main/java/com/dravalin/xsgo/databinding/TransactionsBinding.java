package com.dravalin.xsgo.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.dravalin.xsgo.mvp.transactions.TransactionsPresenter;
import com.dravalin.xsgo.mvp.utils.controls.Button;
import com.firelandstudio.xcases.R;

/**
 * Binds the transactions screen. Its only bound state is the presenter, and its only view work is
 * the action button's click listener.
 */
public class TransactionsBinding extends android.a.k implements android.a.b.a.a_2.a_3 {
    private static final android.a.k.b_2 includedLayouts = null;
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
        viewsWithIds.put(R.id.refresh_layout, 2);
        viewsWithIds.put(R.id.items_list, 3);
    }

    public TransactionsBinding(android.a.d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        Object[] bindings = a(bindingComponent, root, 4, includedLayouts, viewsWithIds);
        this.itemsList = (RecyclerView) bindings[3];
        this.refreshContainer = (FrameLayout) bindings[0];
        this.refreshContainer.setTag((Object) null);
        this.actionButton = (Button) bindings[1];
        this.actionButton.setTag((Object) null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[2];
        this.a(root);
        this.clickListener = new android.a.b.a.a_2(this, 1);
        this.invalidateAll();
    }

    /**
     * 0x2 is the only bit c() checks, so the listener is attached only on a full invalidation.
     */
    public void invalidateAll() { synchronized (this) { this.dirtyFlags = 2; } this.f(); }

    @Override
    public boolean d() { synchronized (this) { if (this.dirtyFlags != 0) { return true; } return false; } }

    public void setPresenter(TransactionsPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) { this.dirtyFlags |= 0x1; }
        this.a(31);
        super.f();
    }

    @Override
    protected void c() {
        long dirty;
        synchronized (this) { dirty = this.dirtyFlags; this.dirtyFlags = 0; }
        TransactionsPresenter presenter = this.presenter;
        // A presenter change (0x1) updates no view, because the click handler reads the presenter
        // field at click time.
        if ((dirty & 0x2) != 0) { this.actionButton.setOnClickListener(this.clickListener); }
    }

    @Override
    public final void a(int callbackId, View view) {
        TransactionsPresenter transactionsPresenter = this.presenter;
        boolean hasPresenter = transactionsPresenter != null;
        // A click made before any presenter is set does nothing.
        if (hasPresenter) { transactionsPresenter.onDestroy(); }
    }

    public static TransactionsBinding bind(View view, android.a.d bindingComponent) {
        // Any other tag, null included, throws.
        if ("layout/fragment_transactions_0".equals(view.getTag())) { return new TransactionsBinding(bindingComponent, view); }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
