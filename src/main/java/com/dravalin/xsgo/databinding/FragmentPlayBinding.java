/*
 * Binds the play screen layout to ten nullable variables and forwards six button clicks to the
 * presenter. The variables are the presenter, progress, the keys and coins flags, the free flag,
 * the case type, the subtitle, the case item, the case count and the spin state. Each setter
 * stores its value, ORs its own bit into dirtyFlags and requests a rebind. executeBindings later
 * snapshots and clears those bits, derives visibility, alpha, enabled state and text from the
 * current values, and writes only the view groups whose inputs are in the snapshot. The
 * constructor, called directly or through bind, must come first: it resolves the view slots,
 * creates the click listeners and marks everything dirty, so the first pass writes every view.
 */
package com.dravalin.xsgo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravalin.xsgo.api.model.cases.CaseItem;
import com.dravalin.xsgo.api.model.cases.CaseType;
import com.dravalin.xsgo.api.rarity.Rarity;
import com.dravalin.xsgo.mvp.play.PlayFragment;
import com.dravalin.xsgo.mvp.play.PlayPresenter;
import com.dravalin.xsgo.mvp.play.PlayView.PlayerInfo;
import com.dravalin.xsgo.mvp.play.RouletteRecyclerView;
import com.dravalin.xsgo.mvp.utils.ViewBindings;
import com.dravalin.xsgo.mvp.utils.controls.AutoResizeTextView;
import com.dravalin.xsgo.mvp.utils.controls.Button;
import com.firelandstudio.xcases.R;
import android.databinding.BR;

/**
 * Implements the generated listener interface so each of the six OnClickListener instances can
 * call back into _internalCallbackOnClick with its own source id.
 */
