/*
 * Hosts the signed-in main screen: a five-slot bottom tab bar that swaps fragments in one
 * container, a title showing the current project, shortcut buttons gated by the login menu list, a
 * lock picker popup and a role-gated QR scan. MainViewModel and VersionViewModel calls are
 * answered through LiveData observers registered in initView, subscribeLiveData and
 * versionObserve, which then update views, open pickers or start activities. Project changes and
 * new intents are broadcast as ReloadEvent and RefreshHomeDataEvent over EventBus, and
 * SwitchMainTabEvent comes back in to change tabs. The fields address, taskId, selectedRoleCode
 * and selectedRoleId carry state from a click to the later response or activity result that needs
 * it.
 */
package com.rensavex.property.module.main

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.blankj.utilcode.util.ToastUtils
import com.syvara.core.app.manager.AppDownloadManager
import com.syvara.core.weight.BottomTabCentreView
import com.syvara.core.weight.BottomTabCentreView.TabItemView
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import com.rensavex.property.R
import com.rensavex.property.base.MyBaseActivity
import com.rensavex.property.base.StatusBarColorMode
import com.rensavex.property.data.bean.Lock
import com.rensavex.property.data.bean.Project
import com.rensavex.property.em.RoleEnum
import com.rensavex.property.event.RefreshHomeDataEvent
import com.rensavex.property.event.ReloadEvent
import com.rensavex.property.event.SwitchMainTabEvent
import com.rensavex.property.extend.macTransition
import com.rensavex.property.module.housecondition.HouseconditionFragment
import com.rensavex.property.module.lock.AdvertisingActivity
import com.rensavex.property.module.lock.LockAdapter
import com.rensavex.property.module.login.model.LoginViewModel
import com.rensavex.property.module.main.inter.IDrawerLayoutContainer
import com.rensavex.property.module.main.model.MainViewModel
import com.rensavex.property.module.me.MeFragment
import com.rensavex.property.module.tools.ToolsFragment
import com.rensavex.property.module.version.VersionViewModel
import com.rensavex.property.module.version.VersionViewModelFactory
import com.rensavex.property.module.work.HomeFragment
import com.rensavex.property.module.work.NavigationEvent
import com.rensavex.property.module.work.NavigationFragment
import com.rensavex.property.net.NewWebLinkUtils
import com.rensavex.property.update.UpApkActivity
import com.rensavex.property.utils.BadgeUtils
import com.rensavex.property.utils.IntentUtils
import com.rensavex.property.utils.SPManger
import com.rensavex.property.weight.CustomPopWindow

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also serves as the tab bar's selection listener and as the IDrawerLayoutContainer that other
 * screens use to drive the right-hand drawer.
 */
class MainActivity : MyBaseActivity(), BottomTabCentreView.OnTabItemSelectListener, IDrawerLayoutContainer {

    /**
     * Registration happens here and is undone in onDestroy, so onEvent receives SwitchMainTabEvent
     * for the activity's whole lifetime.
     */
    override fun beforeInit() {
        super.beforeInit()
        EventBus.getDefault().register(this)
    }

    /**
     * A relaunch into this existing instance does not rebuild the screen; it only asks listeners
     * of these two events to reload their data.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        EventBus.getDefault().post(ReloadEvent())
        EventBus.getDefault().post(RefreshHomeDataEvent())
    }

    /**
     * Hands the toolbar container to the base activity as the view it offsets for the status bar.
     */
    override fun getNeedOffsetView(): View {
        return findViewById<ConstraintLayout>(R.id.cl_toolbar)
    }

