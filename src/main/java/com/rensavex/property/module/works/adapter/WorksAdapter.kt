/*
 * Binds work orders into list rows that have a check box, a type tag drawn inline with the text, a
 * time tag and an urgency or timeout label. Tapping a row's check box adds the order to
 * checkedMap, keyed by taskId, or removes it. onRefresh then recounts the transfer-capable and
 * receive-capable orders in that map and publishes the map and both counts. Each tap rebinds every
 * row, and initCheck then reads checkedMap, both counts, isEnabled and audits to decide which
 * check boxes stay tappable. setNewInstance rebuilds audits from each new list before it is shown.
 */
package com.rensavex.property.module.works.adapter

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ReplacementSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensavex.property.R
import com.rensavex.property.data.bean.WorksBean
import com.rensavex.property.module.works.WorkEvent
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import me.jessyan.autosize.utils.AutoSizeUtils

import org.greenrobot.eventbus.EventBus

class WorksAdapter : BaseQuickAdapter<WorksBean, BaseViewHolder>(R.layout.item_works){
    companion object{
        val PROPERTY_TASK = "property_task"
    }
    private var mbuttonClickListener: buttonClickListener? = null
    /**
     * Only onRefresh recalculates these counts, and initCheck compares them to pick which flag
     * enables a row.
     */
    var receiveNumBer = 0
    var transferNumBer = 0
    //核心功能 保存点击过的 key:id  value: 整个实体
    val checkedMap = mutableMapOf<String, WorksBean>()
    //是否可以全选
    var isEnabled = true
    /**
     * Holds the taskIds of rows whose audit is 1, taken from the list last passed to
     * setNewInstance.
     */
    var audits: MutableList<String> = ArrayList()
    init {
        addChildClickViewIds(R.id.iv_check)
        setOnItemChildClickListener { _, view, position ->
            //存在紧急工单时，需先选中全部紧急工单才能选择其他工单
            val worksBean = getItem(position)
            // A tap on a non-urgent row is rejected while any urgent taskId is still unchecked.
            // For example, with audits [A, B] and only A checked, tapping a non-urgent row C shows
            // the toast and changes nothing. Urgent rows always pass this check, so they can be
            // checked in any order.
            if(audits.size != 0){
                if(worksBean.audit != 1){
                    audits.forEach{
                        if(checkedMap[it] == null){
                            Toast.makeText(context,"工单池存在紧急工单，请及时处理",Toast.LENGTH_SHORT).show()
                            return@setOnItemChildClickListener
                        }
                    }
                }
            }
            // The view's selected state decides the toggle. Rows that share a taskId also share
            // one entry in checkedMap.
            view.isSelected = !view.isSelected
            if (view.isSelected){
                checkedMap[worksBean.taskId] = worksBean
            }else{
                checkedMap.remove(worksBean.taskId)
            }
            if(checkedMap.size == 0){
                isEnabled = true
            }else{
                isEnabled = false
            }
            // Every row is rebound because initCheck enables each row based on the whole
            // selection, not only the tapped row.
            notifyDataSetChanged()
            onRefresh()
        }
    }

    /**
     * Joins the checked taskIds in insertion order, each followed by a comma, for example "a,b,".
     * It returns an empty string when nothing is checked.
     */
    fun getCheckedIds(): String {
        val stringBuilder = StringBuilder()
        checkedMap.forEach { (t, u) ->
            stringBuilder.append(t).append(",")
        }
        return stringBuilder.toString()
    }

    /**
     * An order with both flags counts toward both totals. With one checked order that has both
     * flags and one that has only transferFlag, transfer is 2 and receive is 1. Both receivers get
     * checkedMap itself inside their WorkEvent.
     */
    fun onRefresh() {
        transferNumBer = 0
        receiveNumBer = 0
        checkedMap.forEach { (t, u) ->
            if (u.transferFlag) {
                transferNumBer++
            }
            if (u.receiveFlag) {
                receiveNumBer++
            }
        }
        EventBus.getDefault().post(WorkEvent(checkedMap,transferNumBer,receiveNumBer))
        mbuttonClickListener?.onClick(WorkEvent(checkedMap,transferNumBer,receiveNumBer))
    }


