/*
 * Binds each Business.Row into a business_my_item list row, showing a countdown to its expiry
 * date, colored tag chips, and text fields that change with `tab`. The adapter-wide `action` and
 * the row's own action list together decide whether the select box, the allocate button and the
 * acquire button appear. Taps call the four optional listener interfaces with the holder's
 * position and row. `tab` and `action` are read at bind time, so rows bound before they change
 * keep their old state until they are bound again.
 */
package com.rensavex.property.module.business.adpter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gingold.basislibrary.utils.BasisTimesUtils
import com.rensavex.property.R
import com.rensavex.property.data.bean.Business
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 业务列表
 */
class MyListAdapter : BaseQuickAdapter<Business.Row, BaseViewHolder>(R.layout.business_my_item, null) {
    /**
     * Picks which labels fill the shared text views ("1", "2" or "3"); any other value, null
     * included, leaves only the common fields filled. The allocate button is also shown only when
     * this is "1".
     */
    var tab: String? = null
    /**
     * Only "allocateToPerson" or "allocateToTeam" let the select box appear.
     */
    var action: String? = null
    /**
     * When a listener is null, its tap does nothing.
     */
    var clickcheckBox: ClickcheckBox? = null
    var clickPhone: ClickPhone? = null
    var clickBtnAllocation: ClickBtnAllocation? = null
    var clickBtnAcquire: ClickBtnAcquire? = null

    interface ClickcheckBox {
        fun click(position: Int, data: Business.Row)
    }
    interface ClickPhone {
        fun click(position: Int, data: Business.Row)
    }
    interface ClickBtnAllocation {
        fun click(position: Int, data: Business.Row)
    }
    interface ClickBtnAcquire {
        fun click(position: Int, data: Business.Row)
    }

