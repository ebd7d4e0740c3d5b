/*
 * Wraps the Baidu LBS trace SDK in one process-wide instance that starts, pauses and stops
 * location tracing and queries stored tracks and distances. initTrace must run before the trace
 * calls: it stores the TraceCallBack and registers traceListener on the lazily built
 * LBSTraceClient, and that listener relays each service event to the callback. The start, pause,
 * resume and stop methods all act on the same lazily built Trace. The two query methods build a
 * request from TraceConstants and the caller's time range and pass only non-null responses to the
 * caller's callback.
 */
package com.fennolia.base.location.trace

import com.baidu.trace.LBSTraceClient
import com.baidu.trace.Trace
import com.baidu.trace.api.track.DistanceRequest
import com.baidu.trace.api.track.DistanceResponse
import com.baidu.trace.api.track.HistoryTrackRequest
import com.baidu.trace.api.track.HistoryTrackResponse
import com.baidu.trace.api.track.OnTrackListener
import com.baidu.trace.api.track.SupplementMode
import com.baidu.trace.model.OnTraceListener
import com.baidu.trace.model.ProcessOption
import com.baidu.trace.model.PushMessage
import com.baidu.trace.model.TransportMode
import com.syvara.core.app.LibraryConfig

class TraceClient private constructor(){

    companion object {
        @Volatile
        private var instance: TraceClient? = null

        fun getInstance(): TraceClient {
            return instance ?: synchronized(this) {
                instance ?: TraceClient().apply {
                    instance = this
                }
            }
        }
    }

    /**
     * Receives every relayed service event; it is set by initTrace, and while it is null the
     * listener's safe calls drop events silently.
     */
    var traceCallback: TraceCallBack? = null

    /**
     * 轨迹初始化
     *
     * serviceId	是	long	轨迹服务ID
     * entityName	是	String	Entity标识
     * needObjectStorage	否	boolean	是否需要对象存储服务
     */
    private val trace by lazy { Trace(TraceConstants.SERVICE_ID,TraceConstants.ENTITY_NAME) }


    /**
     * traceClient实例化
     */
    private val traceClient by lazy { LBSTraceClient(LibraryConfig.getInstance().getAppContext()) }

    /**
     * 初始化轨迹监听
     */
    private val traceListener by lazy {
        // Each override relays an SDK event to traceCallback and turns a null message into an
        // empty string, so the callback's non-null String parameters always hold; the
        // object-storage init event is not relayed.
        object :OnTraceListener{
            override fun onBindServiceCallback(status: Int, message: String?) {
                traceCallback?.bindTraceService(status, message ?: "")
            }

            override fun onInitBOSCallback(status: Int, message: String?) {

            }

            override fun onStartTraceCallback(status: Int, message: String?) {
                traceCallback?.startTrace(status,message ?: "")
            }

            override fun onStartGatherCallback(status: Int, message: String?) {
                traceCallback?.startGather(status,message ?: "")
            }

            override fun onStopTraceCallback(status: Int, message: String?) {
                traceCallback?.stopTrace(status, message ?: "")
            }

            override fun onStopGatherCallback(status: Int, message: String?) {
                traceCallback?.stopGather(status,message ?: "")
            }

            /**
             * A push with a null message is dropped, because tracePush takes a non-null
             * PushMessage.
             */
            override fun onPushCallback(messageNo: Byte, message: PushMessage?) {
                if(null == message){
                    return
                }
                traceCallback?.tracePush(messageNo,message)
            }

        }
    }

    /**
     * 轨迹初始化
     */
    fun initTrace(traceCallBack: TraceCallBack){
        // The callback is stored before the listener is registered, so the first lazy access to
        // traceListener already has a target to relay to.
        this.traceCallback = traceCallBack
        traceClient.setOnTraceListener(traceListener)
    }

    /**
     * 设置轨迹上传间隔
     * gatherInterval 采集周期
     * packINterval 打包回传周期
     */
    fun traceInterval(gatherInterval: Int, packINterval: Int){
        // Both values go straight to the SDK: the first sets how often points are gathered, and
        // the second sets how often they are packed and uploaded.
        traceClient.setInterval(gatherInterval, packINterval)
    }



