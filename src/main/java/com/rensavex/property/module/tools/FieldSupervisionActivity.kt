/*
 * Shows a Baidu map with the user's live position and compass heading, plus a marker for each
 * worker position the view model delivers. onCreate starts the orientation sensor and asks the
 * view model for positions. subscribeLiveData passes each successful result to initPosition, which
 * adds markers and then swaps in avatars through MySimpleTarget. initView sets up the map and,
 * once location permission is granted, openLocation starts a LocationClient whose listener shares
 * mCurrentLat, mCurrentLon, mCurrentAccracy and myLocationData with onSensorChanged. mMapView is
 * lateinit and only set in initMap, so the lifecycle overrides that call it depend on initView
 * having run first.
 */
package com.rensavex.property.module.tools

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.reflect.TypeToken
import com.rensavex.property.R
import com.rensavex.property.base.MyBaseActivity
import com.rensavex.property.data.bean.MyPosition
import com.rensavex.property.module.audio.VoiceChatCallActivity
import com.rensavex.property.module.tools.map.ControlPointInfoWindow
import com.rensavex.property.module.tools.model.FieldSupervisionViewModel
import com.rensavex.property.utils.PermissionsUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.activity_field_supervision.*
import org.jetbrains.anko.startActivity
import java.lang.ref.WeakReference

class FieldSupervisionActivity : MyBaseActivity(), SensorEventListener {

