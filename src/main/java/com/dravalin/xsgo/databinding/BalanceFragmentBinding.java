/*
 * Binds the balance screen: a text showing the balance and two buttons, one per appearance mode,
 * driven by five variables set from outside. Each setter stores its value, sets one dirty bit
 * under the object's lock and schedules a rebind. executeBindings later takes all the bits
 * gathered since the last pass and updates only the views whose inputs changed. Clicks on the
 * three views come back through _internalCallbackOnClick with a source id fixed in the
 * constructor, and go to whichever presenter or fragment is held at click time. Presenter and
 * fragment feed no view, so setting them matters only for clicks.
 */
package com.dravalin.xsgo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravalin.xsgo.mvp.balance.BalanceFragment;
import com.dravalin.xsgo.mvp.balance.BalancePresenter;
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator;
import com.dravalin.xsgo.mvp.utils.controls.Button;
import android.databinding.BR;

public class BalanceFragmentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final Button invertButton;
    private final Button normalButton;
    private final FrameLayout rootFrame;
    private final TextView balanceText;
    private final View.OnClickListener invertClickListener;
    private final View.OnClickListener textClickListener;
    private final View.OnClickListener normalClickListener;
    private BalancePresenter presenter;
    private Float balance;
    private BalanceFragment fragment;
    private BalanceFragment.Appearance displayMode;
    private ScreenNavigator.Screen clickHandler;
    /**
     * Dirty bits: 0x1 presenter, 0x2 balance, 0x4 fragment, 0x8 displayMode, 0x10 clickHandler,
     * 0x20 one-time setup. The constructor's markAllDirty call replaces the initial -1 with 0x20.
     */
    private long dirtyFlags = -1;

    public BalanceFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // The casts below expect slot 0 to be the root frame, slot 1 the text and slots 2 and 3
        // the buttons; any other view type in those slots makes the constructor throw
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.rootFrame = (FrameLayout) bindings[0];
        // Each mapped view's binding tag is cleared once the view is held in a field.
        this.rootFrame.setTag(null);
        this.balanceText = (TextView) bindings[1];
        this.balanceText.setTag(null);
        this.normalButton = (Button) bindings[2];
        this.normalButton.setTag(null);
        this.invertButton = (Button) bindings[3];
        this.invertButton.setTag(null);
        this.setRootTag(view);
        // These ids are what _internalCallbackOnClick switches on: 1 is the balance text, 2 the
        // normal button and 3 the invert button, matching the listeners attached on the setup
        // pass.
        this.invertClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.textClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.normalClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Leaves only the setup bit set, so the first executeBindings attaches the listeners and
        // computes every view.
        this.markAllDirty();
    }

    public static BalanceFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout tag string; any other view, or one with a null tag,
        // throws rather than yielding a binding with mis-cast views.
        if (!"layout/fragment_balance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BalanceFragmentBinding(bindingComponent, view);
    }

    public void markAllDirty() {
        synchronized (this) {
            // This assigns rather than ORs, yet every mask in executeBindings includes 0x20, so
            // one pass still refreshes all views.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until a pass clears the flags, and true again after any
            // setter call.
            return dirtyFlags != 0;
        }
    }

    public void setPresenter(BalancePresenter presenter) {
        // As in every setter here, the field is stored before the bit is set, so any pass that
        // sees the bit also reads the new value.
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setBalance(Float balance) {
        this.balance = balance;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setFragment(BalanceFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setDisplayMode(BalanceFragment.Appearance displayMode) {
        this.displayMode = displayMode;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setClickHandler(ScreenNavigator.Screen clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing happen in one locked step, so a setter called while views are
            // being updated leaves its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BalancePresenter presenter = this.presenter;
        Float balance = this.balance;
        BalanceFragment fragment = this.fragment;
        BalanceFragment.Appearance displayMode = this.displayMode;
        ScreenNavigator.Screen clickHandler = this.clickHandler;
        float balanceFloat = 0;
        boolean isDisplayModeInvert = false;
        boolean isDisplayModeNormal = false;

        // 0x22 means balance or setup; safeUnbox turns a null balance into 0, so it is shown as 0
        // coins.
        if ((dirtyFlags & 0x22L) != 0) {
            balanceFloat = safeUnbox(balance);
        }
        // 0x28 means display mode or setup. Example: INVERT gives invert true and normal false, so
        // only the invert button ends up visible; a null mode leaves both false and hides both
        // buttons.
        if ((dirtyFlags & 0x28L) != 0) {
            isDisplayModeInvert = displayMode == BalanceFragment.Appearance.INVERT;
            isDisplayModeNormal = displayMode == BalanceFragment.Appearance.NORMAL;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners are attached only on the setup pass, and later passes keep them.
            this.balanceText.setOnClickListener(textClickListener);
            this.normalButton.setOnClickListener(normalClickListener);
            this.invertButton.setOnClickListener(invertClickListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            com.dravalin.xsgo.mvp.balance.BalanceFragment.bindTextAppearance(this.balanceText, displayMode);
            com.dravalin.xsgo.mvp.utils.ViewBindings.setVisibleAnimated(this.normalButton, isDisplayModeNormal, null, null, 0l);
            com.dravalin.xsgo.mvp.utils.ViewBindings.setVisibleAnimated(this.invertButton, isDisplayModeInvert, null, null, 0l);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            com.dravalin.xsgo.mvp.utils.ViewBindings.setCoinsText(this.balanceText, balanceFloat, null);
        }
        // 0x30 means click handler or setup; both buttons are labelled from the same handler.
        if ((dirtyFlags & 0x30L) != 0) {
            com.dravalin.xsgo.mvp.balance.BalanceFragment.bindButtonLabel(this.normalButton, clickHandler);
            com.dravalin.xsgo.mvp.balance.BalanceFragment.bindButtonLabel(this.invertButton, clickHandler);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // Source 1, the balance text, is dropped while no presenter is set.
                BalancePresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onBalanceClick();
                }
                break;
            }
            case 2: {
                // Sources 2 and 3, the normal and invert buttons, both call refreshScreen and are
                // dropped while no fragment is set.
                BalanceFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.refreshScreen();
                }
                break;
            }
            case 3: {
                BalanceFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.refreshScreen();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // An id not listed returns false, telling the caller this layout has no such variable;
            // a value of the wrong type for a listed id throws ClassCastException.
            case BR.presenter: setPresenter((BalancePresenter) variable); return true;
            case BR.balance: setBalance((Float) variable); return true;
            case BR.fragment: setFragment((BalanceFragment) variable); return true;
            case BR.displayMode: setDisplayMode((BalanceFragment.Appearance) variable); return true;
            case BR.clickHandler: setClickHandler((ScreenNavigator.Screen) variable); return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so outside changes never mark bits here; views
        // change only through the setters.
        return false;
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    public BalancePresenter getPresenter() { return presenter; }
    public BalanceFragment getFragment() { return fragment; }
    public BalanceFragment.Appearance getDisplayMode() { return displayMode; }
    public ScreenNavigator.Screen getClickHandler() { return clickHandler; }
}
