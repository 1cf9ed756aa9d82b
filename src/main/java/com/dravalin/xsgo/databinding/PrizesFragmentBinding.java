/*
 * Binds the prizes screen to a presenter, a hasItems flag and a trade-URL text (searchQuery) kept
 * in step with an edit field both ways. The setters set bits 0x1, 0x2 and 0x4 and markAllDirty
 * sets 0x8; executeBindings snapshots and clears the bits, toggles several views from hasItems,
 * attaches the seven click listeners and the text watcher only on a full pass, and writes
 * searchQuery into the edit field. Typed text returns through searchWatcher into setSearchQuery,
 * and clicks go by source id to the presenter read at click time, the save click passing the
 * current searchQuery.
 */
package com.dravalin.xsgo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravalin.xsgo.mvp.prizes.PrizesPresenter;
import com.dravalin.xsgo.mvp.utils.controls.Button;
import com.firelandstudio.xcases.R;
import android.databinding.BR;

/**
 * Implementing the callback Listener lets the seven OnClickListener objects, ids 1 to 7, report
 * into _internalCallbackOnClick.
 */
public class PrizesFragmentBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The public fields for slots 12 to 19 come from the id map and keep their tags, since no
     * binding expression writes to them.
     */
    public final View actionBarPadding;
    public final LinearLayout emptyBlock;
    public final RecyclerView list;
    public final SwipeRefreshLayout refreshLayout;
    public final NestedScrollView scrollView;
    public final TextView titleText;
    public final LinearLayout tradeUrlBlock;
    public final EditText tradeUrlEdit;
    public final LinearLayout tradeUrlEditBlock;
    public final TextView helpText;
    public final TextInputLayout tradeUrlInputLayout;
    private final TextView TradeUrlText;
    private final TextView descriptionTextView;
    private final Button submitButton;
    private final android.widget.Button copyButton;
    private final android.widget.Button deleteButton;
    private final Button saveButton;
    private final Button tradeUrlButton;
    private final TextView emptyMessage;
    private final TextView emptySubMessage;
    private final View.OnClickListener tradeUrlClickListener;
    private final View.OnClickListener deleteClickListener;
    private final View.OnClickListener saveClickListener;
    private final View.OnClickListener submitClickListener;
    private final View.OnClickListener copyClickListener;
    private final View.OnClickListener editClickListener;
    private final View.OnClickListener helpClickListener;
    // Writes text typed into the edit field back into searchQuery.
    private InverseBindingListener searchWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the edit field's current contents as a String.
            final String text = TextViewBindingAdapter.getTextString(tradeUrlEdit);
            final String prizesPresenterSearchQuery = searchQuery;

            final boolean javaLangObjectNull = (PrizesFragmentBinding.this != null);
            if (javaLangObjectNull) {
                // Storing the text sets bit 0x4, so the next rebind writes searchQuery back into
                // the edit field.
                PrizesFragmentBinding.this.setSearchQuery(text);
            }
        }
    };
    private PrizesPresenter presenter;
    /**
     * Null is treated as false by safeUnbox in executeBindings.
     */
    private Boolean hasItems;
    private String searchQuery;
    private long dirtyFlags = -1;

    static {
        // Eight views without binding expressions are found by resource id into slots 12 to 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_scroll, 12);
        sViewsWithIds.put(R.id.action_bar_padding, 13);
        sViewsWithIds.put(R.id.title, 14);
        sViewsWithIds.put(R.id.trade_url_edit_block, 15);
        sViewsWithIds.put(R.id.trade_url_layout, 16);
        sViewsWithIds.put(R.id.list_view, 17);
        sViewsWithIds.put(R.id.empty_message, 18);
        sViewsWithIds.put(R.id.trade_url_block, 19);
    }

    public PrizesFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twenty slots: 0 to 11 from binding tags, 12 to 19 from the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.actionBarPadding = (View) bindings[13];
        this.emptyBlock = (LinearLayout) bindings[18];
        this.list = (RecyclerView) bindings[17];
        this.TradeUrlText = (TextView) bindings[10];
        this.TradeUrlText.setTag(null);
        this.descriptionTextView = (TextView) bindings[11];
        this.descriptionTextView.setTag(null);
        this.submitButton = (Button) bindings[3];
        this.submitButton.setTag(null);
        this.copyButton = (android.widget.Button) bindings[4];
        this.copyButton.setTag(null);
        this.deleteButton = (android.widget.Button) bindings[5];
        this.deleteButton.setTag(null);
        this.saveButton = (Button) bindings[6];
        this.saveButton.setTag(null);
        this.tradeUrlButton = (Button) bindings[7];
        this.tradeUrlButton.setTag(null);
        this.emptyMessage = (TextView) bindings[8];
        this.emptyMessage.setTag(null);
        this.emptySubMessage = (TextView) bindings[9];
        this.emptySubMessage.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[12];
        this.titleText = (TextView) bindings[14];
        this.tradeUrlBlock = (LinearLayout) bindings[19];
        this.tradeUrlEdit = (EditText) bindings[1];
        this.tradeUrlEdit.setTag(null);
        this.tradeUrlEditBlock = (LinearLayout) bindings[15];
        this.helpText = (TextView) bindings[2];
        this.helpText.setTag(null);
        this.tradeUrlInputLayout = (TextInputLayout) bindings[16];
        setRootTag(root);
        // Ids map to switch cases: 1 edit field, 2 help text, 3 submit, 4 copy, 5 delete, 6 save,
        // 7 trade-URL button.
        this.tradeUrlClickListener = new android.databinding.generated.callback.OnClickListener(this, 7);
        this.deleteClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.saveClickListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.submitClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.copyClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.editClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.helpClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Starts with the full-rebind bit so listeners, watcher and texts are all set on the first
        // pass.
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // 0x8 is in every mask tested below (0xa, 0x8, 0xc), so this one bit triggers all of
            // them.
            dirtyFlags = 0x8L;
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

    public void setPresenter(PrizesPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // The presenter bit is in no view mask; the presenter is only read by the click
            // callbacks, so setting it changes no views.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setHasItems(Boolean HasItems) {
        this.hasItems = HasItems;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    public void setSearchQuery(String SearchQuery) {
        this.searchQuery = SearchQuery;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Notifies the searchQuery property id; an edit made by the watcher goes through this same
        // path.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public String getSearchQuery() {
        // Returns the last stored text, which follows the edit field through the watcher.
        return this.searchQuery;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the bits under the lock keeps a setter called mid-pass, such as
            // the watcher's, for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PrizesPresenter presenter = this.presenter;
        Boolean hasItems = this.hasItems;
        java.lang.String searchQuery = this.searchQuery;
        int tradeUrlButtonVisibility = android.view.View.GONE;
        int tradeUrlTextViewVisibility = 0;
        boolean version21 = false;

        if ((dirtyFlags & 0xaL) != 0) {
            // safeUnbox turns a null hasItems into false.
            version21 = DynamicUtil.safeUnbox(hasItems);
            if ((dirtyFlags & 0xaL) != 0) {
                if (version21) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            // Example: hasItems true makes the four text views VISIBLE and keeps the trade-URL
            // button GONE; false or null hides the texts and shows the button.
            tradeUrlTextViewVisibility = version21 ? android.view.View.VISIBLE : android.view.View.GONE;
            if (!version21) {
                tradeUrlButtonVisibility = android.view.View.VISIBLE;
            }
        } else {
            tradeUrlButtonVisibility = android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The same visibility is applied to four text views, and the button gets the opposite
            // one.
            this.TradeUrlText.setVisibility(tradeUrlTextViewVisibility);
            this.descriptionTextView.setVisibility(tradeUrlTextViewVisibility);
            this.tradeUrlButton.setVisibility(tradeUrlButtonVisibility);
            this.emptyMessage.setVisibility(tradeUrlTextViewVisibility);
            this.emptySubMessage.setVisibility(tradeUrlTextViewVisibility);
        }
        // Listeners and the watcher never change after construction, so they are attached only on
        // a full pass.
        if ((dirtyFlags & 0x8L) != 0) {
            this.submitButton.setOnClickListener(submitClickListener);
            this.copyButton.setOnClickListener(copyClickListener);
            this.deleteButton.setOnClickListener(deleteClickListener);
            this.saveButton.setOnClickListener(saveClickListener);
            this.tradeUrlButton.setOnClickListener(tradeUrlClickListener);
            this.tradeUrlEdit.setOnClickListener(editClickListener);
            // Only the after-change inverse listener is set; the three plain text callbacks are
            // passed as null.
            TextViewBindingAdapter.setTextWatcher(tradeUrlEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, searchWatcher);
            this.helpText.setOnClickListener(helpClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Runs on a searchQuery change or a full pass and pushes the stored text into the edit
            // field.
            TextViewBindingAdapter.setText(tradeUrlEdit, searchQuery);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        boolean javaLangObjectNull = false;
        switch (sourceId) {
            case 1: {
                // The presenter field is read at click time; with none set the click is ignored.
                javaLangObjectNull = (presenter != null);
                if (javaLangObjectNull) {
                    presenter.onTradeUrlEditClick();
                }
                break;
            }
            case 2: {
                javaLangObjectNull = (presenter != null);
                if (javaLangObjectNull) {
                    presenter.onHelpClick();
                }
                break;
            }
            case 3: {
                javaLangObjectNull = (presenter != null);
                if (javaLangObjectNull) {
                    presenter.onSubmitClick();
                }
                break;
            }
            case 4: {
                javaLangObjectNull = (presenter != null);
                if (javaLangObjectNull) {
                    presenter.onCopyClick();
                }
                break;
            }
            case 5: {
                javaLangObjectNull = (presenter != null);
                if (javaLangObjectNull) {
                    presenter.onDeleteClick();
                }
                break;
            }
            case 6: {
                final boolean presenterPresenterJavaLangObjectNull = (presenter != null);
                // Reads searchQuery at click time, so the save call receives the text last typed
                // or set.
                final java.lang.String currentSearchQuery = searchQuery;

                if (presenterPresenterJavaLangObjectNull) {
                    // Save is the only click that passes a value to the presenter.
                    presenter.onSaveClick(currentSearchQuery);
                }
                break;
            }
            case 7: {
                javaLangObjectNull = (presenter != null);
                if (javaLangObjectNull) {
                    presenter.onHelpClick();
                }
                break;
            }
        }

    }

    public static PrizesFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's binding tag is accepted; anything else throws,
        // naming the tag found.
        if (!"layout/fragment_prizes_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PrizesFragmentBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Known ids go to their setters with a cast; any other id returns false.
        switch (variableId) {
            case BR.presenter: setPresenter((PrizesPresenter) variable); return true;
            case BR.hasItems: setHasItems((Boolean) variable); return true;
            case BR.searchQuery: setSearchQuery((String) variable); return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing is reported.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Reapplies visibilities, listeners, watcher and text on the next pass.
        markAllDirty();
    }

    public PrizesPresenter getPresenter() { return presenter; }
    public Boolean getHasItems() { return hasItems; }
    /**
     * Returns the list view under the name getListView.
     */
    public RecyclerView getListView() { return list; }
    /**
     * Returns the id-mapped scroll view from slot 12.
     */
    public NestedScrollView getRootScroll() { return scrollView; }
    /** The empty block (id empty_message), not the private message text of slot 8. */
    public LinearLayout getEmptyMessage() { return emptyBlock; }
    /**
     * Returns the help text view from slot 1, which is also the one wired to the help click.
     */
    public TextView getTradeUrlHelpHint() { return helpText; }
}
