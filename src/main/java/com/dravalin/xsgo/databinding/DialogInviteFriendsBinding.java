/*
 * Binds the invite-friends dialog: a message combining the coin reward and an income percentage, a
 * field holding the referral link, and copy and send buttons. Setters mark bits 0x1 presenter, 0x2
 * submitEnabled and 0x4 inviteInfo, with 0x8 for the one-time setup. executeBindings derives the
 * coin count, the income text and the link from inviteInfo, styles the message with two resource
 * colors, and enables the send button from submitEnabled. Clicks on the link field and the two
 * buttons come back through _internalCallbackOnClick and go to the presenter.
 */
package com.dravalin.xsgo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravalin.xsgo.mvp.invite_friends_dialog.InviteFriendsDialogPresenter;
import com.dravalin.xsgo.mvp.invite_friends_dialog.InviteFriendsView;
import com.firelandstudio.xcases.R;
import android.databinding.BR;

public class DialogInviteFriendsBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final Button copyButton;
    private final EditText linkInput;
    private final Button sendButton;
    private final LinearLayout rootLayout;
    private final TextView messageText;
    private final View.OnClickListener sendClickListener;
    private final View.OnClickListener copyClickListener;
    private final View.OnClickListener shareClickListener;
    private InviteFriendsDialogPresenter presenter;
    private Boolean submitEnabled;
    private InviteFriendsView.Info inviteInfo;
    private long dirtyFlags = -1;

    public DialogInviteFriendsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root layout, 1 the message, 2 the link field, and 3 and 4 the copy and
        // send buttons; the casts expect these types.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText = (TextView) bindings[1];
        this.messageText.setTag(null);
        this.linkInput = (EditText) bindings[2];
        this.linkInput.setTag(null);
        this.copyButton = (Button) bindings[3];
        this.copyButton.setTag(null);
        this.sendButton = (Button) bindings[4];
        this.sendButton.setTag(null);
        this.setRootTag(root);
        // The setup pass attaches id 1 to the link field, id 2 to the copy button and id 3 to the
        // send button.
        this.sendClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.copyClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.shareClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.markAllDirty();
    }

    public static DialogInviteFriendsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_dialog_invite_friends_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogInviteFriendsBinding(bindingComponent, view);
    }

    public void markAllDirty() {
        synchronized (this) {
            // Every mask below includes 0x8, so this refreshes all views and attaches the
            // listeners.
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

    public void setPresenter(InviteFriendsDialogPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setSubmitEnabled(Boolean submitEnabled) {
        this.submitEnabled = submitEnabled;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setInviteInfo(InviteFriendsView.Info inviteInfo) {
        this.inviteInfo = inviteInfo;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InviteFriendsDialogPresenter presenter = this.presenter;
        Boolean submitEnabled = this.submitEnabled;
        InviteFriendsView.Info inviteInfo = this.inviteInfo;
        CharSequence messageTextAndroidContentResourcesGetStringR_stringInvite_friends_dialog_message_template = null;
        CharSequence linkInputAndroidTextAInviteInfoC = null;
        boolean submitEnabledBooleanTrue = false;
        CharSequence messageTextAndroidContentResourcesGetQuantityStringR_plurals1IfMessageTextAndroidContentResourcesGetQuagen = null;
        float inviteInfoAInt = 0;
        int inviteInfoIncomePercent = 0;
        int coinsCount = 0;

        // 0xa means submitEnabled or setup; a null value unboxes to false, which leaves the send
        // button disabled.
        if ((dirtyFlags & 0xaL) != 0) {
            // read android.a.f.a(submitEnabled)
            submitEnabledBooleanTrue = safeUnbox(submitEnabled);
        }
        // 0xc means inviteInfo or setup. The coin amount is truncated to an int, e.g. 12.5 becomes
        // 12, and a null info gives 0.
        if ((dirtyFlags & 0xcL) != 0) {
            if (inviteInfo != null) {
                // read inviteInfo.getCoins()
                inviteInfoAInt = inviteInfo.getCoins();
            }


            // read (int)(inviteInfo != null ? inviteInfo.getCoins() : 0f)
            coinsCount = ((int) (inviteInfoAInt));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            messageText.getResources().getQuantityString(R.plurals.coins_template, coinsCount, coinsCount);
            // The plural form is chosen by coinsCount, and coinsCount is formatted into it.
            messageTextAndroidContentResourcesGetQuantityStringR_plurals1IfMessageTextAndroidContentResourcesGetQuagen = messageText.getResources().getQuantityString(R.plurals.coins_template, coinsCount, coinsCount);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null inviteInfo leaves the percent at 0 and the link null, so the income text is
            // formatted with 0 and the link field gets null text.
            if (inviteInfo != null) {
                // read inviteInfo.getIncomePercent()
                inviteInfoIncomePercent = inviteInfo.getIncomePercent();
                // read inviteInfo.getReferralLink()
                linkInputAndroidTextAInviteInfoC = inviteInfo.getReferralLink();
            }
            // read messageText.getResources().getString(R.string.invite_friends_dialog_message_income_template, inviteInfo.getIncomePercent())
            messageTextAndroidContentResourcesGetStringR_stringInvite_friends_dialog_message_template = messageText.getResources().getString(R.string.invite_friends_dialog_message_income_template, inviteInfoIncomePercent);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Two colored parts go with the template: the coins text in coins_color and the income
            // text in earning_income_percent.
            com.dravalin.xsgo.mvp.utils.ViewBindings.setFormattedTexts(this.messageText, messageText.getResources().getString(R.string.invite_friends_dialog_message_template), messageTextAndroidContentResourcesGetQuantityStringR_plurals1IfMessageTextAndroidContentResourcesGetQuagen, getColorFromResource(messageText, R.color.coins_color), messageTextAndroidContentResourcesGetStringR_stringInvite_friends_dialog_message_template, getColorFromResource(messageText, R.color.earning_income_percent));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.linkInput, linkInputAndroidTextAInviteInfoC);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The link field and the copy button both lead to copyCode (sources 1 and 2); only the
            // send button reaches shareCode.
            this.linkInput.setOnClickListener(copyClickListener);
            this.copyButton.setOnClickListener(shareClickListener);
            this.sendButton.setOnClickListener(sendClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The enabled state changes only when submitEnabled changes or on the setup pass.
            this.sendButton.setEnabled(submitEnabledBooleanTrue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Every case ignores the click while no presenter is set. Source 3, the send button, calls
        // shareCode().
        switch (sourceId) {
            case 1: {
                // Sources 1 and 2 share this handling: both call copyCode.
                InviteFriendsDialogPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.copyCode();
                }
                break;
            }
            case 2: {
                InviteFriendsDialogPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.copyCode();
                }
                break;
            }
            case 3: {
                InviteFriendsDialogPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.shareCode();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Any id not listed returns false; a value of the wrong type for a listed id throws
            // ClassCastException.
            case BR.presenter: setPresenter((InviteFriendsDialogPresenter) variable); return true;
            case BR.submitEnabled: setSubmitEnabled((Boolean) variable); return true;
            case BR.inviteInfo: setInviteInfo((InviteFriendsView.Info) variable); return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so views change only through the setters.
        return false;
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    public InviteFriendsDialogPresenter getPresenter() { return presenter; }
    public Boolean getSubmitEnabled() { return submitEnabled; }
    public InviteFriendsView.Info getInviteInfo() { return inviteInfo; }
}
