/*
 * Binds the enter-referral-code dialog: a message built from the referral reward, a code input
 * inside a layout that shows errors, and cancel and submit buttons. Setters mark bits 0x1
 * presenter, 0x2 code, 0x4 referralInfo and 0x8 errorMessage, with 0x10 for the one-time setup.
 * The code moves both ways: setCode pushes text into the input, and a text watcher attached on the
 * setup pass writes each edit back through setCode, so after typing, the code field holds the text
 * that submit sends. Button clicks come back through _internalCallbackOnClick and go to the
 * presenter.
 */
package com.dravalin.xsgo.databinding;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravalin.xsgo.mvp.enter_referral_code_dialog.EnterReferralCodeDialogPresenter;
import com.dravalin.xsgo.mvp.enter_referral_code_dialog.EnterReferralCodeView;
import com.firelandstudio.xcases.R;
import android.databinding.BR;

public class DialogEnterReferralCodeBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextInputEditText codeInput;
    public final TextInputLayout codeLayout;
    public final Button cancelButton;
    public final Button submitButton;
    private final LinearLayout dialogContainer;
    private final TextView messageText;
    private final View.OnClickListener submitClickListener;
    private final View.OnClickListener cancelClickListener;
    private EnterReferralCodeDialogPresenter presenter;
    private CharSequence code;
    private EnterReferralCodeView.ReferralInfo referralInfo;
    private CharSequence errorMessage;
    private long dirtyFlags = -1;

    public DialogEnterReferralCodeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.codeInput = (TextInputEditText) bindings[3];
        this.codeInput.setTag(null);
        this.codeLayout = (TextInputLayout) bindings[2];
        this.codeLayout.setTag(null);
        this.dialogContainer = (LinearLayout) bindings[0];
        this.dialogContainer.setTag(null);
        this.messageText = (TextView) bindings[1];
        this.messageText.setTag(null);
        this.cancelButton = (Button) bindings[4];
        this.cancelButton.setTag(null);
        this.submitButton = (Button) bindings[5];
        this.submitButton.setTag(null);
        this.setRootTag(root);
        // The setup pass attaches id 2 to the submit button and id 1 to the cancel button.
        this.submitClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.cancelClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.markAllDirty();
    }

    public static DialogEnterReferralCodeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_dialog_enter_referral_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogEnterReferralCodeBinding(bindingComponent, view);
    }

    public void markAllDirty() {
        synchronized (this) {
            // Every mask below includes 0x10, so this refreshes all views and reattaches the
            // watcher and listeners.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void setPresenter(EnterReferralCodeDialogPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setCode(CharSequence code) {
        // Called both from outside and by codeCallback on every edit; each call schedules a pass
        // that writes code into codeInput.
        this.code = code;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public void setReferralInfo(EnterReferralCodeView.ReferralInfo referralInfo) {
        this.referralInfo = referralInfo;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public void setErrorMessage(CharSequence errorMessage) {
        this.errorMessage = errorMessage;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EnterReferralCodeDialogPresenter presenter = this.presenter;
        CharSequence code = this.code;
        EnterReferralCodeView.ReferralInfo referralInfo = this.referralInfo;
        CharSequence errorMessage = this.errorMessage;
        CharSequence messageTextAndroidContentResourcesGetStringR_stringEnter_referral_code_dialog_message_template = null;
        CharSequence messageTextAndroidContentResourcesGetQuantityStringR_plurals1IfMessageTextAndroidContentResourcesGetQuagen = null;
        float referralInfoAGet = 0;
        int coinsCount = 0;

        // 0x14 means referralInfo or setup. The coin amount is truncated to an int, e.g. 2.9
        // becomes 2, and a null info gives 0.
        if ((dirtyFlags & 0x14L) != 0) {
            if (referralInfo != null) {
                // read referralInfo.getCoins()
                referralInfoAGet = referralInfo.getCoins();
            }


            // read (int)(referralInfo != null ? referralInfo.getCoins() : 0f)
            coinsCount = ((int) (referralInfoAGet));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // getQuantityString picks the plural form matching coinsCount and formats coinsCount
            // into it.
            messageTextAndroidContentResourcesGetQuantityStringR_plurals1IfMessageTextAndroidContentResourcesGetQuagen = messageText.getResources().getQuantityString(R.plurals.coins_template, coinsCount, coinsCount);
            messageTextAndroidContentResourcesGetStringR_stringEnter_referral_code_dialog_message_template = messageText.getResources().getQuantityString(R.plurals.coins_template, coinsCount, coinsCount);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // 0x12 means code or setup.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeInput, code);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only the after-change hook is set, to codeCallback, and only on the setup pass.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, codeCallback);
            this.cancelButton.setOnClickListener(cancelClickListener);
            this.submitButton.setOnClickListener(submitClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // 0x18 means errorMessage or setup; a null message removes any error shown by the
            // layout.
            this.codeLayout.setError(errorMessage);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The template string and the coins color are looked up again on each pass and passed
            // with the coins text to setFormattedText.
            com.dravalin.xsgo.mvp.utils.ViewBindings.setFormattedText(this.messageText, messageText.getResources().getString(R.string.enter_referral_code_dialog_message_template), messageTextAndroidContentResourcesGetQuantityStringR_plurals1IfMessageTextAndroidContentResourcesGetQuagen, getColorFromResource(messageText, R.color.coins_color));
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            // Source 1, the paste button, calls presenter.pasteCode(). It is ignored while no
            // presenter is set.
            case 1: {
                // Source 1 is wired to the cancel button.
                EnterReferralCodeDialogPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.pasteCode();
                }
                break;
            }
            case 2: {
                // Source 2, the submit button, needs both a presenter and a code, and passes the
                // code as a String; a code never set and never typed stays null, so the click is
                // dropped.
                CharSequence code = this.code;
                EnterReferralCodeDialogPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // code != null
                boolean codeJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                codeJavaLangObjectNull = (code) != (null);
                if (presenterJavaLangObjectNull) {
                    if (codeJavaLangObjectNull) {


                        presenter.submitReferralCode(code.toString());
                    }
                }
                break;
            }
        }
    }

    // Copies the edited text back into the code variable
    private android.databinding.InverseBindingListener codeCallback = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the input's current text as a String and stores it through setCode, which
            // marks bit 0x2 and schedules a rebind.
            String textString = android.databinding.adapters.TextViewBindingAdapter.getTextString(codeInput);
            CharSequence code = DialogEnterReferralCodeBinding.this.code;
            if (DialogEnterReferralCodeBinding.this != null) {
                setCode(textString);
            }
        }
    };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Any id not listed returns false.
            case BR.presenter: setPresenter((EnterReferralCodeDialogPresenter) variable); return true;
            case BR.code: setCode((CharSequence) variable); return true;
            case BR.referralInfo: setReferralInfo((EnterReferralCodeView.ReferralInfo) variable); return true;
            case BR.errorMessage: setErrorMessage((CharSequence) variable); return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so values change only through the setters and the text watcher.
        return false;
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    public EnterReferralCodeDialogPresenter getPresenter() { return presenter; }
    public EnterReferralCodeView.ReferralInfo getReferralInfo() { return referralInfo; }
    public CharSequence getErrorMessage() { return errorMessage; }
    /** The code input, which callers name after its id. */
    public TextInputEditText getCode() { return codeInput; }
    /**
     * Returns the code variable, not the input view that getCode returns.
     */
    public CharSequence getReferralCode() { return code; }
    /**
     * Forwards to setCode, so it marks the same bit and writes the same input.
     */
    public void setReferralCode(CharSequence referralCode) { setCode(referralCode); }
}
