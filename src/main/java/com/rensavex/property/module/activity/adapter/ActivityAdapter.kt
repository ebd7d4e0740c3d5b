/*
 * Binds each ActivityVo to a recycled item_activity row, showing cover, title, address, start and
 * end times, sign-up count, up to four participant avatars and a countdown text computed from the
 * item's enrolment and activity timestamps. Tapping the row passes the activity URL to the
 * listener set via setOnApplyClickListener. Publish, take-down and delete buttons each confirm in
 * an AlertDialog, post an Issue event on EventBus, then send a JSON request through HogoNet. Which
 * of those buttons show is decided by activityStatus after all are first hidden.
 */
package com.rensavex.property.module.activity.adapter

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.quavivio.core.net.CommonSubscriber
import com.quavivio.core.net.HogoNet
import com.rensavex.property.R
import com.rensavex.property.data.bean.ActivityVo
import com.rensavex.property.data.param.DeleteParam
import com.rensavex.property.data.param.UpDateParam
import com.rensavex.property.event.Issue
import com.rensavex.property.net.WebLinkUtils
import com.rensavex.property.utils.DpUtil
import com.rensavex.property.utils.GlideCircleWithBorder
import com.rensavex.property.utils.IntentUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus

class ActivityAdapter :
    BaseQuickAdapter<ActivityVo, BaseViewHolder>(R.layout.item_activity) {

    /**
     * Receives the row's activityUrl, or an empty string when it is null, on a tap anywhere on the
     * row.
     */
    private var mApplyListener: ((applyUrl: String) -> Unit)? = null

    fun setOnApplyClickListener(l: (applyUrl: String) -> Unit) {
        mApplyListener = l
    }

    /**
     * Called when a publish or take-down status request completes, again with activityUrl or an
     * empty string.
     */
    private var mApplyUpListener: ((applyUrl: String) -> Unit)? = null

    fun setOnApplyUpClickListener(l: (applyUrl: String) -> Unit) {
        mApplyUpListener = l
    }

    companion object {
        /**
         * One formatter shared by every adapter instance; it renders in the device's default time
         * zone as year-month-day hour:minute.
         */
        val YYYYMMDDHHMM = SimpleDateFormat("yyyy-MM-dd HH:mm")
    }

    override fun convert(helper: BaseViewHolder, item: ActivityVo) {
        Glide.with(helper.itemView)
            .load(item.coverUrl)
            .centerCrop()
            .into(helper.getView(R.id.img))


        // formatDate returns only its second argument formatted, so the range shows beginTime to
        // endTime joined by "至".
        val date2 = formatDate(System.currentTimeMillis(), item.beginTime)
        val date3 = formatDate(item.beginTime, item.endTime)
        helper.setText(com.quavivio.core.net.R.id.tv_title, item.name)
        helper.setText(R.id.tv_address, item.address)
        helper.setText(R.id.tv_date, "$date2 至 $date3")

        // Only the exact string "0" hides the count; a null attendCount stays visible and reads
        // "0人报名" through the fallback below.
        helper.getView<TextView>(R.id.text_apply_num).visibility =
            if ("0" == item.attendCount)
                View.INVISIBLE
            else
                View.VISIBLE

        helper.setText(R.id.text_apply_num, "${item.attendCount ?: "0"}人报名")

        helper.getView<ConstraintLayout>(R.id.item_activity).setOnClickListener {
            mApplyListener?.invoke(item.activityUrl ?: "")
        }

        helper.getView<TextView>(R.id.text_edit).setOnClickListener {
            // Opens the edit page by appending the item's primaryKey directly to the base URL from
            // WebLinkUtils.createOfClockIn().
            IntentUtils.loadWeb(WebLinkUtils.createOfClockIn() + item.primaryKey)
        }

        helper.getView<TextView>(R.id.text_cancel)?.run {
            setOnClickListener {
                val builder = AlertDialog.Builder(this.context)
                builder.setMessage("确定要下架吗？")
                builder.setPositiveButton(
                    "确定"
                ) { dialog, which ->
                    val upDateParam = UpDateParam()
                    upDateParam.primaryKey = item.primaryKey
                    // Status 1 is what this request sends to take the activity down, the same
                    // value that later shows the delete, edit and publish buttons.
                    upDateParam.activityStatus = 1
                    // The Issue event is posted as soon as the user confirms, before the request
                    // is sent, so subscribers hear of it whatever the result.
                    EventBus.getDefault().post(Issue())

                    HogoNet.post("v1/activityInfo/updateStatus", Gson().toJson(upDateParam), object :
                        CommonSubscriber<String>() {
                        override fun onComplete() {
                            super.onComplete()
                            mApplyUpListener?.invoke(item.activityUrl ?: "")
                        }
                    })

                }
                builder.setNegativeButton(
                    "取消"
                ) { dialog, which -> }
                builder.create().show()
            }

        }

        helper.getView<TextView>(R.id.text_publish)?.run {
            setOnClickListener {
                MutableLiveData<Any>()
                val builder = AlertDialog.Builder(this.context)
                builder.setMessage("确定要发布吗？")
                builder.setPositiveButton(
                    "确定"
                ) { dialog, which ->
                    EventBus.getDefault().post(Issue())
                    val upDateParam = UpDateParam()
                    upDateParam.primaryKey = item.primaryKey
                    // Status 2 marks the activity published; on a later bind it shows only the
                    // take-down button.
                    upDateParam.activityStatus = 2
                    HogoNet.post("v1/activityInfo/updateStatus", Gson().toJson(upDateParam), object :
                        CommonSubscriber<String>(){
                        override fun onComplete() {
                            super.onComplete()
                            mApplyUpListener?.invoke(item.activityUrl ?: "")
                        }
                    })


                }
                builder.setNegativeButton(
                    "取消"
                ) { dialog, which -> }
                builder.create().show()
            }
        }
        helper.getView<TextView>(R.id.text_delete)?.run {
            setOnClickListener {
                MutableLiveData<Any>()
                val builder = AlertDialog.Builder(this.context)
                builder.setMessage("是否确定删除？")
                builder.setPositiveButton(
                    "确定"
                ) { dialog, which ->
                    val param: DeleteParam = DeleteParam()
                    EventBus.getDefault().post(Issue())
                    param.primaryKey = item.primaryKey
                    HogoNet.post("v1/activityInfo/delete", Gson().toJson(param), object :
                        CommonSubscriber<String>() {
                        override fun onComplete() {
                            super.onComplete()
                            // The row leaves the adapter's list only from onComplete of this
                            // request, not when the user confirms.
                            remove(item)
                        }
                    })
                }
                builder.setNegativeButton(
                    "取消"
                ) { dialog, which -> }
                builder.create().show()
            }
        }

        val context = helper.itemView.context



        // The container is rebuilt on every bind because recycled rows may still hold another
        // item's avatars.
        addJoin(
            context,
            helper.getView(R.id.user_join_container),
            item.avatarUrls
        )

        val nowTime = System.currentTimeMillis()

        helper.getView<TextView>(R.id.text_count_down)?.let {
            // Branches are checked in order, so finishFlag wins over every time test. All
            // comparisons are strict, so a now exactly equal to enrollStartTime while the activity
            // has not begun matches no countdown branch and shows an empty string, unless endTime
            // is already past.
            it.text = when {
                item.finishFlag ?: false -> {
                    "活动已结束"
                }

                nowTime < item.enrollStartTime && item.beginTime > nowTime -> {
                    "距离报名开始" + getTimeDiff(item.enrollStartTime)
                }

                nowTime > item.enrollStartTime && nowTime < item.enrollEndTime && item.beginTime > nowTime -> {
                    "距离报名结束" + getTimeDiff(item.enrollEndTime)
                }

                // Enrolment still open while the activity is running counts down to enrollEndTime,
                // the same as the branch above.
                nowTime > item.enrollStartTime && nowTime < item.enrollEndTime && item.beginTime <= nowTime && nowTime <= item.endTime -> {
                    "距离报名结束" + getTimeDiff(item.enrollEndTime)
                }

                nowTime > (item.enrollEndTime) && item.beginTime > nowTime -> {
                    "距离活动开始" + getTimeDiff(item.beginTime)
                }

                // Once enrolment has closed and now lies between beginTime and endTime inclusive,
                // no countdown is shown.
                nowTime > item.enrollEndTime && item.beginTime <= (nowTime) && nowTime <= (item.endTime) -> {
                    "活动中"
                }

                item.endTime < nowTime -> {
                    "活动已结束"
                }
                else -> {
                    ""
                }
            }
        }

        // Rows are recycled, so all four buttons are hidden first; any status other than 1, 2 or 4
        // leaves them all hidden.
        helper.getView<View>(R.id.text_delete).visibility = View.GONE
        helper.getView<View>(R.id.text_edit).visibility = View.GONE
        helper.getView<View>(R.id.text_publish).visibility = View.GONE
        helper.getView<View>(R.id.text_cancel).visibility = View.GONE

        when (item.activityStatus) {
            1 -> {
                helper.getView<View>(R.id.text_delete).visibility = View.VISIBLE
                helper.getView<View>(R.id.text_edit).visibility = View.VISIBLE
                helper.getView<View>(R.id.text_publish).visibility = View.VISIBLE
            }
            2 -> {
                helper.getView<View>(R.id.text_cancel).visibility = View.VISIBLE
            }
            4 -> {
                helper.getView<View>(R.id.text_delete).visibility = View.VISIBLE
            }

        }

    }


    /**
     * The result depends only on formatTime; currentTime has no effect on the returned string.
     */
    private fun formatDate(currentTime: Long, formatTime: Long): String {
        Calendar.getInstance().let {
            it.timeInMillis = currentTime
        }
        Calendar.getInstance().let {
            it.timeInMillis = formatTime
        }
        return YYYYMMDDHHMM.format(Date(formatTime))
    }


    // Shows at most four overlapping round avatars of the participants
    private fun addJoin(context: Context, container: ViewGroup, users: List<String?>?) {

        container.removeAllViews()
        // A null or empty list hides the container with INVISIBLE, so it keeps its space in the
        // layout.
        if (users == null || users.isEmpty()) {
            container.visibility = View.INVISIBLE
            return
        }

        container.visibility = View.VISIBLE

        for ((index, user) in users.withIndex()) {
            // Six URLs produce four image views; the rest are skipped.
            if (index >= 4) {
                break
            }
            val imageView = ImageView(context).also {
                it.layoutParams =
                    LinearLayout.LayoutParams(
                        DpUtil.dp2px(25f, context.resources),
                        DpUtil.dp2px(25f, context.resources)
                    ).apply {
                        if (index != 0) {
                            // Each avatar after the first overlaps the previous one by 15 raw
                            // pixels, while the size is 25 dp converted to pixels.
                            leftMargin = -15
                        }
                    }
            }

            // Each image is center-cropped, then drawn as a circle with a 1-unit white border,
            // with ic_error shown until loading finishes.
            Glide.with(container)
                .load(user)
                .transform(
                    MultiTransformation(
                        CenterCrop(),
                        GlideCircleWithBorder(
                            context,
                            1,
                            ContextCompat.getColor(context, R.color.white)
                        )
                    )
                )
                .placeholder(R.drawable.ic_error)
                .into(imageView)

            container.addView(imageView)
        }
    }

    /**
     * Splits the remaining milliseconds into days, hours, minutes and seconds, dropping the
     * fractional part at each step. For example, 90,061,000 ms gives 1 day, a remainder of
     * 3,661,000 gives 1 hour, 61,000 gives 1 minute, and 1,000 gives 1 second, so the output is
     * "1天1时1分1秒".
     */
    private fun getTimeDiff(endTime: Long): String {
        val diffTime = endTime - System.currentTimeMillis()
        // diffTime is a Long, so these Int constants are widened and the arithmetic is done in
        // Long.
        val days = diffTime / (1000 * 60 * 60 * 24)
        val hours = diffTime % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)
        val minutes = diffTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60)
        val second = diffTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000
        return "${days}天${hours}时${minutes}分${second}秒"
    }
}
