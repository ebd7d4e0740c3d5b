/*
 * Binds task rows into list items, each with a deadline countdown or audit badge, a type chip
 * drawn inside the tag text, the title, and a flow of info tags. For each row, convert runs
 * initTime (which calls showtimeData), then setTitle (which wraps the inflated type view in a
 * TagSpan2), then fills the TagFlowLayout. The companion constants decide whether the countdown is
 * read from endDate or from expireTime.
 */
package com.rensavex.property.module.task.adapter

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableString
import android.text.style.ReplacementSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensavex.property.R
import com.rensavex.property.data.bean.TaskVo
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import java.text.SimpleDateFormat
import java.util.Date

import me.jessyan.autosize.utils.AutoSizeUtils

class TaskAdapter : BaseQuickAdapter<TaskVo.Row, BaseViewHolder>(R.layout.item_task) {

    /**
     * Item views are recycled, so every view touched here is fully reassigned on each bind.
     */
    override fun convert(holder: BaseViewHolder, item: TaskVo.Row) {
        initTime(holder, item)

        val tagFlowLayout = holder.getView<TagFlowLayout>(R.id.flow_layout)
        setTitle(item, holder)

        // The tag flow holds one tag when createTimeDesc is present and none otherwise.
        val list = arrayListOf<String>()
        item.createTimeDesc?.let {
            list.add(it)
        }

        tagFlowLayout.adapter = object : TagAdapter<String>(list) {
            override fun getView(parent: FlowLayout, position: Int, t: String): View {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_task_info, parent, false)
                val textView = view.findViewById<TextView>(R.id.tv_text)
                textView.text = t
                return view
            }
        }
    }

    /**
     * The auditName badge takes priority: when present, it hides the countdown even if a date was
     * shown just before.
     */
    private fun initTime(holder: BaseViewHolder, item: TaskVo.Row) {
        val taskTime = holder.getView<TextView>(R.id.tv_time_tag)
        val taskName = holder.getView<TextView>(R.id.tv_urgency_tag)


        // Hiding and clearing both tags first stops a recycled view from showing the previous
        // row's countdown or badge.
        taskTime.visibility=View.GONE
        taskTime.setText("")
        taskName.visibility=View.GONE
        taskName.setText("")


        // Formatting and reparsing with this second-precision pattern drops milliseconds from both
        // instants, so differences are whole seconds.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        if (item.workType == null) {
            item.workType = ""
        }
        // Property and acceptance-check tasks count down to endDate; every other workType,
        // including null turned into an empty string, uses expireTime.
        if (item.workType.equals(PROPERTY_TASK) || item.workType.equals(ACCEPTANCE_CHECK_TASK)) {
            item.endDate?.let { endDate ->
                val time_data = endDate.toLong()
                taskTime.visibility=View.VISIBLE
                val time_stamp = System.currentTimeMillis()
                val time_data1 = dateFormat.parse(dateFormat.format(time_data))
                val time_stamp1 = dateFormat.parse(dateFormat.format(time_stamp))
                showtimeData(time_data1, time_stamp1, taskTime)
            }
            if (item.auditName != null) {
                taskName.visibility=View.VISIBLE
                taskTime.visibility=View.GONE
                taskName.text = item.auditName
                taskName.setBackground(context.resources.getDrawable(R.drawable.shape_red))
                taskName.setTextColor(Color.parseColor("#FFFFFF"))
            }
        } else {
            item.expireTime?.let { expireTime ->
                val time_data = expireTime.toLong()
                taskTime.visibility=View.VISIBLE
                val time_stamp = System.currentTimeMillis()
                val time_data1 = dateFormat.parse(dateFormat.format(time_data))
                val time_stamp1 = dateFormat.parse(dateFormat.format(time_stamp))
                showtimeData(time_data1, time_stamp1, taskTime)
            }
            if (item.auditName != null) {
                taskName.visibility=View.VISIBLE
                taskTime.visibility=View.GONE
                taskName.text = item.auditName
                taskName.setBackground(context.resources.getDrawable(R.drawable.shape_red))
                taskName.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }
    }

    /**
     * Rounds the remaining time up into days, hours or minutes. A deadline that is not later than
     * now shows the timed-out label in a fixed red.
     */
    private fun showtimeData(time_data: Date, time_stamp: Date, time: TextView) {
        if (time_data.time > time_stamp.time) {
            time.visibility=View.VISIBLE
            val toTime = time_data.time - time_stamp.time
            val toDay = toTime / (24 * 60 * 60 * 1000)
            var toHour = toTime / (60 * 60 * 1000)
            val toMin = toTime / (60 * 1000)
            val toSecond = toTime / 1000
            // Example: a gap of 90,061,000 ms gives toDay 1, toHour 25 and a remainder of 3,661 s,
            // so the label reads 2 days. Because toHour exceeds 8, the view is then hidden.
            if (toHour > 24) {
                val toMDay = toSecond - 24 * 60 * 60 * toDay//计算剩余的秒数
                if (toMDay > 0) {
                    time.text = "${toDay + 1}天到期"
                } else {
                    time.text = "${toDay}天到期"
                }
            } else if (toHour < 24 && toHour >= 1) {
                val toMHour = toSecond - 60 * 60 * toHour//计算剩余的秒数
                if (toMHour > 0) {
                    toHour += 1
                }
                time.text = "${toHour}小时到期"
            } else if (toHour < 1) {
                val toMMin = toSecond - 60 * toMin//计算剩余的秒数
                if (toMMin > 0) {
                    time.text = "${(toMin + 1)}分钟到期"
                    time.setTextColor(context.resources.getColor(R.color.red))
                } else {
                    time.text = "${toMin}分钟到期"
                    time.setTextColor(context.resources.getColor(R.color.red))
                }
            }
            // This colour check uses toHour after any rounding up in the hour branch, so it
            // overrides the colours set above.
            if (toHour<=2){
                time.setTextColor(context.resources.getColor(R.color.red))
            }else{
                time.setTextColor(context.resources.getColor(R.color.c_19c37c))
            }
            if (toHour>8){
                time.visibility=View.GONE
            }
        } else {
            time.text = "已超时"
            time.setTextColor(Color.parseColor("#F44336"))
        }
    }

    /**
     * 类型  标题
     */
    private fun setTitle(item: TaskVo.Row, holder: BaseViewHolder) {
        // When type is empty, no chip is inflated and tv_tag shows only a single space.
        val type = item.type ?: ""
        var viewType: View? = null
        if (type.isNotEmpty()) {
            viewType = LayoutInflater.from(holder.itemView.context)
                .inflate(R.layout.item_task_type, null)
            val textView = viewType.findViewById<TextView>(R.id.tv_text)
            textView.text = type
        }
        val title = item.title
        // The trailing space stays outside the span, leaving it to separate the chip from whatever
        // follows.
        val cd = "${type} "
        val stringBuilder = SpannableString(cd)
        if (viewType != null) {
            stringBuilder.setSpan(
                TagSpan2(
                    viewType,
                    marginRight = AutoSizeUtils.dp2px(holder.itemView.context, 5f)
                ), cd.indexOf(type), cd.indexOf(type) + type.length, 17
            )
        }
        holder.getView<TextView>(com.quavivio.core.net.R.id.tv_title).text = title

        holder.getView<TextView>(R.id.tv_tag).text = stringBuilder
    }

    override fun setNewInstance(list: MutableList<TaskVo.Row>?) {
        super.setNewInstance(list)
    }


    /**
     * Draws an arbitrary View in place of a text range, since views placed in a span are never
     * attached or laid out by a parent.
     */
    class TagSpan2 constructor(
        var view: View,
        var marginLeft: Int = 0,
        var marginRight: Int = 0
    ) :
        ReplacementSpan() {
        /**
         * The view is measured unconstrained and laid out once at its natural size, so getSize and
         * draw depend on these measurements being taken first.
         */
        init {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }

        override fun getSize(
            paint: Paint,
            text: CharSequence?,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            return view.measuredWidth + marginLeft + marginRight
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence?,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            canvas.save()
            // Centres the view on the text's vertical midpoint. Example: with y 40, ascent -30 and
            // descent 8, the midpoint is 29, so a 20-pixel-tall view starts at 19.
            val transY = y.toFloat() + paint.ascent() / 2 + paint.descent() / 2 - view.measuredHeight / 2
            canvas.translate(x + marginLeft, transY)

            view.draw(canvas);

            canvas.restore()
        }

    }
    /**
     * These values are compared against workType to pick the date field used for the countdown.
     */
    companion object {
        /**
         * 物业工作任务
         */
        val PROPERTY_TASK = "property_task"

        /**
         * 验收巡检任务
         */
        val ACCEPTANCE_CHECK_TASK = "acceptance_check_task"
    }
}
