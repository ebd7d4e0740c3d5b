/*
 * Lists transferable users with their name, to-do count and rounded avatar, and lets at most one
 * user be checked at a time through the check icon. The adapter keeps the selection as the chosen
 * item plus the view currently showing it, and convert works out the icon state again on every
 * bind, so recycled views don't carry a stale tick. A keyword filter narrows the shown data
 * against a full copy kept by setNewInstance, so an empty keyword restores everything.
 */
package com.rensavex.property.module.work.adpter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensavex.property.R
import com.rensavex.property.data.bean.TransferUserVo
import com.rensavex.property.utils.DpUtil

/**
 * Selection is tracked by the chosen user, not by position; the checked ImageView is the view
 * currently bound to that user, if any.
 */
class ChoosePersonAdapter : BaseQuickAdapter<TransferUserVo, BaseViewHolder>(R.layout.item_transfer_choose_person) {
    /**
     * The check icon currently on screen for checkUser, or null when that user's row isn't bound
     * to any view.
     */
    private var checkView: ImageView? = null
    private var checkUser: TransferUserVo? = null
    /**
     * Unfiltered copy of the last non-null list given to setNewInstance; setFilter always starts
     * from it.
     */
    private var mDefaultDatas: MutableList<TransferUserVo>
    init {
        addChildClickViewIds(R.id.iv_check)
        setOnItemChildClickListener { adapter, view, position ->
            view.performClick()
        }
        mDefaultDatas = ArrayList()
    }
    override fun convert(holder: BaseViewHolder, item: TransferUserVo) {
        holder.getView<TextView>(R.id.text_user_name).text = item.userName
        holder.getView<TextView>(R.id.text_tasknumber).text = "代办工单 "+item.todoNum
        val checkView = holder.getView<ImageView>(R.id.iv_check).apply {
            tag = item
        }
        // A rebound view shows as checked only if it is bound to the chosen user.
        val checked = checkUser === item
        checkView.isSelected = checked
        if (checked) {
            this.checkView = checkView
        } else if (this.checkView == checkView) {
            this.checkView = null
        }
        checkView.setOnClickListener {
            // Tapping the checked icon again unchecks it; tapping another icon moves the tick
            // there and unchecks the old view first.
            if (it == this.checkView) {
                this.checkView!!.isSelected = false
                this.checkView = null
                checkUser = null
            } else {
                this.checkView?.isSelected = false
                this.checkView = checkView
                checkView.isSelected = true
                checkUser = item
            }
        }
        Glide.with(holder.itemView)
                .load(item.avatarUrl)
                .transform(MultiTransformation(CenterCrop(), RoundedCorners(DpUtil.dp2px(50f, holder.itemView.resources))))
                .placeholder(R.drawable.ic_error)
                .error(R.drawable.ic_error)
                .into(holder.getView<ImageView>(R.id.iv_avatar))

    }
    /**
     * Still returns the chosen user when the current filter hides that user's row.
     */
    fun getCheckUser():TransferUserVo? {
        return checkUser
    }
    fun setFilter(keyword: String) {
        // An empty keyword shows the full list again.
        val filterDatas = if (TextUtils.isEmpty(keyword)) {
            mDefaultDatas
        } else {
            val newDatas = ArrayList<TransferUserVo>()
            //过滤
            val datas = mDefaultDatas.filter {
                // Matching is case-sensitive, so "zh" does not match "Zhang".
                it.userName.contains(keyword)
            }
            newDatas.addAll(datas)
            newDatas
        }
        data = filterDatas
        notifyDataSetChanged()
    }
    override fun setNewInstance(list: MutableList<TransferUserVo>?) {
        super.setNewInstance(list)
        // A null list leaves mDefaultDatas as it was, so setFilter keeps filtering the earlier
        // list.
        if (list==null){
            return
        }
        //用于过滤数据
        mDefaultDatas.clear()
        mDefaultDatas.addAll(list)
    }
}
