/*
 * Binds the earning screen's views to five variables: a presenter, referral info, a referral code,
 * a busy flag and an ad status. Each setter stores its value, sets one dirty bit and requests a
 * rebind. executeBindings later takes and clears the bits under the object lock and updates only
 * the views fed by changed variables, adding internal bits from null checks to decide which
 * strings to format. Three click listeners call back through _internalCallbackOnClick by source id
 * into the presenter read at click time. The error text is handled apart: setErrorData writes its
 * view at once, outside the dirty-bit cycle.
 */
package com.dravalin.xsgo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravalin.share.api.model.referral.ReferralInfo;
import com.dravalin.xsgo.ads.AdStatus;
import com.dravalin.xsgo.mvp.earning.EarningPresenter;
import com.dravalin.xsgo.mvp.utils.ViewBindings;
import com.dravalin.xsgo.mvp.utils.controls.Button;
import com.firelandstudio.xcases.R;
import android.databinding.BR;

/**
 * Implementing the callback Listener lets the three OnClickListener objects built in the
 * constructor, with source ids 1 to 3, all report back into _internalCallbackOnClick.
 */
public class EarningFragmentBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no includes and no id-only views, every bound view here is located through its binding
     * tag in mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The only public view field; the rest are reached solely through executeBindings.
     */
    public final RecyclerView friendsList;
    private final View.OnClickListener inviteClickListener;
    private final View.OnClickListener withdrawClickListener;
    private final View.OnClickListener historyClickListener;
    private final NestedScrollView scrollView;
    private final ProgressBar progressBar;
    private final LinearLayout inviteBlock;
    private final TextView codeText;
    private final Button withdrawButton;
    private final Button inviteButton;
    private final Button historyButton;
    private final TextView invitedText;
    private final TextView incomeText;
    private EarningPresenter presenter;
    private ReferralInfo earning;
    private String referralCode;
    private Boolean busy;
    /**
     * These fields are plain values with no observable tracking, so a change inside a held object
     * is not seen until its setter is called again.
     */
    private AdStatus summary;
    // Bits 0x1-0x10 mark changed variables, 0x20 requests a full rebind.
    private long dirtyFlags = -1;

    public EarningFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills ten slots from the layout's binding tags; slot 0 is the root scroll
        // view and slot 1 the friends list, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.scrollView = (NestedScrollView) bindings[0];
        // Clearing the binding tag after mapping leaves each view's tag free for other uses.
        this.scrollView.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.inviteBlock = (LinearLayout) bindings[3];
        this.inviteBlock.setTag(null);
        this.codeText = (TextView) bindings[4];
        this.codeText.setTag(null);
        this.withdrawButton = (Button) bindings[5];
        this.withdrawButton.setTag(null);
        this.inviteButton = (Button) bindings[6];
        this.inviteButton.setTag(null);
        this.historyButton = (Button) bindings[7];
        this.historyButton.setTag(null);
        this.invitedText = (TextView) bindings[8];
        this.invitedText.setTag(null);
        this.incomeText = (TextView) bindings[9];
        this.incomeText.setTag(null);
        this.friendsList = (RecyclerView) bindings[1];
        this.friendsList.setTag(null);
        // setRootTag stores this binding on the root view so the data binding library can find it
        // from that view later.
        setRootTag(root);
        // Source ids tie each listener to a switch case: 1 is the withdraw button, 2 the invite
        // button, 3 the history button.
        this.inviteClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.withdrawClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.historyClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Runs last so the first executeBindings sees the full-rebind bit and applies every view,
        // listeners included.
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // Assigns rather than ORs: pending bits are replaced by 0x20 alone, which is enough
            // because each variable mask (0x22, 0x24, 0x28, 0x30) includes 0x20.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The field only ever holds the bits set by setters and markAllDirty; the internal
            // bits above 0x20 live in executeBindings' local copy.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setPresenter(EarningPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Fires the property-change id for this variable to any registered callbacks before the
        // views are rebuilt.
        notifyPropertyChanged(31);
        // requestRebind schedules executeBindings rather than running it here, so several setters
        // called in a row are applied in one later pass.
        super.requestRebind();
    }

    public void setEarning(ReferralInfo Earning) {
        this.earning = Earning;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    public void setReferralCode(String ReferralCode) {
        this.referralCode = ReferralCode;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    public void setBusy(Boolean Busy) {
        this.busy = Busy;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    public void setSummary(AdStatus Summary) {
        this.summary = Summary;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the bits in one locked step means a setter called while the views
        // are being updated marks a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EarningPresenter presenter = this.presenter;
        ReferralInfo earning = this.earning;
        String referralCode = this.referralCode;
        Boolean busy = this.busy;
        int earningQuantityJavaLangInt0 = 0;
        float busyAlpha = 0;
        AdStatus summary = this.summary;
        String EarningIncomeText = null;
        String EarningInvitedText = null;
        boolean busyBoolean = false;
        java.lang.String invitedTextQuantityString = null;
        int javaLangObjectIntegerValueOfIncomeText = 0;
        boolean summaryBoolean = false;
        boolean summaryAvailable = false;
        boolean flag = false;
        boolean referralCodeNull = false;
        boolean versionGreaterThanOrEqualTo = false;
        java.lang.String incomeTextQuantityString = null;
        boolean viewButtonInviteEnabled = false;

        // Earning or full rebind: a non-null earning adds internal bits 0x80 and 0x8000 so the
        // income and invited strings get formatted; a null one adds 0x40 and 0x4000, which no
        // block reads, so both texts fall back to R.string.empty.
        if ((dirtyFlags & 0x22L) != 0) {
            if (earning != null) {
                flag = true;
            } else {
                flag = false;
            }
            if ((dirtyFlags & 0x22L) != 0) {
                if (flag) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x4000L;
                }
            }
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // True when a referral code is set; it drives the invite block's visibility below.
            referralCodeNull = referralCode != null;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // safeUnbox turns a null busy into false, so an unset flag means not busy.
            versionGreaterThanOrEqualTo = DynamicUtil.safeUnbox(busy);
            if ((dirtyFlags & 0x28L) != 0) {
                if (versionGreaterThanOrEqualTo) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // Example: busy true gives alpha 0.4 for the friends list, false or null gives 1.0.
            busyAlpha = versionGreaterThanOrEqualTo ? 0.4f : 1.0f;
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // A null summary adds 0x100 and leaves isAvailable unread, so summaryAvailable stays
            // false.
            summaryBoolean = summary != null;
            if ((dirtyFlags & 0x30L) != 0) {
                if (summaryBoolean) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }
        // Set only by the non-null earning branch above, so earning is present here.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (earning != null) {
                earningQuantityJavaLangInt0 = earning.getInvitedCount();
            } else {
                earningQuantityJavaLangInt0 = 0;
            }
            invitedText.getResources().getQuantityString(R.plurals.earning_friends_invited_template, earningQuantityJavaLangInt0, java.lang.Integer.valueOf(earningQuantityJavaLangInt0));
            // The invited count both picks the plural form of the template and fills its number,
            // so for example counts of 1 and 5 can read differently in the same locale.
            invitedTextQuantityString = invitedText.getResources().getQuantityString(R.plurals.earning_friends_invited_template, earningQuantityJavaLangInt0, java.lang.Integer.valueOf(earningQuantityJavaLangInt0));
        }
        if ((dirtyFlags & 0x80L) != 0) {
            if (earning != null) {
                // Income is cast to int before it is used as the plural quantity and as the format
                // argument; it stays 0 when earning is null.
                javaLangObjectIntegerValueOfIncomeText = (int) earning.getIncome();
            }
            incomeText.getResources().getQuantityString(R.plurals.earning_income_template, javaLangObjectIntegerValueOfIncomeText, java.lang.Integer.valueOf(javaLangObjectIntegerValueOfIncomeText));
            incomeTextQuantityString = incomeText.getResources().getQuantityString(R.plurals.earning_income_template, javaLangObjectIntegerValueOfIncomeText, java.lang.Integer.valueOf(javaLangObjectIntegerValueOfIncomeText));
        }
        if ((dirtyFlags & 0x200L) != 0 && summary != null) {
            // Availability is read only after the null check, inside the branch that marked a
            // non-null summary.
            summaryAvailable = summary.isAvailable();
        }

        if ((dirtyFlags & 0x22L) != 0) {
            // flag picks the formatted string when earning is set and the empty string resource
            // when it is not, so stale numbers are cleared on a null earning.
            EarningIncomeText = flag ? incomeTextQuantityString : incomeText.getResources().getString(R.string.empty);
            EarningInvitedText = flag ? invitedTextQuantityString : invitedText.getResources().getString(R.string.empty);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            if (!summaryBoolean) {
                // Forces the value false for a null summary, since isAvailable was never read in
                // that case.
                summaryAvailable = false;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (summaryAvailable) {
                    // Available summaries add 0x2000, which is the only path that reads isLoading
                    // below.
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            // Without a summary or full-rebind bit the invite state is left as is, since the
            // blocks using this value are skipped.
            summaryAvailable = false;
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            // read !summary.isLoading()
            busyBoolean = summary != null ? !summary.isLoading() : true;
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Invite is enabled only when the summary is available and not loading; example:
            // available and loading gives false, available and idle gives true, null summary gives
            // false.
            viewButtonInviteEnabled = summaryAvailable ? busyBoolean : false;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Busy drives two views together: true shows the progress bar and dims the list to
            // 0.4, false hides the bar and restores full opacity.
            ViewBindings.animateVisibility(progressBar, versionGreaterThanOrEqualTo, (Long) null, (Long) null, (Long) null);
            ViewBindings.animateFade(friendsList, busyAlpha, (Long) null);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The invite block is shown only while a referral code is set, and the code text is
            // written in the same pass.
            ViewBindings.animateVisibility(inviteBlock, referralCodeNull, (Long) null, (Long) null, Long.valueOf(0L));
            TextViewBindingAdapter.setText(codeText, referralCode);
        }
        // Listeners never change after construction, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            withdrawButton.setOnClickListener(withdrawClickListener);
            inviteButton.setOnClickListener(inviteClickListener);
            historyButton.setOnClickListener(historyClickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Updated on summary changes or a full rebind, using the value worked out above.
            inviteButton.setEnabled(viewButtonInviteEnabled);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The history button is usable only while referral info is present, the same condition
            // that chooses the formatted texts.
            historyButton.setEnabled(flag);
            TextViewBindingAdapter.setText(invitedText, EarningInvitedText);
            TextViewBindingAdapter.setText(incomeText, EarningIncomeText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        boolean javaLangObjectNull = false;
        switch (sourceId) {
            case 1: {
                EarningPresenter presenter = this.presenter;
                javaLangObjectNull = (presenter != null);
                if (javaLangObjectNull) {
                    // Source id 1, the withdraw button, calls retryAd.
                    presenter.retryAd();
                }
                break;
            }
            case 2: {
                EarningPresenter presenter = this.presenter;
                javaLangObjectNull = (presenter != null);
                if (javaLangObjectNull) {
                    // Source id 2, the invite button, calls inviteFriends.
                    presenter.inviteFriends();
                }
                break;
            }
            case 3: {
                EarningPresenter presenter = this.presenter;
                javaLangObjectNull = (presenter != null);
                if (javaLangObjectNull) {
                    // Source id 3, the history button, calls reload.
                    presenter.reload();
                }
                break;
            }
        }

    }

    public static EarningFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other view, or one already bound and
        // cleared, throws with the tag it found.
        if (!"layout/fragment_earning_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EarningFragmentBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for the six known variable ids and false for others, letting the caller
        // know the id was not handled; errorData goes to its own setter, not the dirty flags.
        switch (variableId) {
            case BR.presenter: setPresenter((EarningPresenter) variable); return true;
            case BR.earning: setEarning((ReferralInfo) variable); return true;
            case BR.referralCode: setReferralCode((String) variable); return true;
            case BR.busy: setBusy((Boolean) variable); return true;
            case BR.summary: setSummary((AdStatus) variable); return true;
            case BR.errorData: setErrorData((CharSequence) variable); return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0 to super), so there is
        // never a field change to react to.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Schedules a complete rebind of every variable-driven view; the error text is not part of
        // it.
        markAllDirty();
    }

    public EarningPresenter getPresenter() { return presenter; }
    public ReferralInfo getEarning() { return earning; }
    public Boolean getBusy() { return busy; }
    public AdStatus getSummary() { return summary; }
    public CharSequence getErrorData() { return errorData; }
    /**
     * Exposes the friends list under the name getStoreList.
     */
    public RecyclerView getStoreList() { return friendsList; }
    /** The store's loading error, shown under the list until cleared with null. */
    public void setErrorData(CharSequence errorData) {
        // Stored here only for getErrorData; the view is updated right away and executeBindings
        // never touches it, so invalidateAll does not reapply it.
        this.errorData = errorData;
        // Looks the error view up by id under the root on every call rather than holding it in a
        // field.
        TextView errorText = (TextView) getRoot().findViewById(R.id.store_error);
        errorText.setText(errorData);
        errorText.setVisibility(errorData == null ? View.GONE : View.VISIBLE);
    }
    private CharSequence errorData;
}