    /**
     * Called for every bind of a recycled holder, so each view state below is set explicitly on
     * both branches rather than left from an earlier row.
     */
    protected override fun convert(holder: BaseViewHolder, bean: Business.Row) {
        //标签
        val llTag: LinearLayout = holder.getView(R.id.ll_tag)
        //性别
        val ivSex: ImageView =holder.getView(R.id.iv_sex)
        if(bean.clienteleSex==0){
            ivSex.visibility=View.GONE
        }else{
            ivSex.visibility=View.VISIBLE
            when(bean.clienteleSex){
                1->ivSex.setImageResource(R.drawable.ic_sex_male)
                2->ivSex.setImageResource(R.drawable.ic_sex_female)
            }
        }

        // Recycled rows still hold the chips of their previous row, so they are cleared before
        // rebuilding.
        llTag.removeAllViews()
        // Inside this loop `bean` refers to the label, not the row.
        for (bean in bean.label) {
            val view = TextView(context)
            val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            // The margin and padding values are raw pixels, not dp.
            layoutParams.setMargins(0, 0, 5, 0)
            view.layoutParams = layoutParams
            view.setPadding(15, 1, 15, 1)
            view.text = bean.name
            // A style other than these three keeps the TextView's default background and text
            // color.
            when (bean.style) {
                "normal" -> {//普通
                    view.background = context.resources.getDrawable(R.drawable.shape_normal)
                    view.setTextColor(Color.parseColor("#00B6FF"))
                }
                "green" -> {
                    view.background = context.resources.getDrawable(R.drawable.shape_green)
                    view.setTextColor(Color.parseColor("#00FF0A"))
                }
                "red" -> {
                    view.background = context.resources.getDrawable(R.drawable.shape_red)
                    view.setTextColor(Color.parseColor("#FFFFFF"))
                }
            }
            llTag.addView(view)
        }
        var tvCheck=holder.getView<ImageView>(R.id.iv_check)
        if (bean.isSelectCchenkbox) {
            tvCheck.isSelected = true
        } else {
            tvCheck.isSelected = false
        }
        //单选事件
        tvCheck.setOnClickListener(View.OnClickListener { v: View? ->
            clickcheckBox?.click(holder.position, bean)
        })
        //分配按钮
        var btnAllocation=holder.getView<Button>(R.id.btn_allocation)
        //获取按钮
        var btnAcquire=holder.getView<Button>(R.id.btn_acquire)
        //当前操作是否为分配
        var isAllocateAction=when(action){
            "allocateToPerson"->true
            "allocateToTeam"->true
            else->{
                tvCheck.visibility=View.GONE
                false
            }
        }
        //分配按钮开关
        var isBtnAllocation=false
        //获取按钮开关
        var isBtnAcquire=false
        // Unknown action strings are ignored and duplicates change nothing; for example
        // ["receive", "allocateToTeam"] turns on both flags.
        for(list in bean.action){
            when(list){
                "allocateToTeam"->{
                    isBtnAllocation=true
                }
                "allocateToPerson"->{
                    isBtnAllocation=true
                }
                "receive"->{
                    isBtnAcquire=true
                }
            }


        }
        //分配按钮事件
        btnAllocation.setOnClickListener(View.OnClickListener { v: View? ->
            clickBtnAllocation?.click(holder.position, bean)
        })
        //获取按钮事件
        btnAcquire.setOnClickListener(View.OnClickListener { v: View? ->
            clickBtnAcquire?.click(holder.position, bean)
        })
        //选择框是否显示
        if (isAllocateAction && isBtnAllocation) {
            tvCheck.visibility = View.VISIBLE
        } else {
            tvCheck.visibility = View.GONE
        }
        //是否显示获取按钮
        if(isBtnAcquire){
            btnAcquire.visibility=View.VISIBLE
        }else{
            btnAcquire.visibility=View.GONE
        }
        // Kotlin's nullable `equals` returns false when `tab` is null, so a null tab hides the
        // button.
        if (isBtnAllocation&&tab.equals("1")) {
            btnAllocation.visibility = View.VISIBLE
        } else {
            btnAllocation.visibility = View.GONE
        }
        //客户名称
        holder.setText(R.id.tv_name, bean.clienteleName)
        //过期时间
        var tvTime = holder.getView<TextView>(R.id.tv_time)
        //倒计时
        initTime(tvTime, bean)
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        //来源渠道
        holder.setText(R.id.tv_sourceName, "来源渠道:"+bean.sourceName)
        //报备时间
        holder.setText(R.id.tv_createTime, "报备时间:"+formatter.format(bean.createTime))
        // The fourth line of the item is hidden on every row.
        holder.getView<LinearLayout>(R.id.ll_item4).visibility = View.GONE
        if (tab != null) {
            // The same view IDs hold different content per tab. In tab "1", tv_clientelePhone
            // holds the move-in date and tv_livingDateName holds the phone number.
            when (tab) {
                "1" -> {
                    //报备人
                    holder.setText(R.id.tv_outstandingAchievementEmployeeName, "报备人:"+bean.createUserName)
                    //意向入住时间
                    holder.setText(R.id.tv_clientelePhone, "意向入住时间:"+bean.livingDateName)
                    //设置小图标
                    val drawable = context.resources.getDrawable(R.drawable.ic_phone)
                    // setCompoundDrawables draws only within the bounds already set on the
                    // drawable, so this line sizes it to its intrinsic minimum.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    //电话号码
                    var tvPhone=holder.getView<TextView>(R.id.tv_livingDateName)
                    // An 11-character number is masked. For example, "13812345678" gives
                    // substring(0,3) = "138" and substring(7,11) = "5678", so the text reads
                    // "138****5678". Other lengths are shown in full.
                    if(bean.clientelePhone.length==11){
                        var phoneFirst=bean.clientelePhone.substring(0,3)
                        var phoneLast=bean.clientelePhone.substring(7,bean.clientelePhone.length)
                        tvPhone.text = "电话号码:"+phoneFirst+"****"+phoneLast
                    }else{
                        tvPhone.text = "电话号码:"+bean.clientelePhone
                    }
                    tvPhone.setCompoundDrawables(null, null, drawable, null)
                    // Applies a 5 dp right padding, converted to pixels for the current screen.
                    tvPhone.setPadding(0, 0, convertDp(context, 5f).toInt(), 0)
                    tvPhone.setOnClickListener(View.OnClickListener { v: View? ->
                        clickPhone?.click(holder.position, bean)
                    })
                }
                "2" -> {
                    //报备人
                    holder.setText(R.id.tv_outstandingAchievementEmployeeName, "报备人:"+bean.createUserName)
                    //意向入住时间
                    holder.setText(R.id.tv_livingDateName, "意向入住时间:"+bean.livingDateName)
                    //跟进管家
                    holder.setText( R.id.tv_clientelePhone, "跟进管家:"+bean.outstandingAchievementEmployeeName)
                    //最后跟进时间
                    holder.setText(R.id.tv_followDate, "")
                    // The text is cleared first, so a null followDate leaves it empty rather than
                    // showing a recycled row's date. That emptiness also feeds the check that
                    // hides the third line.
                    bean.followDate?.let {
                        holder.setText(R.id.tv_followDate, "最后跟进时间:"+BasisTimesUtils.getStringTimeOfYMD(it))
                    }
                }
                "3" -> {
                    //意向户型
                    holder.setText(R.id.tv_outstandingAchievementEmployeeName, "意向户型:"+bean.houseStyle)
                    //预算金额
                    holder.setText(R.id.tv_livingDateName, "预算金额:"+bean.budgetName)
                    //隐藏过期时间
                    tvTime.visibility=View.GONE
                    //最后跟进时间
                    holder.setText(R.id.tv_clientelePhone, "")
                    // The cleared text here lets the third-line check below hide the line when
                    // followDate is null.
                    bean.followDate?.let {
                        holder.setText(R.id.tv_clientelePhone, "最后跟进时间:"+BasisTimesUtils.getStringTimeOfYMD(it))
                    }

                }
            }
        }
        var clientelePhone=holder.getView<TextView>(R.id.tv_clientelePhone)
        var followDate=holder.getView<TextView>(R.id.tv_followDate)
        var llItem3=holder.getView<LinearLayout>(R.id.ll_item3)
        //若电话和跟进都为空，隐藏最后布局
        if(clientelePhone.text.toString()==""&&followDate.text.toString()==""){
            llItem3.visibility=View.GONE
        }else{
            llItem3.visibility=View.VISIBLE
        }
    }
    /**
     * Formats both the expiry and the current time to whole seconds and parses them back, which
     * drops milliseconds before subtracting. A difference of zero or less hides the view.
     */
    private fun initTime(textView: TextView, data: Business.Row) {
        val curDate = System.currentTimeMillis()
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val d1: Date = format.parse(format.format(data.expireDate))
        val d2: Date = format.parse(format.format(curDate))

        if (d1.getTime() > d2.getTime()) {
            textView.setVisibility(View.VISIBLE);
            val diff: Long = d1.getTime() - d2.getTime()//毫秒级别的时间差
            val days: Long = diff / (1000 * 60 * 60 * 24)
            val l: Long = diff / (1000 * 60 * 60);//小时
            val l1: Long = diff / (1000 * 60);//分钟
            val l2: Long = diff / 1000;
            // Whole hours must be at least 2 to show hours; otherwise minutes are shown, so
            // anything under two hours counts down in minutes in red.
            if (l >1) {//超过1小时显示小时数  否则显示分钟数
                // For example, a diff of 7500 s gives l = 2 and 7500 − 7200 = 300 > 0, so the text
                // reads "3小时到期".
                val l4 = if (l2 - (3600 * l) > 0) {//大于0  取余+1取整
                    l + 1;
                } else {
                    l;
                }
                textView.setText( StringBuffer(l4.toString()).append("小时到期").toString());
                textView.setTextColor(context.getResources().getColor(R.color.c_19c37c));
            } else {//  显示分钟
                // For example, a diff of 5400 s gives l = 1, which falls here. Then l1 = 90 and
                // 5400 − 5400 = 0, so the text reads "90分钟到期". A diff of 30 s gives l1 = 0 and a
                // remainder of 30, so it reads "1分钟到期".
                val l5 = if (l2 - (60 * l1) > 0) {//大于0  取余+1取整
                    l1 + 1;
                } else {
                    l1;
                }
                textView.setText(StringBuffer(l5.toString()).append("分钟到期").toString());
                textView.setTextColor(context.getResources().getColor(R.color.red));
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }
    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the result is number × density; 5 dp on a
     * density-3 screen gives 15 px.
     */
    fun convertDp(context: Context, number: Float): Float {
        return TypedValue.applyDimension(1, number, context.resources.displayMetrics)
    }
}