    override fun convert(holder: BaseViewHolder, item: WorksBean) {
        initCheck(holder, item)
        val flowLayout = holder.getView<TagFlowLayout>(R.id.flow_layout)
        setTitle(item, holder)
        val beans = arrayListOf<String>()
        // The flow layout shows only createTimeDesc, and only when it is non-null.
        item.createTimeDesc?.let { beans.add(it) }
        flowLayout.adapter = object : TagAdapter<String>(beans) {
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                val inflate =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_task_info, parent, false)
                inflate.findViewById<TextView>(R.id.tv_text).text = s
                return inflate
            }
        }
        val tvUrgencyTag = holder.getView<TextView>(R.id.tv_urgency_tag)//紧急标签
        val tvTimeTag = holder.getView<TextView>(R.id.tv_time_tag)//超时标签
        // Both labels are cleared first, so a recycled row never keeps a label from an earlier
        // item.
        tvUrgencyTag.visibility = View.GONE
        tvUrgencyTag.text = ""
        tvTimeTag.visibility = View.GONE
        tvTimeTag.text = ""
        if(item.audit == 1) {
            if(item.auditName != null){
                //紧急工单
                val background = tvUrgencyTag.background as GradientDrawable
                background.setStroke(0, context.resources.getColor(R.color.white))
                // A missing '#' is added to the colour, so "FF0000" becomes "#FF0000" before
                // Color.parseColor reads it.
                background.setColor(Color.parseColor(if (item.auditColor.contains("#")) item.auditColor else "#" + item.auditColor))
                tvUrgencyTag.visibility = View.VISIBLE
                tvUrgencyTag.text = item.auditName
                tvUrgencyTag.setTextColor(Color.parseColor("#FFFFFF"))
            }
        } else{
            // Non-audit rows that have an auditName show the timeout label, coloured through its
            // text rather than its background.
            if(item.auditName != null){
                //超时
                tvTimeTag.visibility = View.VISIBLE
                tvTimeTag.text = item.auditName
                tvTimeTag.setTextColor(Color.parseColor(if (item.auditColor.contains("#")) item.auditColor else "#" + item.auditColor))
            }
        }

    }

    private fun initCheck(holder: BaseViewHolder, item: WorksBean) {
        val ivCheck = holder.getView<ImageView>(R.id.iv_check)
        ivCheck.isEnabled = false
        ivCheck.isSelected = false
        if (item.receiveFlag && item.transferFlag) {
            ivCheck.isEnabled = true
        }
        if (checkedMap.size == 0) {
            ivCheck.isEnabled = true
        }
        if(!item.receiveFlag && !item.transferFlag) ivCheck.isEnabled = false
        // A tie goes to receive, and so does the case with nothing checked. With transfer 2 and
        // receive 1, a receive-only row ends up disabled, because no earlier step enabled it and
        // the step below never enables rows while something is checked.
        if (transferNumBer > receiveNumBer) {
            if (item.transferFlag) {
                ivCheck.isEnabled = true
            }
        } else {
            if (item.receiveFlag) {
                ivCheck.isEnabled = true
            }
        }
        // These checks run in order and later ones override earlier ones. When nothing is checked
        // (isEnabled true), every row is enabled, even one with neither flag. Otherwise, while any
        // urgent row is unchecked, rows outside audits are disabled.
        if(!isEnabled){
            if(!audits.contains(item.taskId) && audits.any { !checkedMap.containsKey(it) }){
                ivCheck.isEnabled = false
            }
        }else{
            ivCheck.isEnabled = true
        }
        // The selected state is restored from checkedMap on every bind, because the holder may be
        // reused for another row.
        ivCheck.isSelected = checkedMap.containsKey(item.taskId)

    }

    private fun setTitle(item: WorksBean, holder: BaseViewHolder) {
        val type = item.type ?: ""
        var tag: View? = null
        // An empty or null type creates no tag view, so the tag text is just a space with no span.
        if (type.isNotEmpty()) {
            tag =
                LayoutInflater.from(holder.itemView.context).inflate(R.layout.item_task_type, null)
            tag.findViewById<TextView>(R.id.tv_text).text = type
        }

        val str1 = item.name
        // The trailing space stays outside the span, so ordinary text spacing follows the drawn
        // tag.
        val str2 = "$type "
        val spannableString = SpannableString(str2)
        tag?.let {
            spannableString.setSpan(
                TagSpan2(
                    it, marginRight = AutoSizeUtils.dp2px(holder.itemView.context, 5f)
                ),
                str2.indexOf(type),
                str2.indexOf(type) + type.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        holder.getView<TextView>(com.quavivio.core.net.R.id.tv_title).text = str1
        holder.getView<TextView>(R.id.tv_tag).text = spannableString
    }

    /**
     * Draws a whole View in place of a span's characters. init measures the view once with
     * unspecified specs, so the span uses the view's natural size.
     */
    class TagSpan2(var view: View, var marginLeft: Int = 0, var marginRight: Int = 0) :
        ReplacementSpan() {

        init {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED
                )
                , View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED
                )
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        }

        /**
         * Reserves the view's width plus both margins. fm is left untouched, so the text font
         * alone sets the line height.
         */
        override fun getSize(
            paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?
        ): Int {
            return view.measuredWidth + marginLeft + marginRight
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            canvas.save()
            // Centres the view on the midpoint of ascent and descent. With y=40, ascent -20 and
            // descent 6, that midpoint is 33, so a view 20 tall starts at 23.
            canvas.translate(
                x + marginLeft,
                y + paint.ascent() / 2 + paint.descent() / 2 - (view.measuredHeight / 2)
            )
            view.draw(canvas)
            canvas.restore()

        }
    }

    /**
     * Each new list resets isEnabled and gathers the urgent taskIds before the base adapter stores
     * the list.
     */
    override fun setNewInstance(list: MutableList<WorksBean>?) {
        audits.clear()
        isEnabled = true
        list?.let {
            for(item in list){
                if(item.audit == 1){
                    audits.add(item.taskId)
                }
            }
        }
        super.setNewInstance(list)
    }

    /**
     * Receives the same map and counts that onRefresh posts on EventBus.
     */
    interface buttonClickListener {
        fun onClick(data: WorkEvent)
    }
    fun setButtonClickListener(mbuttonClickListener: buttonClickListener?) {
        this.mbuttonClickListener = mbuttonClickListener
    }

}
