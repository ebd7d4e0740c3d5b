/*
 * Holds the launch screen for three seconds, then routes the user. On the first open it shows a
 * privacy popup over a dimmed window. Otherwise it starts the map and push SDKs and opens
 * MainActivity or LoginActivity according to the saved login flag. registerPush() runs only after
 * the popup is accepted, or when the first-open flag is already cleared.
 */
package com.rensavex.property

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.syvara.core.app.base.BaseActivity
import com.syvara.core.utils.GLog
import com.rensavex.property.module.login.LoginActivity
import com.rensavex.property.module.main.MainActivity
import com.rensavex.property.net.NewWebLinkUtils
import com.rensavex.property.utils.IntentUtils
import com.rensavex.property.utils.SPManger

import org.jetbrains.anko.startActivity

class SplashActivity: BaseActivity(){
    override fun getLayoutId(): Int {
        return  R.layout.activity_splash
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The 3000 ms delay is posted on the root view, so start() runs on the main thread,
        // possibly after the user has already left the screen.
        findViewById<ConstraintLayout>(R.id.cl_splash_root).postDelayed({
            start()
        },3000)

    }
    private fun start(){
        // The delayed callback can fire while the activity is finishing. This guard stops it from
        // launching screens or attaching a popup to a dead window.
        if(isFinishing || isDestroyed) return
        if(SPManger.getFirstOpen()){showPopup()}
        else{
            registerPush()
            if(SPManger.getIsLogin()){
                startActivity<MainActivity>()
                finish()
            }else{
                startActivity<LoginActivity>()
                finish()
            }

        }

    }

    private fun showPopup(){
        val inflater= LayoutInflater.from(this)
        val contentView=inflater.inflate(R.layout.popup_privacy,null)//绑定布局
        val OK=contentView.findViewById(R.id.btn_go)as Button
        val finish=contentView.findViewById(R.id.tv_finish)as TextView
        contentView.findViewById<TextView>(R.id.tv_privacy).setOnClickListener {
            IntentUtils.loadWeb(NewWebLinkUtils.privacy())//跳转隐私声明
        }
        // The popup is not focusable, and below it is made not outside-touchable. So neither the
        // back key nor a tap outside closes it; only the two buttons do.
        val mPopupWindow = PopupWindow(contentView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false)
        /**进入页面弹出PopupWindow*/
        val window=getWindow()
        val layoutParams = window.getAttributes()
        // This fades the whole activity window. The OK handler restores 1.0 through the same
        // layoutParams object.
        layoutParams.alpha = 0.5f //背景半透明

        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setAttributes(layoutParams)

        mPopupWindow.setOutsideTouchable(false)
        mPopupWindow.setFocusable(false)//点返回键不消失
        val dw = BitmapDrawable()
        mPopupWindow.setBackgroundDrawable(dw)
        mPopupWindow.showAtLocation(window.getDecorView(), Gravity.CENTER, 0, 0)
        OK.setOnClickListener(View.OnClickListener {
            // Saving the flag here makes later launches skip the popup. The decline button below
            // saves nothing, so the popup returns on the next launch.
            SPManger.saveFirstOpen()
            layoutParams.alpha = 1.0f
            window.setAttributes(layoutParams)
            mPopupWindow.dismiss()
            registerPush()
            if(SPManger.getIsLogin()){
                startActivity<MainActivity>()
                finish()
            }else{
                startActivity<LoginActivity>()
                finish()
            }

        })
        finish.setOnClickListener(View.OnClickListener {
            mPopupWindow.dismiss()
            finish()
        })
    }

    fun registerPush() {
        // Map SDK setup with BD09LL coordinates always runs before push registration, on every
        // call.
        SDKInitializer.initialize(MyApp.instance); //百度地图初始化
        SDKInitializer.setCoordType(CoordType.BD09LL)

        //阿里云推送//
        val pushService = PushServiceFactory.getCloudPushService()
        pushService.register(MyApp.instance, object : CommonCallback {
            override fun onSuccess(response: String?) {

                GLog.e("lal-阿里推送注册成功,deviceID" + pushService.deviceId)
                // The device id is read and stored only on success. Failures are only logged and
                // never retried.
                val deviceid:String = pushService.getDeviceId()
                SPManger.saveAliDeviceId(deviceid)

            }

            override fun onFailed(errorCode: String?, errorMessage: String?) {
                GLog.e("lal-阿里推送初始化失败:" + errorMessage?.toString() + "-Code:" + errorCode)
            }
        })
    }

}