public class FragmentPlayBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * There are no included sub-layouts, so mapBindings receives null here.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to their slots in the bindings array;
     * the static block fills it.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView caseDescription;
    public final FrameLayout caseInfoContainer;
    public final FrameLayout caseInfoHeader;
    public final TextView ratesText;
    public final RouletteRecyclerView rouletteView;
    public final TextView keysDescription;
    private final CoordinatorLayout root;
    private final AutoResizeTextView caseName;
    private final FrameLayout keysPanel;
    private final com.dravalin.xsgo.mvp.utils.controls.Button spinButton;
    private final LinearLayout spinButtonLayout;
    public final Button buyButton;
    private final TextView priceText;
    private final FrameLayout keysInfoContainer;
    private final com.dravalin.xsgo.mvp.utils.controls.Button secondaryButton;
    private final LinearLayout secondaryButtonLayout;
    private final LinearLayout keysLayout;
    public final TextView keysLabel;
    private final ImageView caseImage;
    private final TextView coinsLabel;
    private final com.dravalin.xsgo.mvp.utils.controls.Button getCoinsButton;
    private final LinearLayout coinsLayout;
    private final View divider1;
    private final View divider2;
    public final View infoDivider;
    private final LinearLayout rouletteLayout;
    public final Button helpButton;
    private final TextView subtitleText;
    private final com.dravalin.xsgo.mvp.utils.controls.Button backButton;
    private final View shadowTop;
    private final View shadowBottom;
    public final RelativeLayout rouletteContainer;
    public final View topView;
    /**
     * Created once in the constructor but attached only on a full rebind (the 1024 bit); the
     * number each one carries selects the presenter method in _internalCallbackOnClick.
     */
    private final View.OnClickListener spinClickListener;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener helpClickListener;
    private final View.OnClickListener buyClickListener;
    private final View.OnClickListener getCoinsClickListener;
    private final View.OnClickListener openClickListener;
    /**
     * Bound variables are boxed and may be null; executeBindings unboxes them through
     * DynamicUtil.safeUnbox, which yields false or 0 for null, so an unset Boolean flag behaves as
     * false.
     */
    private PlayPresenter presenter;
    private Float progress;
    private Boolean showKeys;
    private Boolean showCoins;
    private Boolean isFree;
    private CaseType caseInfo;
    private String subtitle;
    private CaseItem caseData;
    private Integer caseCount;
    private PlayerInfo spinState;
    /**
     * Bits 1 through 512 each belong to one setter and 1024 means rebind everything. Every higher
     * bit is set only inside executeBindings, to record which side of a derived condition was
     * taken. All access is guarded by synchronized(this).
     */
    private long dirtyFlags;

    public FragmentPlayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Set to all ones here, then replaced with 1024 by invalidateAll at the end of the
        // constructor.
        this.dirtyFlags = -1L;
        // Fills 33 slots: slots 30 to 32 are found by looking up the ids in sViewsWithIds, and the
        // others come from the binding tags on the views.
        Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        this.caseDescription = (TextView) bindings[3];
        // Clearing the tag removes the binding marker that the layout placed on the view; the same
        // is done for every expression-bound view below.
        this.caseDescription.setTag(null);
        this.caseInfoHeader = (FrameLayout) bindings[31];
        this.rouletteView = (RouletteRecyclerView) bindings[4];
        this.rouletteView.setTag(null);
        this.keysDescription = (TextView) bindings[18];
        this.keysDescription.setTag(null);
        this.root = (CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        this.caseName = (AutoResizeTextView) bindings[1];
        this.caseName.setTag(null);
        this.keysPanel = (FrameLayout) bindings[11];
        this.keysPanel.setTag(null);
        this.spinButton = (com.dravalin.xsgo.mvp.utils.controls.Button) bindings[12];
        this.spinButton.setTag(null);
        this.spinButtonLayout = (LinearLayout) bindings[13];
        this.spinButtonLayout.setTag(null);
        this.priceText = (TextView) bindings[14];
        this.priceText.setTag(null);
        this.keysInfoContainer = (FrameLayout) bindings[15];
        this.keysInfoContainer.setTag(null);
        this.secondaryButton = (com.dravalin.xsgo.mvp.utils.controls.Button) bindings[16];
        this.secondaryButton.setTag(null);
        this.secondaryButtonLayout = (LinearLayout) bindings[17];
        this.secondaryButtonLayout.setTag(null);
        this.keysLayout = (LinearLayout) bindings[19];
        this.keysLayout.setTag(null);
        this.caseImage = (ImageView) bindings[2];
        this.caseImage.setTag(null);
        this.coinsLabel = (TextView) bindings[20];
        this.coinsLabel.setTag(null);
        this.getCoinsButton = (com.dravalin.xsgo.mvp.utils.controls.Button) bindings[21];
        this.getCoinsButton.setTag(null);
        this.coinsLayout = (LinearLayout) bindings[22];
        this.coinsLayout.setTag(null);
        this.divider1 = (View) bindings[25];
        this.divider1.setTag(null);
        this.divider2 = (View) bindings[26];
        this.divider2.setTag(null);
        this.rouletteLayout = (LinearLayout) bindings[5];
        this.rouletteLayout.setTag(null);
        this.subtitleText = (TextView) bindings[6];
        this.subtitleText.setTag(null);
        this.backButton = (com.dravalin.xsgo.mvp.utils.controls.Button) bindings[7];
        this.backButton.setTag(null);
        this.shadowTop = (View) bindings[8];
        this.shadowTop.setTag(null);
        this.shadowBottom = (View) bindings[9];
        this.shadowBottom.setTag(null);
        this.caseInfoContainer = (FrameLayout) bindings[10];
        this.caseInfoContainer.setTag(null);
        this.ratesText = (TextView) bindings[29];
        this.ratesText.setTag(null);
        this.infoDivider = (View) bindings[27];
        this.infoDivider.setTag(null);
        this.helpButton = (Button) bindings[28];
        this.helpButton.setTag(null);
        this.buyButton = (Button) bindings[24];
        this.buyButton.setTag(null);
        this.keysLabel = (TextView) bindings[23];
        this.keysLabel.setTag(null);
        // rouletteContainer, topView and caseInfoHeader are reached only through the id map, so
        // their tags are left alone and executeBindings never writes to them.
        this.rouletteContainer = (RelativeLayout) bindings[32];
        this.topView = (View) bindings[30];
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // Source ids are 1 back, 2 spin, 3 open (secondary button), 4 get coins, 5 buy and 6 help;
        // they must match the cases in _internalCallbackOnClick.
        this.spinClickListener = new OnClickListener(this, 2);
        this.backClickListener = new OnClickListener(this, 1);
        this.helpClickListener = new OnClickListener(this, 6);
        this.buyClickListener = new OnClickListener(this, 5);
        this.getCoinsClickListener = new OnClickListener(this, 4);
        this.openClickListener = new OnClickListener(this, 3);
        // Must run after the listeners exist, because the first full pass attaches them.
        this.invalidateAll();
    }

    /**
     * Builds a binding for an already inflated view and fails fast with a RuntimeException if the
     * root's tag is not the one this layout writes.
     */
    public static FragmentPlayBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_play_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentPlayBinding(bindingComponent, view);
        }
    }

    // Each bit of dirtyFlags marks a variable or a derived expression that has to be rebound.
    @Override
    protected void executeBindings() {
        // The snapshot and clear happen under the same lock the setters use, so a setter running
        // during this pass leaves its bit for the next pass instead of losing it.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // These defaults stand when the guarding mask excludes a value; such a value is then not
        // written to any view in this pass.
        float progressValue = 0.0F;
        boolean noKeys = false;
        boolean notFree = false;
        String caseNameText = null;
        boolean ratesTextVisible = false;
        boolean progressIsNull = false;
        String caseImageUrl = null;
        String keysDescriptionText = null;
        PlayPresenter presenter = this.presenter;
        boolean caseInfoContainerVisible = false;
        Float progress = this.progress;
        int keysCount = 0;
        boolean keysLayoutVisible = false;
        Boolean showKeys = this.showKeys;
        Boolean showCoins = this.showCoins;
        Boolean isFree = this.isFree;
        boolean isFreeValue = false;
        CaseType caseInfo = this.caseInfo;
        boolean scrollAllowed = false;
        String subtitle = this.subtitle;
        CaseItem caseData = this.caseData;
        Integer caseCount = this.caseCount;
        String keysCountText = null;
        PlayerInfo spinState = this.spinState;
        // Mask 1058 is progress, caseInfo or a full rebind. The branch bit records whether the
        // price comes from caseInfo (progress null) or from progress itself, so only the needed
        // side is evaluated below.
        if ((dirtyFlags & 1058L) != 0L) {
            progressIsNull = progress == null;
            if ((dirtyFlags & 1058L) != 0L) {
                if (progressIsNull) {
                    dirtyFlags |= 281474976710656L;
                } else {
                    dirtyFlags |= 140737488355328L;
                }
            }
        }

        boolean showKeysValue;
        // Mask 1564 covers showKeys, showCoins, isFree, spinState and a full rebind, which are all
        // the inputs of the spin and secondary button state.
        if ((dirtyFlags & 1564L) != 0L) {
            showKeysValue = DynamicUtil.safeUnbox(showKeys);
            if ((dirtyFlags & 1564L) != 0L) {
                if (showKeysValue) {
                    dirtyFlags |= 1048576L;
                } else {
                    dirtyFlags |= 524288L;
                }
            }
        } else {
            showKeysValue = false;
        }

        // isFree is unboxed for any change that feeds a free-dependent expression; a null isFree
        // counts as not free.
        if ((dirtyFlags & 1776L) != 0L) {
            isFreeValue = DynamicUtil.safeUnbox(isFree);
            if ((dirtyFlags & 1168L) != 0L) {
                if (isFreeValue) {
                    dirtyFlags |= 268435456L | 70368744177664L;
                } else {
                    dirtyFlags |= 134217728L | 35184372088832L;
                }
            }

            // notFree drives the quests, info container, key description and scroll rules;
            // separate branch bits record its value for each of those masks.
            if ((dirtyFlags & 1648L) != 0L) {
                notFree = !isFreeValue;
                if ((dirtyFlags & 1584L) != 0L) {
                    if (notFree) {
                        dirtyFlags |= 4398046511104L;
                    } else {
                        dirtyFlags |= 2199023255552L;
                    }
                }

                if ((dirtyFlags & 1104L) != 0L) {
                    if (notFree) {
                        dirtyFlags |= 17592186044416L;
                    } else {
                        dirtyFlags |= 8796093022208L;
                    }
                }

                // caseInfoContainer is shown only for a paid case, and only isFree or a full
                // rebind (mask 1040) re-evaluates it.
                if ((dirtyFlags & 1040L) != 0L) {
                    caseInfoContainerVisible = DynamicUtil.safeUnbox(Boolean.valueOf(notFree));
                }
            }
        }

        String keysLabelHighlight;
        boolean hasKeys;
        boolean questsAvailable;
        String keysLabelText;
        if ((dirtyFlags & 1584L) != 0L) {
            // Name and icon stay null when caseInfo is null, which clears the name and image on
            // the next write.
            if ((dirtyFlags & 1056L) != 0L && caseInfo != null) {
                caseNameText = caseInfo.getName();
                caseImageUrl = caseInfo.getIconUrl();
            }

            // keysCount defaults to 0 for a null caseInfo, so a missing case reads as having no
            // keys.
            if ((dirtyFlags & 1072L) != 0L) {
                if (caseInfo != null) {
                    keysCount = caseInfo.getKeysCount();
                }

                if ((dirtyFlags & 1056L) != 0L) {
                    // With keysCount 3, noKeys is false and keysCountText is the keys_template
                    // plural for 3; that text then fills the description template and is later
                    // highlighted inside it.
                    noKeys = keysCount < 1;
                    this.keysDescription.getResources().getQuantityString(R.plurals.keys_template, keysCount, Integer.valueOf(keysCount));
                    keysCountText = this.keysDescription.getResources().getQuantityString(R.plurals.keys_template, keysCount, Integer.valueOf(keysCount));
                    this.keysDescription.getResources().getString(R.string.play_keys_description_template, keysCountText);
                    keysDescriptionText = this.keysDescription.getResources().getString(R.string.play_keys_description_template, keysCountText);
                }

                // hasKeys is the exact opposite of noKeys; both are kept because they feed
                // different views and branch bits.
                hasKeys = keysCount >= 1;
                if ((dirtyFlags & 1056L) != 0L) {
                    if (hasKeys) {
                        dirtyFlags |= 65536L | 1073741824L;
                    } else {
                        dirtyFlags |= 32768L | 536870912L;
                    }
                }

                if ((dirtyFlags & 1072L) != 0L) {
                    if (hasKeys) {
                        dirtyFlags |= 1099511627776L;
                    } else {
                        dirtyFlags |= 549755813888L;
                    }
                }

                // With at least one key the label uses the alt quest texts; otherwise it uses the
                // plain quest description, with the keys word as the highlight.
                if ((dirtyFlags & 1056L) != 0L) {
                    keysLabelHighlight = hasKeys ? this.keysLabel.getResources().getString(R.string.play_quests_description_alt_keys) : this.keysLabel.getResources().getString(R.string.keys);
                    keysLabelText = hasKeys ? this.keysLabel.getResources().getString(R.string.play_quests_description_alt) : this.keysLabel.getResources().getString(R.string.play_quests_description);
                } else {
                    keysLabelText = null;
                    keysLabelHighlight = null;
                }
            } else {
                keysCountText = null;
                keysDescriptionText = null;
                noKeys = false;
                keysCount = 0;
                keysLabelText = null;
                keysLabelHighlight = null;
                hasKeys = false;
            }

            // questsAvailable is false when caseInfo is null.
            if (caseInfo != null) {
                questsAvailable = caseInfo.hasQuestsForKey();
            } else {
                questsAvailable = false;
            }
            if ((dirtyFlags & 1584L) != 0L) {
                if (questsAvailable) {
                    dirtyFlags |= 4194304L;
                } else {
                    dirtyFlags |= 2097152L;
                }
            }
        } else {
            keysLabelText = null;
            caseNameText = null;
            keysLabelHighlight = null;
            caseImageUrl = null;
            hasKeys = false;
            questsAvailable = false;
            keysCountText = null;
            keysCount = 0;
            noKeys = false;
            keysDescriptionText = null;
        }

        float rouletteAlpha;
        boolean hasSubtitle;
        if ((dirtyFlags & 1088L) != 0L) {
            hasSubtitle = subtitle != null;
            // A non-null subtitle, even an empty one, fades rouletteView to 0.2 and later shows
            // rouletteLayout with that text; null restores 1.0 and hides the layout.
            rouletteAlpha = hasSubtitle ? 0.2F : 1.0F;
            if ((dirtyFlags & 1088L) != 0L) {
                if (hasSubtitle) {
                    dirtyFlags |= 262144L;
                } else {
                    dirtyFlags |= 131072L;
                }
            }
        } else {
            hasSubtitle = false;
            rouletteAlpha = 0.0F;
        }

        // rarity stays null when caseData is null; it is used only under the same 1152 mask.
        Rarity rarity = (dirtyFlags & 1152L) != 0L && caseData != null ? caseData.getRarity() : null;

        boolean hasCaseCount;
        // hasCaseCount decides both the case description text and the visibility of the two
        // shadows.
        if ((dirtyFlags & 1280L) != 0L) {
            hasCaseCount = caseCount != null;
            if ((dirtyFlags & 1280L) != 0L) {
                if (hasCaseCount) {
                    dirtyFlags |= 68719476736L;
                } else {
                    dirtyFlags |= 34359738368L;
                }
            }
        } else {
            hasCaseCount = false;
        }

        if ((dirtyFlags & 140737488355328L) != 0L) {
            progressValue = DynamicUtil.safeUnbox(progress);
        }

        boolean keysWithoutCoins;
        // This bit is set only when showKeys was true; after the reset below, keysWithoutCoins
        // equals showKeys and not showCoins.
        if ((dirtyFlags & 1048576L) != 0L) {
            keysWithoutCoins = !DynamicUtil.safeUnbox(showCoins);
        } else {
            keysWithoutCoins = false;
        }

        // These are the hasKeys-true and questsAvailable-true branch bits; isFree is re-read so
        // notFree is current for the expressions on those branches.
        if ((dirtyFlags & 1099515822080L) != 0L) {
            isFreeValue = DynamicUtil.safeUnbox(isFree);
            if ((dirtyFlags & 1168L) != 0L) {
                if (isFreeValue) {
                    dirtyFlags |= 268435456L | 70368744177664L;
                } else {
                    dirtyFlags |= 134217728L | 35184372088832L;
                }
            }

            notFree = !isFreeValue;
            if ((dirtyFlags & 1584L) != 0L) {
                if (notFree) {
                    dirtyFlags |= 4398046511104L;
                } else {
                    dirtyFlags |= 2199023255552L;
                }
            }

            if ((dirtyFlags & 1104L) != 0L) {
                if (notFree) {
                    dirtyFlags |= 17592186044416L;
                } else {
                    dirtyFlags |= 8796093022208L;
                }
            }
        }

        // Evaluated only when progress is null; a null caseInfo then yields a price of 0.
        float casePrice = (dirtyFlags & 281474976710656L) != 0L && caseInfo != null ? caseInfo.getPrice() : 0.0F;
        // caseCount.intValue cannot meet null here, because its branch bit is set only after
        // caseCount was found non-null.
        String caseCountText = (dirtyFlags & 68719476736L) != 0L
                ? this.caseDescription.getResources().getQuantityString(R.plurals.play_case_description, caseCount.intValue(), caseCount)
                : null;

        // Forces keysWithoutCoins to false when showKeys is false, whatever showCoins holds.
        if ((dirtyFlags & 1564L) != 0L) {
            if (!showKeysValue) {
                keysWithoutCoins = false;
            }
            if ((dirtyFlags & 1564L) != 0L) {
                if (keysWithoutCoins) {
                    dirtyFlags |= 67108864L;
                } else {
                    dirtyFlags |= 33554432L;
                }
            }
        } else {
            keysWithoutCoins = false;
        }

        boolean questsVisible;
        if ((dirtyFlags & 1584L) != 0L) {
            // Quests are offered only when the case has quests for a key and is not free.
            questsVisible = DynamicUtil.safeUnbox(Boolean.valueOf(questsAvailable ? notFree : false));
            if ((dirtyFlags & 1584L) != 0L) {
                if (questsVisible) {
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 8192L;
                }
            }
        } else {
            questsVisible = false;
        }

        // caseDescription gets the play_case_description plural for caseCount, or null when
        // caseCount is null, which clears the text.
        String caseDescriptionText = (dirtyFlags & 1280L) != 0L ? hasCaseCount ? caseCountText : null : null;
        boolean keysDescriptionVisible = (dirtyFlags & 1072L) != 0L ? DynamicUtil.safeUnbox(Boolean.valueOf(hasKeys ? notFree : false)) : false;
        // Progress takes priority over the case price: progress 0.5 shows 0.5 even if caseInfo has
        // a price, and a null progress falls back to caseInfo's price.
        float priceValue = (dirtyFlags & 1058L) != 0L ? progressIsNull ? casePrice : progressValue : 0.0F;

        // The keysWithoutCoins-true branch needs notFree, so isFree is re-read for it.
        if ((dirtyFlags & 67108864L) != 0L) {
            isFreeValue = DynamicUtil.safeUnbox(isFree);
            if ((dirtyFlags & 1168L) != 0L) {
                if (isFreeValue) {
                    dirtyFlags |= 268435456L | 70368744177664L;
                } else {
                    dirtyFlags |= 134217728L | 35184372088832L;
                }
            }

            notFree = !isFreeValue;
            if ((dirtyFlags & 1584L) != 0L) {
                if (notFree) {
                    dirtyFlags |= 4398046511104L;
                } else {
                    dirtyFlags |= 2199023255552L;
                }
            }

            if ((dirtyFlags & 1104L) != 0L) {
                if (notFree) {
                    dirtyFlags |= 17592186044416L;
                } else {
                    dirtyFlags |= 8796093022208L;
                }
            }
        }

        boolean canSpin;
        // canSpin is read here only when quests are visible; a null spinState counts as unable to
        // spin.
        if ((dirtyFlags & 16384L) != 0L) {
            if (spinState != null) {
                canSpin = spinState.canSpin();
            } else {
                canSpin = false;
            }
            if ((dirtyFlags & 16384L) != 0L) {
                if (canSpin) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }
        } else {
            canSpin = false;
        }

        boolean keysActionEnabled;
        float secondaryButtonAlpha;
        boolean secondaryButtonEnabled;
        // keysActionEnabled is showKeys, not showCoins and not free. With showKeys true, showCoins
        // false and isFree false it is true, so the secondary button is enabled at alpha 1.0;
        // setting showCoins to true makes it false, giving alpha 0.4.
        if ((dirtyFlags & 1564L) != 0L) {
            if (keysWithoutCoins) {
                keysActionEnabled = notFree;
            } else {
                keysActionEnabled = false;
            }
            if ((dirtyFlags & 1564L) != 0L) {
                if (keysActionEnabled) {
                    dirtyFlags |= 274877906944L;
                } else {
                    dirtyFlags |= 137438953472L;
                }
            }

            // Mask 1052 leaves out spinState because the secondary button does not depend on
            // canSpin.
            if ((dirtyFlags & 1052L) != 0L) {
                if (keysActionEnabled) {
                    dirtyFlags |= 1125899906842624L;
                } else {
                    dirtyFlags |= 562949953421312L;
                }
            }

            if ((dirtyFlags & 1052L) != 0L) {
                secondaryButtonEnabled = DynamicUtil.safeUnbox(Boolean.valueOf(keysActionEnabled));
                secondaryButtonAlpha = keysActionEnabled ? 1.0F : 0.4F;
            } else {
                secondaryButtonEnabled = false;
                secondaryButtonAlpha = 0.0F;
            }
        } else {
            secondaryButtonEnabled = false;
            keysActionEnabled = false;
            secondaryButtonAlpha = 0.0F;
        }

        // noSubtitle is needed only on the notFree-true side of the scroll rule.
        boolean noSubtitle = (dirtyFlags & 17592186044416L) != 0L ? subtitle == null : false;
        boolean divider2Visible;
        boolean infoVisible;
        // These are the isFree-true branches: infoVisible means caseData is present and
        // divider2Visible means it is absent, so exactly one of them holds while the case is free.
        if ((dirtyFlags & 70369012613120L) != 0L) {
            if ((dirtyFlags & 268435456L) != 0L) {
                infoVisible = caseData != null;
            } else {
                infoVisible = false;
            }
            divider2Visible = (dirtyFlags & 70368744177664L) != 0L ? caseData == null : false;
        } else {
            divider2Visible = false;
            infoVisible = false;
        }

        boolean spinUnavailable;
        // canSpin is re-read when the notFree-true or keysActionEnabled-true branch needs it; a
        // null spinState keeps the earlier value, which is false by default.
        if ((dirtyFlags & 4672924418048L) != 0L) {
            if (spinState != null) {
                canSpin = spinState.canSpin();
            }
            if ((dirtyFlags & 16384L) != 0L) {
                if (canSpin) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }

            if ((dirtyFlags & 4398046511104L) != 0L) {
                spinUnavailable = !canSpin;
            } else {
                spinUnavailable = false;
            }
        } else {
            spinUnavailable = false;
        }

        // A paid case hides both the info views and divider2, whatever caseData holds.
        if ((dirtyFlags & 1168L) != 0L) {
            if (!isFreeValue) {
                infoVisible = false;
            }
            if (!isFreeValue) {
                divider2Visible = false;
            }
            if ((dirtyFlags & 1168L) != 0L) {
                if (infoVisible) {
                    dirtyFlags |= 16777216L;
                } else {
                    dirtyFlags |= 8388608L;
                }
            }
        } else {
            divider2Visible = false;
            infoVisible = false;
        }

        boolean spinEnabled;
        float spinButtonAlpha;
        // spinEnabled also needs canSpin: keysActionEnabled true with canSpin false disables the
        // spin button and dims its layout to 0.4.
        if ((dirtyFlags & 1564L) != 0L) {
            if (keysActionEnabled) {
                spinEnabled = canSpin;
            } else {
                spinEnabled = false;
            }
            spinButtonAlpha = spinEnabled ? 1.0F : 0.4F;
            if ((dirtyFlags & 1564L) != 0L) {
                if (spinEnabled) {
                    dirtyFlags |= 17179869184L;
                } else {
                    dirtyFlags |= 8589934592L;
                }
            }
        } else {
            spinButtonAlpha = 0.0F;
            spinEnabled = false;
        }

        // spinUnavailable means not free and unable to spin; a free case never reports it.
        if ((dirtyFlags & 1584L) != 0L) {
            if (!notFree) {
                spinUnavailable = false;
            }
            if ((dirtyFlags & 1584L) != 0L) {
                if (spinUnavailable) {
                    dirtyFlags |= 4294967296L;
                } else {
                    dirtyFlags |= 2147483648L;
                }
            }
        } else {
            spinUnavailable = false;
        }

        // The roulette can be scrolled only for a paid case with no subtitle.
        if ((dirtyFlags & 1104L) != 0L) {
            scrollAllowed = notFree ? noSubtitle : false;
        }

        boolean hasKeysLeft;
        // The count is re-read for the spinUnavailable-true and canSpin-false branches;
        // hasKeysLeft means keysCount is above 0.
        if ((dirtyFlags & 4294969344L) != 0L) {
            if (caseInfo != null) {
                keysCount = caseInfo.getKeysCount();
            }
            if ((dirtyFlags & 4294967296L) != 0L) {
                noKeys = keysCount < 1;
            }
            hasKeysLeft = (dirtyFlags & 2048L) != 0L ? keysCount > 0 : false;
        } else {
            hasKeysLeft = false;
        }

        // Rates show for a free case whose caseData does not hide them. The null-caseData arm
        // yields true but is cancelled, because infoVisible is false in that case.
        boolean ratesAllowed = (dirtyFlags & 16777216L) != 0L ? caseData != null ? !caseData.isRatesHidden() : true : false;
        // True if the player can spin or still has keys left.
        boolean canSpinOrHasKeys = (dirtyFlags & 16384L) != 0L ? canSpin ? true : hasKeysLeft : false;
        if ((dirtyFlags & 1168L) != 0L) {
            ratesTextVisible = infoVisible ? ratesAllowed : false;
        }

        // keysLayout appears for a paid case that cannot be spun and has fewer than one key.
        if ((dirtyFlags & 1584L) != 0L) {
            keysLayoutVisible = spinUnavailable ? noKeys : false;
        }

        // coinsLayout needs visible quests plus the ability to spin or a key left. For a paid case
        // with quests and canSpin false, keysCount 2 shows it; keysCount 0 hides it and shows
        // keysLayout instead.
        boolean coinsLayoutVisible = (dirtyFlags & 1584L) != 0L ? questsVisible ? canSpinOrHasKeys : false : false;
        if ((dirtyFlags & 1280L) != 0L) {
            // From here on, views are written in groups, each only when its mask meets the
            // snapshot.
            TextViewBindingAdapter.setText(this.caseDescription, caseDescriptionText);
            // Both shadows follow the case count and are visible only while caseCount is non-null.
            ViewBindings.setVisible(this.shadowTop, hasCaseCount, (Long) null, (Long) null, Long.valueOf(0L));
            ViewBindings.setVisible(this.shadowBottom, hasCaseCount, (Long) null, (Long) null, Long.valueOf(0L));
        }

        if ((dirtyFlags & 1104L) != 0L) {
            this.rouletteView.setScrollAllowed(scrollAllowed);
        }

        if ((dirtyFlags & 1088L) != 0L) {
            ViewBindings.setAlpha(this.rouletteView, rouletteAlpha, (Long) null);
            ViewBindings.setVisible(this.rouletteLayout, hasSubtitle, (Long) null, (Long) null, Long.valueOf(0L));
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }

        if ((dirtyFlags & 1056L) != 0L) {
            // keysCountText is highlighted inside the description in the keys color.
            ViewBindings.setHighlightedText(this.keysDescription, keysDescriptionText, keysCountText, getColorFromResource(this.keysDescription, R.color.keys_color));
            PlayFragment.setCaseName(this.caseName, caseNameText);
            // keysPanel and keysInfoContainer are complementary: exactly one of them shows, based
            // on keysCount.
            ViewBindings.setVisible(this.keysPanel, noKeys, (Long) null, (Long) null, (Long) null);
            ViewBindings.setVisible(this.keysInfoContainer, hasKeys, (Long) null, (Long) null, (Long) null);
            ViewBindings.loadImage(this.caseImage, caseImageUrl, (Drawable) null, (Drawable) null, (String) null);
            ViewBindings.setHighlightedText(this.keysLabel, keysLabelText, keysLabelHighlight, getColorFromResource(this.keysLabel, R.color.keys_color));
        }

        if ((dirtyFlags & 1072L) != 0L) {
            // keysDescription is visible only with at least one key on a paid case.
            ViewBindings.setVisible(this.keysDescription, keysDescriptionVisible, (Long) null, (Long) null, Long.valueOf(0L));
        }

        if ((dirtyFlags & 1564L) != 0L) {
            this.spinButton.setEnabled(spinEnabled);
            ViewBindings.setAlpha(this.spinButtonLayout, spinButtonAlpha, (Long) null);
        }

        // Listeners and the fixed coins label depend on no variable, so they are set only on a
        // full rebind.
        if ((dirtyFlags & 1024L) != 0L) {
            this.spinButton.setOnClickListener(this.spinClickListener);
            this.secondaryButton.setOnClickListener(this.openClickListener);
            ViewBindings.setHighlightedText(this.coinsLabel,
                    this.coinsLabel.getResources().getString(R.string.play_get_coins_description),
                    this.coinsLabel.getResources().getString(R.string.play_get_coins_description_coins),
                    getColorFromResource(this.coinsLabel, R.color.coins_color));
            this.getCoinsButton.setOnClickListener(this.getCoinsClickListener);
            this.backButton.setOnClickListener(this.backClickListener);
            this.helpButton.setOnClickListener(this.helpClickListener);
            this.buyButton.setOnClickListener(this.buyClickListener);
        }

        if ((dirtyFlags & 1058L) != 0L) {
            ViewBindings.setPrice(this.priceText, priceValue, (Boolean) null);
        }

        if ((dirtyFlags & 1052L) != 0L) {
            this.secondaryButton.setEnabled(secondaryButtonEnabled);
            // View.setAlpha exists from API 11; on older builds the layout keeps its alpha while
            // the enabled state still changes.
            if (getBuildSdkInt() >= 11) {
                this.secondaryButtonLayout.setAlpha(secondaryButtonAlpha);
            }
        }

        if ((dirtyFlags & 1584L) != 0L) {
            ViewBindings.setVisible(this.keysLayout, keysLayoutVisible, (Long) null, (Long) null, Long.valueOf(0L));
            ViewBindings.setVisible(this.coinsLayout, coinsLayoutVisible, (Long) null, (Long) null, Long.valueOf(0L));
        }

        if ((dirtyFlags & 1040L) != 0L) {
            // divider1 shows for a free case, while caseInfoContainer shows for a paid one.
            ViewBindings.setVisible(this.divider1, isFreeValue, (Long) null, (Long) null, (Long) null);
            ViewBindings.setVisible(this.caseInfoContainer, caseInfoContainerVisible, (Long) null, (Long) null, Long.valueOf(0L));
        }

        // helpButton and infoDivider share infoVisible, so help is offered only for a free case
        // that has caseData.
        if ((dirtyFlags & 1168L) != 0L) {
            ViewBindings.setVisible(this.divider2, divider2Visible, (Long) null, (Long) null, (Long) null);
            ViewBindings.setVisible(this.ratesText, ratesTextVisible, (Long) null, (Long) null, (Long) null);
            ViewBindings.setVisible(this.infoDivider, infoVisible, (Long) null, (Long) null, (Long) null);
            ViewBindings.setVisible(this.helpButton, infoVisible, (Long) null, (Long) null, (Long) null);
        }

        if ((dirtyFlags & 1152L) != 0L) {
            // infoDivider is tinted by the case item's rarity.
            ViewBindings.setRarityColor(this.infoDivider, rarity);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        PlayPresenter presenter;
        // The presenter is read at click time, so clicks that arrive while the presenter is null
        // are ignored.
        switch (sourceId) {
            case 1:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.onBackClicked();
                }
                break;
            case 2:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.onSpinClicked();
                }
                break;
            case 3:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.onOpenClicked();
                }
                break;
            case 4:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.onGetCoinsClicked();
                }
                break;
            case 5:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.onBuyClicked();
                }
                break;
            case 6:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.onHelpClicked();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit from a setter or from invalidateAll is waiting for
            // executeBindings.
            return this.dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 1024 is in every mask, so the next pass recomputes and
            // writes every view whatever per-variable bits were set.
            this.dirtyFlags = 1024L;
        }

        this.requestRebind();
    }

    /**
     * Each setter follows the same order: store the field, set its bit under the lock, notify
     * observers, then request a rebind. Bit 1 appears in no mask in executeBindings; the presenter
     * matters only to click handling, which reads the field directly.
     */
    public void setPresenter(PlayPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Bit 2 reaches only the price text, through mask 1058.
     */
    public void setProgress(Float progress) {
        this.progress = progress;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setShowKeys(Boolean showKeys) {
        this.showKeys = showKeys;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setShowCoins(Boolean showCoins) {
        this.showCoins = showCoins;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Bit 16 reaches most masks: the info views, the dividers, the spin and secondary buttons,
     * quests, key description and scrolling.
     */
    public void setIsFree(Boolean isFree) {
        this.isFree = isFree;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    public Boolean getIsFree() {
        return this.isFree;
    }

    /**
     * Bit 32 refreshes the name, icon, key texts and counts, price fallback and quest
     * availability.
     */
    public void setCaseInfo(CaseType caseInfo) {
        this.caseInfo = caseInfo;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Bit 64 affects the subtitle views, the roulette alpha and scrolling.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * Bit 128 affects the rarity tint and the free-case info views.
     */
    public void setCaseData(CaseItem caseData) {
        this.caseData = caseData;
        synchronized (this) {
            this.dirtyFlags |= 128L;
        }

        this.notifyPropertyChanged(33);
        super.requestRebind();
    }

    public CaseItem getCaseData() {
        return this.caseData;
    }

    /**
     * Bit 256 affects only the case description and the two shadows.
     */
    public void setCaseCount(Integer caseCount) {
        this.caseCount = caseCount;
        synchronized (this) {
            this.dirtyFlags |= 256L;
        }

        this.notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * Bit 512 affects the spin button state and the keys and coins layouts, but not the secondary
     * button.
     */
    public void setSpinState(PlayerInfo spinState) {
        this.spinState = spinState;
        synchronized (this) {
            this.dirtyFlags |= 512L;
        }

        this.notifyPropertyChanged(29);
        super.requestRebind();
    }

    static {
        // Views in slots 30 to 32 carry no binding tags, so mapBindings needs this id map to place
        // them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 30);
        sViewsWithIds.put(R.id.case_info_header, 31);
        sViewsWithIds.put(R.id.roulette_container, 32);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by BR id and returns false for an unknown id; a value of the wrong type fails
        // the cast with ClassCastException.
        switch (variableId) {
            case BR.presenter: setPresenter((PlayPresenter) variable); return true;
            case BR.progress: setProgress((Float) variable); return true;
            case BR.showKeys: setShowKeys((Boolean) variable); return true;
            case BR.showCoins: setShowCoins((Boolean) variable); return true;
            case BR.isFree: setIsFree((Boolean) variable); return true;
            case BR.caseInfo: setCaseInfo((CaseType) variable); return true;
            case BR.subtitle: setSubtitle((String) variable); return true;
            case BR.caseData: setCaseData((CaseItem) variable); return true;
            case BR.caseCount: setCaseCount((Integer) variable); return true;
            case BR.spinState: setSpinState((PlayerInfo) variable); return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (it passes 0), so there is nothing here
        // to react to.
        return false;
    }

    public PlayPresenter getPresenter() { return presenter; }
    public Float getProgress() { return progress; }
    public Boolean getShowKeys() { return showKeys; }
    public Boolean getShowCoins() { return showCoins; }
    public CaseType getCaseInfo() { return caseInfo; }
    public String getSubtitle() { return subtitle; }
    public Integer getCaseCount() { return caseCount; }
    public PlayerInfo getSpinState() { return spinState; }
    /**
     * Returns the same view as rouletteView.
     */
    public RouletteRecyclerView getItemsList() { return rouletteView; }
    /**
     * This is not a bound view: it is looked up by id on every call, and findViewById returns null
     * if the layout has no such view.
     */
    public TextView getPrizeDescription() { return (TextView) getRoot().findViewById(R.id.prize_description); }
}
