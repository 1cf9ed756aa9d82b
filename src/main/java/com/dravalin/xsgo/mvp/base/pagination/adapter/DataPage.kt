package com.dravalin.xsgo.mvp.base.pagination.adapter

/**
 * Data page that describes the state of the data.
 * @param data current data page
 * @param offset offset which this page begins
 * @param isEnd whether current page is the last
 */
data class DataPage<out T>(val data: List<T>, val offset: Int, val isEnd: Boolean)