    override fun getStatusBarColorMode(): StatusBarColorMode {
        return StatusBarColorMode.DARK
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 until the first
     * press.
     */
    private var firstTime = 0L
    override fun registerListener() {}
    override fun showTitleBar(): Boolean {
        return false
    }

    /**
     * Builds the fragments and tabs first, then fills the title, applies menu permissions, wires
     * the click listeners and registers the lock-related observers, so every observer is in place
     * before any request it handles can be answered.
     */
    override fun initView() {
        IntentUtils.islogut = true
        initFragment()
        versionObserve()

        // Puts NavigationFragment into the right drawer; the drawer starts locked closed and only
        // opens through openNavation or openRightDrawer.
        supportFragmentManager.beginTransaction().replace(R.id.rightDrawer, mNavigationFragment).commit()
        findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        // Defers the container margin until the tab bar has a measured height.
        tabdrawComplete()


        var projectName: String? = SPManger.getProjectName()

        if (!TextUtils.isEmpty(projectName)) {
            findViewById<TextView>(R.id.tv_title).text = projectName
            findViewById<TextView>(R.id.tv_newtitle).text = projectName
        }
        // With no stored project key, a default project is requested; the reply is handled in
        // subscribeLiveData, which selects it and refreshes the titles.
        if(SPManger.getProjectKey()==null||SPManger.getProjectKey()==""){
            mainViewModel.getDefaultProject_2()
        }
        // When the login data has an extend block, all four shortcuts are hidden first and each is
        // shown again only if its keyword occurs anywhere in the JSON form of menuList; a null
        // menuList leaves all four hidden, while a null extend leaves them as the layout set them.
        var extend = SPManger.getLoginData().extend
        if (extend != null) {

            Log.e("lwh", "initView: ${extend}", )

            tv_apply.visibility = View.GONE
            tv_business_opportunity.visibility = View.GONE
            tv_work.visibility = View.GONE
            iv_scan.visibility = View.GONE
            var menuList = extend.menuList
            if (menuList != null) {
                var toJson = Gson().toJson(menuList)
                if (toJson.contains("add_approve")) {
                    tv_apply.visibility = View.VISIBLE
                }
                if (toJson.contains("add_opportunity")) {
                    tv_business_opportunity.visibility = View.VISIBLE
                }
                if (toJson.contains("add_report")) {
                    tv_work.visibility = View.VISIBLE
                }
                if (toJson.contains("ScanIt")) {
                    iv_scan.visibility = View.VISIBLE
                }
            }

        }

        // Both title views open the same project picker; loading stays visible until the project
        // list observer calls hindLoading.
        tv_title.setOnClickListener {
            showLoading()
            mainViewModel.getProjectList_2()
        }
        tv_newtitle.setOnClickListener {
            showLoading()
            mainViewModel.getProjectList_2()
        }
        tv_business_opportunity.setOnClickListener {
            IntentUtils.loadWeb(NewWebLinkUtils.businessOpportunity())
        }
        tv_apply.setOnClickListener {
            IntentUtils.loadWeb(NewWebLinkUtils.newApply())
        }
        tv_work.setOnClickListener {
            IntentUtils.loadWeb(NewWebLinkUtils.homeWork())
        }

        iv_scan.setOnClickListener {
            openScan()
        }

        // Fills the popup's lock list; isUseEmpty lets the adapter show the empty view set in
        // showLockWindow when rows is empty.
        mainViewModel.getLockList().observe(this, Observer {
            it?.run {
                mLockAdapter.isUseEmpty = true
                mLockAdapter.setNewInstance(it.rows?.toMutableList())
            }
        })
        // Saves address and taskId from the tapped lock into fields because the secret-key
        // observer needs them later to build the unlock intent.
        mLockAdapter.setOnItemClickListener { adapter, view, position ->

            val lock = adapter.data[position] as Lock
            address = lock.address
            taskId = lock.taskId
            // A lock without a type is treated as a Bluetooth lock, and the default is also
            // written back onto the item.
            if (lock.lockType == null) {
                lock.lockType = "BLUE"
            }
            // "BLUE" fetches a secret key, answered by the getLockSecretKey observer; "PSD" asks
            // the server to unlock with the user key, answered by the getPasswordLock observer;
            // any other type does nothing.
            when (lock.lockType) {
                "BLUE" -> {
                    showLoading()
                    mainViewModel.getLockSecretKey(lock.houseId, lock.instanceId, lock.taskId)
                }
                "PSD" -> {
                    showLoading()
                    mainViewModel.passwordLock(lock.houseId, lock.instanceId, lock.taskId, SPManger.getUserKey())
                }
            }

        }
        mainViewModel.getPasswordLock().observe(this, Observer { response ->
            hindLoading()
            response?.message?.let { ToastUtils.showShort(it) }
        })
        // Any view-model error closes the loading indicator and shows its message, so a failed
        // lock or project request does not leave the screen blocked.
        mainViewModel.errorMsg.observe(this, Observer { msg ->
            hindLoading()
            msg?.let { ToastUtils.showShort(it) }
        })
        // Runs after a "BLUE" lock click; a response or data of null only hides the loading
        // indicator.
        mainViewModel.getLockSecretKey().observe(this, Observer { response ->
            hindLoading()
            response?.let {
                var secretKey = it.data
                if (secretKey != null) {
                    // 根据 adapterModel 选择对应的开锁页面
                    if (secretKey.adapterModel.equals(AdvertisingActivity.MARS_HTTP)) {
                        // The MARS_HTTP variant passes no Bluetooth MAC, only the result data, ad
                        // URL, model and task.
                        startActivity(
                            AdvertisingActivity.getMT390Intent(
                                this,
                                address,
                                secretKey.resultData,
                                secretKey.adUrl!!,
                                secretKey.adapterModel,
                                taskId
                            )
                        )
                    } else if (secretKey.adapterModel.equals(AdvertisingActivity.YUNDING_DOOR_LOCK_HTTP)) {
                        // Only for YUNDING_DOOR_LOCK_HTTP is the MAC passed through macTransition
                        // before use.
                        startActivity(
                            AdvertisingActivity.getIntent(
                                this,
                                address,
                                secretKey.bluetoothMac.macTransition(),
                                secretKey.resultData,
                                secretKey.adUrl!!,
                                secretKey.adapterModel,
                                taskId
                            )
                        )
                    } else {
                        // Every other model receives bluetoothMac exactly as the server returned
                        // it.
                        startActivity(
                            AdvertisingActivity.getIntent(
                                this,
                                address,
                                secretKey.bluetoothMac,
                                secretKey.resultData,
                                secretKey.adUrl!!,
                                secretKey.adapterModel,
                                taskId
                            )
                        )
                    }
                }
            }
        })
    }

    /**
     * Role picked for the current scan; set in toScanCode and read back in onActivityResult to
     * build the scan link.
     */
    private var selectedRoleCode: String? = null
    private var selectedRoleId: String? = null

    /**
     * Resets the role first, so a result that arrives without a fresh role choice is rejected in
     * onActivityResult rather than using the previous role.
     */
    private fun openScan() {
        selectedRoleCode = null
        selectedRoleId = null
        // A null role list shows the hint and then falls through; the null check below skips the
        // rest, so nothing else happens.
        if(SPManger.getRoleList()==null){
            ToastUtils.showShort("没有职位信息")
        }

        var roleList = SPManger.getRoleList()
        if (roleList != null) {
            if (roleList.size==0){
                ToastUtils.showShort("没有职位信息")
                return
            }
            // A single role goes straight to scanning; two or more open a picker whose confirm
            // passes the chosen row's roleCode and roleId.
            if (roleList.size == 1) {
                toScanCode(roleList.get(0).roleCode, roleList.get(0).roleId)
            } else {
                val pickerView = OptionsPickerBuilder(this,
                    OnOptionsSelectListener { options1, option2, options3, v ->
                        toScanCode(
                            roleList.get(options1).roleCode,
                            roleList.get(options1).roleId
                        )
                    })
                    .setCancelColor(Color.BLACK)
                    .setTitleText("请选择职位")
                    .setSubmitText("确定")
                    .setCancelText("取消")
                    .setCancelColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .setTitleColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .setTextColorOut(ContextCompat.getColor(this, R.color.black))
                    .setTextColorCenter(ContextCompat.getColor(this, R.color.colorPrimary))
                    .setSubmitColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .build<Any>()

                // Clears the default backgrounds of the picker's confirm and cancel buttons so
                // only the coloured text remains.
                pickerView.findViewById<View>(R.id.btnSubmit).background = null
                pickerView.findViewById<View>(R.id.btnCancel).background = null

                pickerView.setPicker(roleList)
                pickerView.show()
            }
        }
    }

    /**
     * Both values must be non-empty; otherwise a toast names the missing one and no scan starts.
     */
    private fun toScanCode(roleCode: String?, roleid: String?) {


        if(roleCode.isNullOrEmpty()){
            ToastUtils.showShort("roleCode == null")
            return
        }
        if(roleid.isNullOrEmpty()){
            ToastUtils.showShort("roleId == null")
            return
        }
        // Only the five listed roles may scan; any other code, including one RoleEnum.parse cannot
        // match, shows the no-permission toast.
        when (RoleEnum.parse(roleCode)) {
            RoleEnum.project_manager_fd, RoleEnum.engineering_supervisor_fd, RoleEnum.security_staff_fd, RoleEnum.engineering_fd, RoleEnum.security_supervisor_fd -> {

                // Stored before scanCode starts the scanner, since the result comes back later
                // through onActivityResult with request code 1234.
                selectedRoleCode = roleCode
                selectedRoleId = roleid


                IntentUtils.scanCode()
            }
            else -> {
                val toast: Toast =
                    Toast.makeText(this, "当前用户无权限", Toast.LENGTH_SHORT)
                toast.show()
            }
        }
    }

    /**
     * Opens the bottom popup listing locks; the list is filled afterwards, when getLockList_2
     * answers through the getLockList observer.
     */
    private fun showLockWindow() {
        val popView = LayoutInflater.from(this)
            .inflate(R.layout.view_lock_window, findViewById(R.id.drawer_layout), false)
        val mCancel = popView.findViewById<TextView>(R.id.tv_close)
        val recycler = popView.findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = mLockAdapter
        // The same adapter instance is reused each time the popup opens, so the list shows its
        // previous rows until new ones arrive.
        mLockAdapter.setEmptyView(R.layout.empty_view)
        //创建并显示popWindow
        val size = Point()
        val w = windowManager.defaultDisplay
        w.getSize(size)
        // Height is three quarters of the screen, computed with integer division: for a 2000 px
        // screen, 2000 - 2000 / 4 = 1500 px.
        val pop = CustomPopWindow.PopupWindowBuilder(this)
            .setView(popView)
            .size(
                ViewGroup.LayoutParams.MATCH_PARENT,
                size.y - size.y / 4
            ) //显示大小
            .setAnimationStyle(R.style.PopupBottomTranslate)
            .enableBackgroundDark(true)
            .enableOutsideTouchableDissmiss(true)
            .create()
        // Anchored to the drawer layout at the bottom with no offset; the close text view
        // dismisses it.
        pop.showAtLocation(findViewById(R.id.drawer_layout), Gravity.BOTTOM, 0, 0)
        mCancel.setOnClickListener { pop.dissmiss() }
    }

    /**
     * Gives fl_container a bottom margin equal to the tab bar's item height so content is not
     * hidden behind the tabs.
     */
    private fun tabdrawComplete() {
        val lp =
            findViewById<View>(R.id.fl_container).getLayoutParams() as RelativeLayout.LayoutParams
        // Counter shared by both listeners: whichever fires first sets the margin and raises n to
        // 1, and after that both return at once, though neither is removed.
        var n = 0
        findViewById<BottomTabCentreView>(R.id.bottom_tab_view).viewTreeObserver.addOnDrawListener { //在视图树绘制时，将bottom_tab_view的标签高度设置为fl_container的bottomMargin（只执行一次）
            if (n != 0) return@addOnDrawListener
            n += 1

            lp.bottomMargin = findViewById<BottomTabCentreView>(R.id.bottom_tab_view).getTabItemHigh()
            findViewById<FrameLayout>(R.id.fl_container).setLayoutParams(lp)
        }
        findViewById<BottomTabCentreView>(R.id.bottom_tab_view).viewTreeObserver.addOnGlobalLayoutListener { //在布局完成时，将bottom_tab_view的标签高度设置为fl_container的bottomMargin（只执行一次）
            if (n != 0) return@addOnGlobalLayoutListener
            n += 1
            lp.bottomMargin = findViewById<BottomTabCentreView>(R.id.bottom_tab_view).getTabItemHigh()
            findViewById<View>(R.id.fl_container).setLayoutParams(lp)
        }
    }

    /**
     * When the right drawer closes, the navigation fragment is told to hide all of its fragments;
     * opening changes nothing beyond the default.
     */
    override fun initData() {
        findViewById<DrawerLayout>(R.id.drawer_layout)
            .addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
                override fun onDrawerOpened(drawerView: View) {
                    super.onDrawerOpened(drawerView)
                }

                override fun onDrawerClosed(drawerView: View) {
                    super.onDrawerClosed(drawerView)
                    mNavigationFragment.hintAllFragment()
                }
            })
    }

    /**
     * Public because EventBus calls it; runs on the main thread since it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(stickEvent: SwitchMainTabEvent) {
        // Clamps the index into 0 to tabSize - 1; with five tabs, -1 becomes 0 and 7 becomes 4,
        // and the clamped value is also written back into the event.
        stickEvent.index =
            if (stickEvent.index < 0) 0 else if (stickEvent.index >= findViewById<BottomTabCentreView>(
                    R.id.bottom_tab_view
                ).getTabSize()
            ) findViewById<BottomTabCentreView>(
                R.id.bottom_tab_view
            ).getTabSize() - 1 else stickEvent.index
        findViewById<BottomTabCentreView>(R.id.bottom_tab_view).setSelectedItem(stickEvent.index)
        // Index 2, the lock slot, is marked selected on the bar but onTabItemSelect ignores it.
        onTabItemSelect(stickEvent.index)
    }

    /**
     * Acts only while the drawer is closed: posts a sticky NavigationEvent and then opens the
     * drawer, so NavigationFragment can read the index even if it subscribes after the post.
     */
    fun openNavation(index: Int) {
        if (!findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(findViewById<NavigationView>(R.id.navigation_home_select))) {
            EventBus.getDefault().postSticky(NavigationEvent(index))
            findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(findViewById<NavigationView>(R.id.navigation_home_select))
        }
    }

    /**
     * Closes the drawer only if it is open; otherwise nothing happens.
     */
    fun hintNavation() {
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(findViewById<NavigationView>(R.id.navigation_home_select))) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(findViewById<NavigationView>(R.id.navigation_home_select))
        }
    }

    /**
     * Registers the observers for project selection and for the project picker.
     */
    override fun subscribeLiveData() {
        super.subscribeLiveData()

        // The default project is selected at once through selectProject, then both refresh events
        // are posted and the titles updated from the stored name.
        mainViewModel.getDefaultProject().observe(this, Observer { it ->
            mainViewModel.selectProject(it.primaryKey, it.name);

            EventBus.getDefault().post(ReloadEvent())
            EventBus.getDefault().post(RefreshHomeDataEvent())
            var projectName = SPManger.getProjectName()
            if (!TextUtils.isEmpty(projectName)) {
                findViewById<TextView>(R.id.tv_title).text = projectName
                findViewById<TextView>(R.id.tv_newtitle).text = projectName
            }
        })
        // Runs after any selectProject call succeeds: updates both titles from SPManger, then
        // posts the two refresh events and SelectProjectEvent.
        mainViewModel.getSelectProject().observe(this, Observer { it ->
            var projectName = SPManger.getProjectName()
            if (!TextUtils.isEmpty(projectName)) {
                findViewById<TextView>(R.id.tv_title).text = projectName
                findViewById<TextView>(R.id.tv_newtitle).text = projectName
            }

            EventBus.getDefault().post(ReloadEvent())
            EventBus.getDefault().post(RefreshHomeDataEvent())
            EventBus.getDefault().post(SelectProjectEvent())
        })
        // Builds a picker of projects; a null reply only hides the loading indicator.
        mainViewModel.getProjectList().observe(this, Observer {
            hindLoading()
            if (it == null) return@Observer
            val pickerView = OptionsPickerBuilder(this,
                OnOptionsSelectListener { options1, option2, options3, v ->
                    if (it.rows == null) return@OnOptionsSelectListener
                    // Null or empty rows are checked only on confirm; an empty list shows "暂无数据"
                    // and changes nothing.
                    if (it.rows!!.size <= 0) {
                        val toast: Toast =
                            Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT)
                        toast.show()
                        return@OnOptionsSelectListener
                    }
                    var item: Project = it.rows!![options1]
                    item.run {
                        // Choosing the project already stored makes no request, so the refresh
                        // events are not re-posted.
                        if (primaryKey != SPManger.getProjectKey()) {
                            mainViewModel.selectProject(
                                primaryKey,
                                name
                            )
                        }
                    }
                })
                .setTitleText("请选择项目")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setCancelColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setTitleColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setTextColorOut(ContextCompat.getColor(this, R.color.black))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.colorPrimary))
                .setSubmitColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .build<Any>()

            pickerView.findViewById<View>(R.id.btnSubmit).background = null
            pickerView.findViewById<View>(R.id.btnCancel).background = null

            // Preselects the row whose key matches the stored project; if several rows match, the
            // last one wins.
            it?.let {
                it.rows?.let {
                    for (index in 0..it.size - 1) {
                        if (SPManger.getProjectKey() == it.get(index).primaryKey) {
                            pickerView.setSelectOptions(index)
                        }
                    }
                }
            }

            pickerView.setPicker(it.rows)
            pickerView.show()

        })
    }

    /**
     * The order added must match the tab order in initBottomTab, since a tab position is used
     * directly as an index into fragmentList.
     */
    private fun initFragment() {
        fragmentList.add(homeFragment)
        fragmentList.add(houseConditionFragment)
        // Placeholder for the centre lock tab at index 2, kept only so indices 3 and 4 line up
        // with the tools and me tabs; it is never shown.
        fragmentList.add(Fragment())
        fragmentList.add(toolsFragment)
        fragmentList.add(meFragment)
        initBottomTab()

        // Shows the home fragment and marks tab 0 on the bar at startup.
        onTabItemSelect(0)
        findViewById<BottomTabCentreView>(R.id.bottom_tab_view).updatePosition(0)

    }

    /**
     * Compares the server's versionCode with the installed one and opens UpApkActivity when the
     * server's is higher.
     */
    private fun versionObserve() {
        versionViewModel.upDateLiveData.observe(this, Observer {
            hindLoading()
            if (it == null) return@Observer
            val packageInfo: PackageInfo
            val versionCode: Long
            // API 28 and above read longVersionCode; older versions widen the int versionCode to
            // Long so both paths compare the same type.
            if (Build.VERSION.SDK_INT >= 28) {
                packageInfo = packageManager.getPackageInfo(packageName, 0)
                versionCode = packageInfo.longVersionCode
            } else {
                packageInfo = packageManager.getPackageInfo(packageName, 0)
                versionCode = packageInfo.versionCode.toLong()
            }
            // A dotted string such as "1.2.0" is skipped, since only plain integer codes are
            // comparable here.
            if (it.versionCode.contains(".")) return@Observer
            try {
                // For example, server "105" against installed 104 opens the update screen; "104"
                // or lower does nothing, and text that is not a number is caught and logged.
                if (it.versionCode.toInt() > versionCode) {
                    val intent = Intent(this@MainActivity, UpApkActivity::class.java)
                    // The whole response object goes to UpApkActivity under the key "data".
                    intent.putExtra("data", it as Serializable)
                    startActivity(intent)
                }
            } catch (e: NumberFormatException) {
                Log.e("MainActivity", "NumberFormatException: $e")
            }
        })
    }

    /**
     * Paused, resumed and cancelled alongside the activity in onPause, onResume and onDestroy.
     */
    private val downManger: AppDownloadManager by lazy {
        AppDownloadManager(this)
    }
    /**
     * Built through its own factory; only upDateLiveData is observed here.
     */
    private val versionViewModel: VersionViewModel by lazy {
        ViewModelProvider(this, VersionViewModelFactory()).get(VersionViewModel::class.java)
    }

    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }
    private val loginViewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    /**
     * Shared by the lock popup and the lock observers; created on first use.
     */
    private val mLockAdapter: LockAdapter by lazy {
        LockAdapter()
    }

    /**
     * Five tab items in the same order as fragmentList; the third has no title and passes true,
     * marking it as the centre lock button.
     */
    private fun initBottomTab() {
        val list = listOf(
            TabItemView(
                this,
                getString(R.string.main_tab_1),
                R.color.c_333,
                R.color.c_12aa9c,
                R.drawable.ic_home_unselected,
                R.drawable.ic_home_selected
            ),
            TabItemView(
                this,
                getString(R.string.main_tab_2),
                R.color.c_333,
                R.color.c_12aa9c,
                R.drawable.ic_housecondition_unselected,
                R.drawable.ic_housecondition_selected
            ),
            TabItemView(
                this,
                "",
                R.color.c_333,
                R.color.c_12aa9c,
                R.drawable.ic_lock_not,
                R.drawable.ic_lock_open,
                true
            ),
            TabItemView(
                this,
                getString(R.string.main_tab_3),
                R.color.c_333,
                R.color.c_12aa9c,
                R.drawable.ic_tools_unselected,
                R.drawable.ic_tools_selected
            ),
            TabItemView(
                this,
                getString(R.string.main_tab_4),
                R.color.c_333,
                R.color.c_12aa9c,
                R.drawable.ic_me_unselected,
                R.drawable.ic_me_selected
            )
        )
        val bottomTabCentreView = findViewById<BottomTabCentreView>(R.id.bottom_tab_view)
        bottomTabCentreView.setTabItemViews(list)
        bottomTabCentreView.setOnTabItemSelectListener(this)
        // Tapping the centre lock opens the popup first and then requests the lock list, which
        // fills it when the answer arrives.
        findViewById<BottomTabCentreView>(R.id.bottom_tab_view).setOnlockClickLintener {
            Log.e("lwh", "initBottomTab: 111111111111", )
            showLockWindow()
            mainViewModel.getLockList_2()
        }

    }

    /**
     * Hides every fragment, adds the target to the container on first use, then shows it;
     * commitAllowingStateLoss lets this run even after state would normally be saved.
     */
    private fun switchFragment(target: Fragment) {
        hideAll()
        var transition = supportFragmentManager.beginTransaction()
        if (!target.isAdded) {
            transition.add(R.id.fl_container, target)
        }
        transition.show(target)
        transition.commitAllowingStateLoss()
    }

    /**
     * Commits one transaction per fragment; fragments not yet added are still passed to hide.
     */
    private fun hideAll() {
        for (item in fragmentList) {
            supportFragmentManager.beginTransaction().hide(item).commitAllowingStateLoss()
        }
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
    }

    /**
     * Tab 2 is the lock button and never switches content; for the others the position indexes
     * fragmentList and then picks which header row is visible.
     */
    override fun onTabItemSelect(position: Int) {
        //判断position与fragmentList的长度
        if (position == 2) return
        if (position < fragmentList.size) {
            //获取要展示的fragment
            val target = fragmentList.get(position)
            //显示该fragment
            switchFragment(target)
            // Tab 1 uses the toolbar header; tabs 0, 3 and 4 use the title header.
            when (position) {

                1 -> {
                    findViewById<LinearLayout>(R.id.ll_toolbar).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_title).visibility = View.GONE
                }
                3, 0, 4 -> {
                    findViewById<LinearLayout>(R.id.ll_title).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_toolbar).visibility = View.GONE

                }
                else -> {

                }
            }
        }
    }

    /**
     * Holds the tab fragments by position; filled once in initFragment.
     */
    private val fragmentList: ArrayList<Fragment> by lazy {
        ArrayList<Fragment>()
    }

    /**
     * Two presses within 1000 ms send the task to the background instead of finishing the
     * activity.
     */
    override fun onBackPressed() {
        val second = System.currentTimeMillis()
        // For example, a press at 5000 ms with firstTime 0 shows the hint and stores 5000; a press
        // at 5600 ms is 600 ms later, so the app moves to the back.
        if ((second - firstTime) > 1000L) {
            com.syvara.core.utils.ToastUtils.showToast(this, "再按一次退出")
            firstTime = second
        } else {
            try {
                com.syvara.core.utils.ToastUtils.cancelToast()
                moveTaskToBack(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val homeFragment: HomeFragment by lazy {
        HomeFragment()
    }
    private val toolsFragment: ToolsFragment by lazy {
        ToolsFragment()
    }
    private val meFragment: MeFragment by lazy {
        MeFragment()
    }
    private val houseConditionFragment: HouseconditionFragment by lazy {
        HouseconditionFragment()
    }

    /**
     * Address and task id of the lock last tapped; used when the secret-key reply builds the
     * unlock intent.
     */
    private var address = ""
    private var taskId = ""

    override fun onPause() {
        super.onPause()
        downManger.onPause()
    }

    /**
     * Resumes the download manager and clears the launcher badge count each time the screen comes
     * to the front.
     */
    override fun onResume() {
        super.onResume()
        downManger.resume()
        BadgeUtils.setCount(0, this)
    }

    /**
     * Only RESULT_OK results are handled; cancelled or failed results are ignored in every case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // 扫码结果
            if (requestCode == 1234) {
                // The scanned text must be non-empty, and the role chosen before scanning must
                // still be set, or a toast is shown and nothing opens.
                var result = data?.getStringExtra("scan_result");

                if(result.isNullOrEmpty()){
                    ToastUtils.showShort("二位码内容为空，请扫正确的二维码")
                    return
                }

                if(selectedRoleCode.isNullOrEmpty()){
                    ToastUtils.showShort("roleCode == null")
                    return
                }
                if(selectedRoleId.isNullOrEmpty()){
                    ToastUtils.showShort("roleId == null")
                    return
                }

                // Opens the station page with the scanned key and the chosen role as query
                // parameters.
                IntentUtils.loadWeb("/appMansion/scan/station?key=${result}&roleCode=${selectedRoleCode}&roleId=${selectedRoleId}&pageType=placeOrder")


            } else {
                // Other results go to these two fragments directly, whatever request code they
                // carry.
                meFragment.onActivityResult(requestCode, resultCode, data)
                homeFragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Unregisters from EventBus and cancels the download manager.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        downManger.cancel()
    }

    /**
     * Does not call super, so nothing is written into outState by this activity.
     */
    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Opens the drawer on the right edge, where initView placed NavigationFragment.
     */
    override fun openRightDrawer() {
        findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(Gravity.RIGHT)
    }

    /**
     * Locks only the right drawer closed; unLockRightDrawer returns it to the default mode.
     */
    override fun lockRightDrawer() {
        findViewById<DrawerLayout>(R.id.drawer_layout)
            .setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT)
    }

    override fun isRightDrawerOpen(): Boolean {
        return findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(Gravity.RIGHT)
    }

    override fun closeRightDrawer() {
        return findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.RIGHT)
    }


    override fun unLockRightDrawer() {
        findViewById<DrawerLayout>(R.id.drawer_layout)
            .setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED, Gravity.RIGHT)
    }

    /**
     * Both binding hooks do nothing here.
     */
    override fun bindRightDrawerLayout(contentView: View) {}
    override fun unbindRightDrawerLayout(contentView: View) {}
    /**
     * Placed in the right drawer in initView; the drawer listener in initData calls its
     * hintAllFragment on close.
     */
    private val mNavigationFragment: NavigationFragment by lazy {
        NavigationFragment()
    }
}