    /**
     * Lazy, so the system service is looked up on first use in onCreate rather than while the
     * activity object is being constructed.
     */
    private val mSensorManager by lazy { getSystemService(Context.SENSOR_SERVICE) as SensorManager }
    private lateinit var mMapView: MapView
    /**
     * Cleared after the first location fix so the camera zooms to the user only once; later fixes
     * only move the location dot.
     */
    protected var isFirstLoc = true
    private val mViewModel: FieldSupervisionViewModel by lazy { ViewModelProvider(this).get(FieldSupervisionViewModel::class.java) }
    /**
     * Stays null unless location permission is granted and openLocation runs, which is why
     * onDestroy uses ?. on it.
     */
    private var locationClient: LocationClient? = null
    override fun getLayoutId() = R.layout.activity_field_supervision
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and only unregistered in onDestroy, so heading updates keep arriving
        // while the activity is stopped.
        mSensorManager.registerListener(this,
            mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
            SensorManager.SENSOR_DELAY_UI)
        // The answer comes back through the LiveData observed in subscribeLiveData, which turns it
        // into markers.
        mViewModel.getMyPositions("")
    }

    override fun initView() {
        titleBar?.setTitle("现场监督")
        initMap()
    }

    override fun registerListener() {
        // 地图点击监听
        map_view.map.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(point: LatLng) {
                // 点击地图一个没有marker的位置，隐藏infowindow
                map_view.map.hideInfoWindow()
            }

            override fun onMapPoiClick(poi: MapPoi) {

            }
        })

        map_view.map.setOnMarkerClickListener {
            if (showMarkerInfoWindow(it)) {

            }
            // Returning true tells the map the marker tap was handled.
            true
        }
    }

    /**
     * Hides the current window first, so at most one window shows at a time. Returns true when the
     * marker already had a window and it was reshown, false when a new ControlPointInfoWindow had
     * to be built.
     */
    private fun showMarkerInfoWindow(marker: Marker): Boolean {
        // 已有infoWindow时直接显示
        if (marker.infoWindow != null) {
            map_view.map.hideInfoWindow()
            marker.showInfoWindow(marker.infoWindow)
            return true
        }
        // 正常显示infowindow
        val myPosition = marker.extraInfo?.getSerializable("data") as MyPosition
        map_view.map.hideInfoWindow()
        val controlPoint =ControlPointInfoWindow(this, marker,myPosition)
        // The call button asks for microphone permission through PermissionsUtil and opens
        // VoiceChatCallActivity only when it is granted; a denial does nothing.
        controlPoint.setListener(object : ControlPointInfoWindow.OnInfoWindowClickListener {
            override fun onClickCall() {
                // 检测麦克风权限
                PermissionsUtil.requestPermissions(
                    arrayOf("MICROPHONE"),
                    object : PermissionsUtil.ICallback {
                        override fun onGranted() {
                            // 跳转
                            startActivity<VoiceChatCallActivity>()
                        }

                        override fun onDenied() {
                        }
                    }
                )
            }

        })
        marker.showInfoWindow(controlPoint)

        return false
    }



    override fun initData() {
        val json = "[\n    {\n      \"longitude\": \"116.51552598276\",\n      \"latitude\": \"39.919568629868\"\n    },\n    {\n      \"longitude\": \"116.51534424509\",\n      \"latitude\": \"39.919300773208\"\n    },\n    {\n      \"longitude\": \"116.51539705456\",\n      \"latitude\": \"39.919180890458\"\n    },\n    {\n      \"longitude\": \"116.51539229988\",\n      \"latitude\": \"39.919037650712\"\n    },\n    {\n      \"longitude\": \"116.51533132047\",\n      \"latitude\": \"39.918887338657\"\n    },\n    {\n      \"longitude\": \"116.5153559724\",\n      \"latitude\": \"39.918822498975\"\n    },\n    {\n      \"longitude\": \"116.51523528418\",\n      \"latitude\": \"39.91863008916\"\n    },\n    {\n      \"longitude\": \"116.51534305793\",\n      \"latitude\": \"39.918404185215\"\n    },\n    {\n      \"longitude\": \"116.51546067717\",\n      \"latitude\": \"39.918379868256\"\n    },\n    {\n      \"longitude\": \"116.51566230707\",\n      \"latitude\": \"39.91844965582\"\n    },\n    {\n      \"longitude\": \"116.51577639243\",\n      \"latitude\": \"39.91846215654\"\n    },\n    {\n      \"longitude\": \"116.51609111164\",\n      \"latitude\": \"39.918472486717\"\n    },\n    {\n      \"longitude\": \"116.51646836239\",\n      \"latitude\": \"39.91843801649\"\n    },\n    {\n      \"longitude\": \"116.51701299531\",\n      \"latitude\": \"39.91849627959\"\n    },\n    {\n      \"longitude\": \"116.51712378494\",\n      \"latitude\": \"39.918626864252\"\n    },\n    {\n      \"longitude\": \"116.51704418801\",\n      \"latitude\": \"39.918724895725\"\n    },\n    {\n      \"longitude\": \"116.51696317285\",\n      \"latitude\": \"39.918909421207\"\n    },\n    {\n      \"longitude\": \"116.51701739039\",\n      \"latitude\": \"39.919096203443\"\n    },\n    {\n      \"longitude\": \"116.51695442691\",\n      \"latitude\": \"39.919374177038\"\n    },\n    {\n      \"longitude\": \"116.5168450647\",\n      \"latitude\": \"39.919500141108\"\n    }\n  ]"
        val myPositionList:List<MyPosition> = GsonUtils.fromJson(json, object : TypeToken<List<MyPosition>>() {}.type)
    }

    /**
     * Each position gets its own freshly inflated marker layout, because fromView turns the view's
     * current contents into the icon. The first icon shows only the name; the avatar is added
     * later, asynchronously.
     */
    private fun initPosition(myPositions: List<MyPosition>) {
        for (e in myPositions) {
            val view: View = View.inflate(this, R.layout.marker_field_supervision, null)
            // LatLng takes latitude first, then longitude.
            val point: LatLng = LatLng(e.latitude, e.longitude)
            val option: MarkerOptions = MarkerOptions().run {
                // 坐标必选
                position(point)
                // 设置是否当前拖拽的点
                draggable(false)
                // 额外数据
                val bundle: Bundle = Bundle()
                // Kept with the marker so a tap can rebuild the info window from the same position
                // object.
                bundle.putSerializable("data", e)
                extraInfo(bundle)

                view.findViewById<CircleImageView>(R.id.avatarIv)
                // 覆盖物上的文字
                val markerName: TextView = view.findViewById<TextView>(com.syvara.twlib.R.id.tv_name) as TextView
                markerName.text = e.workerName
                val bitmapDiscriptor: BitmapDescriptor = BitmapDescriptorFactory.fromView(view)
                icon(bitmapDiscriptor)
                // 设置是否可见
                visible(true)
                // 设置覆盖物的锚点
                anchor(0.5f, 0.5f)
            }
            // addOverlay returns a general Overlay; it is cast to Marker because the options
            // passed in are MarkerOptions.
            val marker: Marker = (map_view.map.addOverlay(option) as Marker)
            // 更换图片
            Glide.with(this).load(e.avatarUrl).into(MySimpleTarget(this, marker, e.workerName))
        }


    }

    private fun initMap() {
        // Sets the lateinit field before the permission request, so it is ready before
        // openLocation or any lifecycle method uses it.
        mMapView = map_view as MapView
        checkLocationPermission()
    }

    /**
     * A Glide target that redraws a marker's icon once its avatar arrives. Both the activity and
     * the marker are held weakly, so a pending load does not keep them alive. If either has been
     * collected, the update is skipped.
     */
    class MySimpleTarget
        (activity: Activity, marker: Marker, val userName: String) : SimpleTarget<Drawable>() {
        private val activityWeak = WeakReference<Activity>(activity)
        private val markerWeak = WeakReference<Marker>(marker)

        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            val activity = activityWeak.get()
            if (activity != null) {
                // Inflates a new layout because the one used in initPosition is not passed here,
                // which is why the name is set again from userName.
                val view: View = View.inflate(activity, R.layout.marker_field_supervision, null)
                // 内容1:头像
                val imageView = view.findViewById<CircleImageView>(R.id.avatarIv)
                // 更换头像
                imageView.setImageDrawable(resource)
                // 内容2:名字
                val markerName = view.findViewById<TextView>(com.syvara.twlib.R.id.tv_name)
                markerName.text = userName
                // 更新
                val marker = markerWeak.get()
                if (marker != null) {
                    marker.icon = BitmapDescriptorFactory.fromView(view)
                }

            }
        }

    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * Index DATA_X holds the azimuth in degrees. The location data is only rebuilt when the
     * heading moved more than 1 degree since the previous event. For example, a change from 90.0
     * to 90.6 is skipped, while a change from 90.0 to 91.5 sets the direction to 91. It reuses the
     * latest position and accuracy stored by MyLocationListener.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return
        val x = event.values[SensorManager.DATA_X].toDouble()
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = x.toInt()
            myLocationData = MyLocationData.Builder()
                .accuracy(mCurrentAccracy) // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(mCurrentDirection.toFloat()).latitude(mCurrentLat)
                .longitude(mCurrentLon).build()
            mMapView.map.setMyLocationData(myLocationData)
        }
        lastX = x
    }

    /**
     * The location listener writes the position and accuracy fields and the sensor writes this
     * direction. Each side rebuilds myLocationData from all of them, so the dot always combines
     * the latest values from both.
     */
    private var mCurrentDirection = 0
    private var mCurrentLat = 0.0
    private var mCurrentLon = 0.0
    private var mCurrentAccracy: Float = 0.toFloat()
    protected var myLocationData: MyLocationData? = null


    /**
     * RxPermissions emits a single true only when both permissions are granted; otherwise location
     * is never started and the map shows no location layer.
     */
    private fun checkLocationPermission() {
        // 检测定位权限
        RxPermissions(this).request(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
            .subscribe {
                if (it) {
                    openLocation()
                }
            }
    }

    /**
     * The map view's resume and pause are tied to onStart and onStop rather than onResume and
     * onPause.
     */
    override fun onStart() {
        super.onStart()
        mMapView.onResume()
    }

    override fun onStop() {
        super.onStop()
        mMapView.onPause()
    }

    /**
     * The sensor, location updates and location layer are shut down before mMapView.onDestroy,
     * since the line before it still uses the map.
     */
    override fun onDestroy() {
        super.onDestroy()
        mSensorManager.unregisterListener(this)
        locationClient?.stop()
        mMapView.map.isMyLocationEnabled = false
        mMapView.onDestroy()
    }


    /**
     * The NORMAL mode keeps the camera still while the dot moves. true turns on the direction
     * arrow, null keeps the default icon, and the two 0 colours leave the accuracy circle
     * transparent.
     */
    private fun openLocation() {
        //开启地图的定位图层
        mMapView.map.isMyLocationEnabled = true
        // 自类设置属性
        val config: MyLocationConfiguration =
            MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL,
                true,
                null,
                0,
                0
            )
        mMapView.map.setMyLocationConfiguration(config)

        //定位初始化
        locationClient = LocationClient(this).apply {
            // 设置是否打开gps
            val option = LocationClientOption()
            // GPS is enabled and coordinates come in bd09ll, the type the Baidu map uses. A 1000
            // ms scan span requests a fix about once a second.
            option.isOpenGps = true
            option.setCoorType("bd09ll")
            option.setScanSpan(1000)
            setLocOption(option)
            // The listener gets only a weak reference to the map view, so it stops drawing once
            // the view has been collected.
            registerLocationListener(
                MyLocationListener(
                    WeakReference<MapView>(
                        mMapView
                    )
                )
            )
        }
        locationClient?.start()
    }

    private var lastX = 0.0



    /**
     * An inner class, so it can write the activity's shared location fields directly.
     */
    inner class MyLocationListener(var mapView: WeakReference<MapView>) :
        BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            if (location != null && mapView.get() != null) {
                //mapView 销毁后不在处理新接收的位置
                mCurrentLat = location.latitude
                mCurrentLon = location.longitude
                mCurrentAccracy = location.radius
                myLocationData =
                    MyLocationData.Builder()
                        .accuracy(location.radius) // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(mCurrentDirection.toFloat()).latitude(location.latitude)
                        .longitude(location.longitude).build()
                mapView.get()?.map?.setMyLocationData(myLocationData)
                // Only the first fix moves the camera, centring on the user at zoom level 19.
                if (isFirstLoc) {
                    isFirstLoc = false
                    val ll: LatLng = LatLng(location.latitude, location.longitude)
                    val builder: MapStatus.Builder = MapStatus.Builder()
                    builder.zoom(19.0f)
                    builder.target(ll)
                    mapView.get()?.map?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
                }
            }
        }

    }

    /**
     * 将地图中心移到当前定位位置
     */
    protected fun centerToMyLocation() {
        if (myLocationData != null) {
            val latitude = myLocationData!!.latitude
            val longitude = myLocationData!!.longitude
            var ll = LatLng(latitude, longitude)
            val builder = MapStatus.Builder()
            builder.target(ll)
            mMapView.map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        }
    }


    override fun subscribeLiveData() {
        super.subscribeLiveData()
        // Only successful results place markers; failed results are ignored.
        mViewModel.getMyPosition().observe(this, Observer {
            if (it.isSuccess) {
                var myPositionList = it.data.properties
                initPosition(myPositionList)
            }
        })
    }
}
