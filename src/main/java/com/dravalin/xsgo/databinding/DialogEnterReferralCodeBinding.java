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

/**
 * Binds the referral-code dialog: a message with a coin amount, a code input with its error
 * layout, and cancel and submit buttons. The code input is two-way: typed text flows back into
 * code.
 */
public class DialogEnterReferralCodeBinding extends android.a.k implements android.a.b.a.a_2.a_3 {
    private static final android.a.k.b_2 sIncludes = null;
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
    /**
     * Dirty bits: 0x1 presenter, 0x2 code, 0x4 referralInfo, 0x8 errorMessage, 0x10 one-time
     * setup.
     */
    private long dirtyFlags = -1;

    public DialogEnterReferralCodeBinding(android.a.d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Slots follow layout order, not field order: container 0, message 1, input layout 2,
        // input 3, cancel 4, submit 5.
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
        this.a(root);
        // Source 1 is the cancel button and 2 is the submit button. These ids select the cases in
        // a(int, View).
        this.submitClickListener = new android.a.b.a.a_2(this, 2);
        this.cancelClickListener = new android.a.b.a.a_2(this, 1);
        this.markAllDirty();
    }

    public static DialogEnterReferralCodeBinding bind(View view, android.a.d bindingComponent) {
        if (!"layout/fragment_dialog_enter_referral_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogEnterReferralCodeBinding(bindingComponent, view);
    }

    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        f();
    }

    @Override
    public boolean d() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void setPresenter(EnterReferralCodeDialogPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        a(31);
        super.f();
    }

    public void setCode(CharSequence code) {
        this.code = code;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        a(9);
        super.f();
    }

    public void setReferralInfo(EnterReferralCodeView.ReferralInfo referralInfo) {
        this.referralInfo = referralInfo;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        a(18);
        super.f();
    }

    public void setErrorMessage(CharSequence errorMessage) {
        this.errorMessage = errorMessage;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        a(14);
        super.f();
    }

    @Override
    protected void c() {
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

        if ((dirtyFlags & 0x14L) != 0) {
            if (referralInfo != null) {
                // read referralInfo.getCoins()
                referralInfoAGet = referralInfo.getCoins();
            }


            // read (int)(referralInfo != null ? referralInfo.getCoins() : 0f)
            coinsCount = ((int) (referralInfoAGet));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The count both picks the plural form and is filled into it. For example, 5 picks the
            // form for 5 and formats "5" into it.
            messageTextAndroidContentResourcesGetQuantityStringR_plurals1IfMessageTextAndroidContentResourcesGetQuagen = messageText.getResources().getQuantityString(R.plurals.coins_template, coinsCount, coinsCount);
            messageTextAndroidContentResourcesGetStringR_stringEnter_referral_code_dialog_message_template = messageText.getResources().getQuantityString(R.plurals.coins_template, coinsCount, coinsCount);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Pushes code into the input only when code or setup is dirty. Typed text comes back
            // through codeCallback, which calls setCode and sets 0x2 again.
            android.a.a.b_2.a(this.codeInput, code);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Installed once in the setup pass. The other three listener slots stay null, and only
            // codeCallback receives changes.
            android.a.a.b_2.a(this.codeInput, (android.a.a.b_2.b_3) null, (android.a.a.b_2.c) null, (android.a.a.b_2.a_2) null, codeCallback);
            this.cancelButton.setOnClickListener(cancelClickListener);
            this.submitButton.setOnClickListener(submitClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A null errorMessage clears the error shown under the input.
            this.codeLayout.setError(errorMessage);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The template is filled with the plural coin text, which is drawn in coins_color.
            // This redraws only when referralInfo or setup is dirty.
            com.dravalin.xsgo.mvp.utils.ViewBindings.setFormattedText(this.messageText, messageText.getResources().getString(R.string.enter_referral_code_dialog_message_template), messageTextAndroidContentResourcesGetQuantityStringR_plurals1IfMessageTextAndroidContentResourcesGetQuagen, a(messageText, R.color.coins_color));
        }
    }

    @Override
    public final void a(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            // Source 1, the cancel button, calls presenter.copyCode(). It is ignored while no
            // presenter is set.
            case 1: {
                EnterReferralCodeDialogPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.copyCode();
                }
                break;
            }
            case 2: {
                CharSequence code = this.code;
                EnterReferralCodeDialogPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // code != null
                boolean codeJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                codeJavaLangObjectNull = (code) != (null);
                if (presenterJavaLangObjectNull) {
                    // Submit needs both a presenter and a code. code stays null until setCode is
                    // called or the user types, so an earlier press does nothing.
                    if (codeJavaLangObjectNull) {


                        presenter.submitReferralCode(code.toString());
                    }
                }
                break;
            }
        }
    }

    // Copies the edited text back into the code variable
    private android.a.g codeCallback = new android.a.g() {
        @Override
        public void a() {
            // Reads the input's current text as a String. Passing it through setCode marks the
            // change dirty like any other setter call.
            String textString = android.a.a.b_2.a(codeInput);
            CharSequence code = DialogEnterReferralCodeBinding.this.code;
            if (DialogEnterReferralCodeBinding.this != null) {
                setCode(textString);
            }
        }
    };
}