    /**
     * 开始轨迹上传
     */
    fun startTrace(){
        // Starts the trace service and then starts gathering, both on the shared trace and with no
        // per-call listener.
        traceClient.startTrace(trace,null);
        traceClient.startGather(null);
    }

    /**
     * 关闭轨迹上传
     */
    fun stopTrace(){
        // Only stopTrace is called; there is no explicit stopGather here.
        traceClient.stopTrace(trace,null);
    }

    /**
     * 恢复轨迹上传
     */
    fun resumeTrace(){
        // Resume and pause only toggle gathering and leave the service started by startTrace
        // running.
        traceClient.startGather(null)
    }

    /**
     * 暂停轨迹上传
     */
    fun pauseTrace(){
        traceClient.stopGather(null);
    }

    /**
     * 轨迹查询
     */
    fun queryTrace(tag: Int, startTIme: Long,endTIme: Long,callBack: TraceHistoryCallBack){
        //轨迹查询
        val request = HistoryTrackRequest(tag, TraceConstants.SERVICE_ID, TraceConstants.ENTITY_NAME)

        request.startTime = startTIme
        request.endTime = endTIme

        traceClient.queryHistoryTrack(request,object : OnTrackListener(){
            override fun onHistoryTrackCallback(response: HistoryTrackResponse?) {
                super.onHistoryTrackCallback(response)
                // A null response ends the call and historyTrace is never invoked, so the caller
                // gets no signal at all.
                if(null == response){
                    return
                }
                callBack.historyTrace(response)
            }
        })
    }

    /**
     * 查询历史里程
     */
    fun queryDistance(tag: Int, startTIme: Long,endTIme: Long,mode: TransportMode,callBack: TraceDistanceCallBack){
        val request = DistanceRequest(tag,TraceConstants.SERVICE_ID, TraceConstants.ENTITY_NAME)

        request.startTime = startTIme
        request.endTime = endTIme

        // Asks for processed results: denoising and map matching, tuned to the caller's transport
        // mode.
        request.isProcessed = true

        val option = ProcessOption()
        option.isNeedDenoise = true
        option.isNeedMapMatch = true
        option.setTransportMode(mode)

        request.processOption = option

        // The initial value is always replaced by the when below; for example,
        // TransportMode.driving becomes SupplementMode.driving, and any mode other than riding,
        // walking or driving becomes no_supplement.
        var supplementMode: SupplementMode? = SupplementMode.no_supplement
        supplementMode = when (mode) {
            TransportMode.riding -> {
                SupplementMode.riding
            }
            TransportMode.walking -> {
                SupplementMode.walking
            }
            TransportMode.driving -> {
                SupplementMode.driving
            }
            else -> {
                SupplementMode.no_supplement
            }
        }

        request.supplementMode = supplementMode

        traceClient.queryDistance(request,object : OnTrackListener(){
            override fun onDistanceCallback(response: DistanceResponse?) {
                super.onDistanceCallback(response)
                // A null response is dropped just as in queryTrace, and distanceTrace is not
                // called.
                if(null == response){
                    return
                }
                callBack.distanceTrace(response)
            }
        })
    }

    /**
     * Implemented by callers of initTrace; each method matches one relayed listener event and
     * takes the SDK status code together with a message that is never null.
     */
    interface TraceCallBack{

        fun bindTraceService(status: Int, message: String)

        /**
         * @param status   错误码
         * @param message  失败描述
         */
        fun startTrace(status: Int, message: String)
        /**
         * @param status   错误码
         * @param message  失败描述
         */
        fun startGather(status: Int, message: String)
        /**
         * @param status   错误码
         * @param message  失败描述
         */
        fun stopTrace(status: Int, message: String)

        fun stopGather(status: Int, message: String)


        fun tracePush(messageNo: Byte, message: PushMessage)
    }

    /**
     * Called with the history response only when the SDK returns a non-null one.
     */
    interface TraceHistoryCallBack{

        fun historyTrace(traceResponse: HistoryTrackResponse)

    }

    interface TraceDistanceCallBack{

        fun distanceTrace(distanceResponse: DistanceResponse)
    }
}
