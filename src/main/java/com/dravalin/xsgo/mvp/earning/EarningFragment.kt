/*
 * Shows the earning screen: a three-column store grid, a busy flag, an error block, ad status and
 * referral data, all pushed into one data binding by the injected presenter through the
 * EarningView calls. The binding exists only between onCreateView and onDestroyView. The view
 * calls that touch it go through a null check, so calls that arrive after the view is gone do
 * nothing. Store clicks and activity results are passed back to the presenter.
 */
package com.dravalin.xsgo.mvp.earning

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dravalin.share.api.model.referral.ReferralInfo
import com.dravalin.share.api.models.referrals.Referral
import com.dravalin.xsgo.ads.AdStatus
import com.dravalin.xsgo.databinding.EarningFragmentBinding
import com.dravalin.xsgo.helpers.ErrorParser
import com.dravalin.xsgo.mvp.balance.BalanceFragment
import com.dravalin.xsgo.mvp.base.BaseFragment
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator
import com.dravalin.xsgo.mvp.base.pagination.addItemMargins
import com.dravalin.xsgo.mvp.store.StoreAdapter
import com.dravalin.xsgo.mvp.store.StoreView
import com.dravalin.xsgo.mvp.utils.UiUtils
import com.firelandstudio.xcases.R
import javax.inject.Inject

class EarningFragment : BaseFragment(), EarningView {
    
    @Inject lateinit var presenter: EarningPresenter
    @Inject lateinit var errorParser: ErrorParser
    
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views while it
     * outlives them.
     */
    private var binding: EarningFragmentBinding? = null
    
    override fun getScope(): Any = PresenterScope::class.java
    override val balanceMode: BalanceFragment.Appearance get() = BalanceFragment.Appearance.INVERT
    override val defaultScreen: ScreenNavigator.Screen get() = ScreenNavigator.Screen.TRANSACTIONS
    
    override fun onCreateView(inflater: LayoutInflater, c: ViewGroup?, savedIS: Bundle?): View? =
        DataBindingUtil.inflate<EarningFragmentBinding>(inflater, R.layout.fragment_earning, c, false).apply {
            binding = this
            
            busy = false
            with (storeList) {
                isNestedScrollingEnabled = false
                // The grid has 102 spans because 102 divides by 1, 2 and 3, so full rows and a
                // last row of one or two items all split it with no remainder.
                layoutManager =
                GridLayoutManager(requireContext(), 102, GridLayoutManager.VERTICAL, false).let { slm ->
                    slm.apply {
                        // Items of the last, incomplete row share its width evenly
                        spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                // With 8 items, leftover is 2: positions 0 to 5 get 34 spans each
                                // and positions 6 and 7 get 51. With a multiple of 3, leftover is
                                // 0 and every position counts as normal, so the division by
                                // leftover never runs.
                                val leftover = itemCount % 3
                                val isNormal = position < itemCount - leftover
                                return 102 / if (isNormal) 3 else leftover
                            }
                        }
                    }
                }
                // The bound reference reads the injected presenter here, so injection must happen
                // before the view is created, or the lateinit access throws.
                adapter = StoreAdapter(this@EarningFragment.presenter::onStoreItemClick)
            }
            addItemMargins(storeList, R.dimen.store_item_margin_horizontal, R.dimen.store_item_margin_vertical)
            presenter = this@EarningFragment.presenter
        }.root
    
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The presenter sees each result first, and only results it does not claim reach the base
        // class.
        if (!presenter.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
    
    // region view
    
    override fun getStatusBarColorRes() = (R.color.store_bkg_end)
    
    override fun showItems(items: List<StoreView.Item>) {
        // Replaces the whole list, while showItem passes a single item to the adapter's
        // updateItems.
        binding?.storeList?.getStoreAdapter()?.setItems(items)
    }
    
    override fun showItem(item: StoreView.Item) {
        binding?.storeList?.getStoreAdapter()?.updateItems(item)
    }
    
    override fun showLoading() {
        binding?.busy = true
    }
    
    override fun hideLoading() {
        binding?.busy = false
    }
    
    override fun showError(ex: Throwable) {
        // The parsed error is bound into the layout, and showEmptyState clears it by setting null.
        binding?.errorData = errorParser.parse(ex)
    }
    
    override fun showEmptyState() {
        binding?.errorData = null
    }
    
    override fun hideEmptyState() {
        // Shows a long Snackbar with the purchase-processing text, styled with the store text
        // colour, all caps, 12sp and its own background. Nothing is shown once the binding is
        // gone.
        binding?.root?.let { it ->
            Snackbar.make(it, R.string.earning_purchase_processing, Snackbar.LENGTH_LONG).apply {
                (view.findViewById(R.id.snackbar_text) as TextView).apply {
                    setTextColor(UiUtils.getColor(it.context, R.color.store_text))
                    isAllCaps = true
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                }
                view.background = ContextCompat.getDrawable(it.context, R.drawable.earning_purchase_processing_bkg)
            }.show()
        }
    }
    
    override fun showLoadingProgress() {
    
    }
    
    override fun hideLoadingProgress() {
    
    }
    
    /**
     * The cast throws if the list has no adapter or has one of another type. onCreateView sets a
     * StoreAdapter before any of these calls can use it.
     */
    private fun RecyclerView.getStoreAdapter() = adapter as StoreAdapter
    // endregion
    
    override fun setAdStatus(status: AdStatus) {
        binding?.summary = status
    }
    
    override fun setReferralInfo(info: ReferralInfo) {
        binding?.earning = info
        // The invite block (code and Share) shows once the code is known.
        binding?.setReferralCode(info.code)
    }

    /** Ad, referral and purchase errors go to the dialog of BaseFragment; [showError] is the store's. */
    override fun showErrorMessage(error: Throwable) = super.showError(error)

    override fun showStoreLoadingError(error: Throwable) = showError(error)

    // The presenter's names; EarningViewState turns them into the calls above.

    override fun setData(referral: Referral) = setReferralInfo(referral)

    override fun showAdLoading() = showLoadingProgress()

    override fun hideAdLoading() = hideLoadingProgress()
}
