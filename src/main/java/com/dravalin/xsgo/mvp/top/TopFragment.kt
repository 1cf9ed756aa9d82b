/*
 * Screen of tops shown in tabbed pages. The layout binding holds the injected presenter, and each
 * TopView call from the presenter writes a loading flag, an error title or a fresh set of pages
 * into that binding. setData builds a new pager adapter with one page per top and links the tabs
 * to it. The binding is dropped in onDestroyView, so calls that arrive while there is no view do
 * nothing.
 */
package com.dravalin.xsgo.mvp.top

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravalin.xsgo.api.model.top.Top
import com.dravalin.xsgo.databinding.FragmentTopBinding
import com.dravalin.xsgo.helpers.ErrorParser
import com.dravalin.xsgo.mvp.base.BaseFragment
import com.firelandstudio.xcases.R
import javax.inject.Inject

class TopFragment : BaseFragment(), TopView {
    @Inject
    lateinit var presenter: TopPresenter
    @Inject
    lateinit var errorParser: ErrorParser

    private var binding: FragmentTopBinding? = null

    override fun getScope(): Any {
        // The same scope annotation class that TopPresenter carries.
        return TopScope::class.java
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DataBindingUtil
                .inflate<FragmentTopBinding>(inflater, R.layout.fragment_top, container, false)
                .also {
                    binding = it
                    // Gives the layout the presenter for its own bindings.
                    it.presenter = presenter
                }
                .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun getStatusBarColorRes(): Int {
        return R.color.top_actionbar_bgk_start
    }

    override fun setData(tops: List<Top>) {
        // Every call replaces the pager adapter, and setupWithViewPager rebuilds the tabs from
        // that adapter's page titles.
        binding?.let {
            setupPager(it.pager, tops)
            it.tabs.setupWithViewPager(it.pager)
        }
    }

    override fun showProgress() {
        binding?.isLoading = true
    }

    override fun hideProgress() {
        binding?.isLoading = false
    }

    override fun showError(ex: Throwable) {
        // The parsed message goes into the title field; hideRefreshing clears it by setting null.
        binding?.title = errorParser.parse(ex)
    }

    /** A message dialog, as other screens show errors (BaseFragment.showError). */
    override fun showErrorMessage(throwable: Throwable) {
        // Calls BaseFragment's version directly, because this class overrides showError to set the
        // title text instead.
        super.showError(throwable)
    }

    override fun hideRefreshing() {
        binding?.title = null
    }

    private fun setupPager(pager: ViewPager, list: List<Top>) {
        val pagerAdapter = TopPagerAdapter(childFragmentManager).apply {
            // toMap builds an insertion-ordered map, so pages and titles keep the order of the
            // list. Each key is a new page instance, so no top is lost to a duplicate key.
            addPages(list.asSequence().map { TopFragmentPage.newInstance(it) to TopFragmentPage.periodTitle(it, context) }.toMap())
        }
        pager.adapter = pagerAdapter
    }

    /**
     * A state adapter removes its pages when it is replaced; a FragmentPagerAdapter only detaches
     * them, and the next adapter would find and re-attach those old pages by tag, with old tops.
     */
    inner class TopPagerAdapter(manager: FragmentManager) : FragmentStatePagerAdapter(manager) {
        private val fragments = arrayListOf<Fragment>()
        private val titles = arrayListOf<String>()

        fun addPages(map: Map<out Fragment, String>) {
            // Both lists are filled from the same map in the same order, so index n of titles
            // names page n.
            fragments.addAll(map.keys)
            titles.addAll(map.values)
        }

        override fun getItem(position: Int) = fragments[position]
        override fun getCount() = fragments.size
        override fun getPageTitle(position: Int): CharSequence = titles[position]
    }
}
