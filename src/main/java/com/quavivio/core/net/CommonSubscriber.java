/*
 * Turns each raw Retrofit response with a string body into a typed result and sends it to three
 * places: the subclass hooks, an optional LiveData and an optional IResultCallback. onNext accepts
 * only HTTP 200. It first parses the body as a BaseResponse<Object> to read the success flag, then
 * parses again into mType. mType comes from the subclass's generic argument unless a Type is
 * passed in. Failures from onStart, onNext and upstream errors all pass through onError or toFail,
 * so LiveData observers get null and callbacks get the message.
 */
package com.quavivio.core.net;

import android.accounts.NetworkErrorException;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;
import com.quavivio.core.net.base.BaseResponse;
import com.quavivio.core.net.callback.IResultCallback;
import com.quavivio.core.net.http.ApiException;
import com.quavivio.core.net.http.ExceptionEngine;

import io.reactivex.subscribers.ResourceSubscriber;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class CommonSubscriber<T> extends ResourceSubscriber<Response<String>> {
    private String TAG = "common_subscriber";
    private MutableLiveData<T> liveData;
    private IResultCallback<T> resultCallback;
    /**
     * This runs before any constructor body, so the reflected type is the default. For an
     * anonymous subclass such as new CommonSubscriber<User>(cb){}, this resolves to User. Only the
     * three-argument constructor can replace it, and only with a non-null type.
     */
    private Type mType = getSuperclassTypeParameter(getClass());

    /**
     * With neither LiveData nor callback set, results reach only the onSuccess and onFail
     * overrides.
     */
    public CommonSubscriber() {
    }

    public CommonSubscriber(MutableLiveData<T> d) {
        this(d, null);
    }

    public CommonSubscriber(IResultCallback<T> _resultCallback) {
        this(null, _resultCallback);
    }


    public CommonSubscriber(IResultCallback<T> _resultCallback, Type type) {
        this(null, _resultCallback, type);
    }

    public CommonSubscriber(Type type) {
        this(null, null, type);
    }

    public CommonSubscriber(MutableLiveData<T> d, IResultCallback<T> _resultCallback) {
        resultCallback = _resultCallback;
        liveData = d;
    }

    public CommonSubscriber(MutableLiveData<T> d, IResultCallback<T> _resultCallback, Type type) {
        resultCallback = _resultCallback;
        liveData = d;
        if (type != null) {
            mType = type;
        }
    }

    /*
     *
     * Returns the first parameterized type argument, or null if the superclass is not parameterized.
     */
    static Type getSuperclassTypeParameter(Class<?> subclass) {
        // Only the immediate superclass of the concrete class is read. A class that extends the
        // raw type yields a plain Class, which gives null.
        Type genericSuper = subclass.getGenericSuperclass();
        if (genericSuper instanceof Class) {
            // we can't do much with this
            return null;
        }else{
            ParameterizedType parameterized = (ParameterizedType) genericSuper;
            // Argument 0 is T. Canonicalizing gives Gson's own Type form, whose toString is what
            // onNext checks for type names.
            return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // super.onStart has already requested items. With no connection, a toast is shown, the
        // failure is sent through onError, and the subscription is cancelled. The isDisposed guard
        // skips this if the subscription was already cancelled.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_no_connected_hind);
            if (!isDisposed()) {
                onError(new NetworkErrorException("network no connected"));
                dispose();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("onError : " + e.toString());
        e.printStackTrace();

        // An ApiException already carries the message chosen by ExceptionEngine. Other exceptions
        // use their own message, which may be null.
        if (e instanceof ApiException) {
            toFail(null, ((ApiException) e).message);
        } else if (e instanceof SocketTimeoutException) {
            toFail(null, "网络异常");
        } else {
            toFail(null, e.getMessage());
        }


    }

    /**
     * Every result is delivered in onNext, so there is nothing to do on completion.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(Response<String> value) {
        int httpCode = value.code();
        // Any status other than 200 is mapped by ExceptionEngine, including other 2xx codes such
        // as 204. That call may show a toast or fire the invalid-login callback. The return skips
        // body parsing.
        if (httpCode != 200) {
            onError(ExceptionEngine.handleException(new HttpException(value)));
            return;
        }
        String dataStr = value.body();
        // This first parse only reads the success flag, the message and whether data is null. The
        // data is converted again below with mType.
        BaseResponse<Object> response = GsonUtils.fromJson(dataStr, new TypeToken<BaseResponse<Object>>() {
        }.getType());
        if (dataIsOk(response)) {
            Object obj = null;
            // When T is itself a response wrapper, for example mType BaseResponse<User>, its type
            // name contains the class name and the whole body is parsed as T.
            if (mType.toString().contains(BaseResponse.class.getSimpleName())) {
                obj = GsonUtils.fromJson(dataStr, mType);
            } else {

                // When data is null, obj stays null and success is still reported with a null
                // object.
                if (response.getData() != null) {  //空值剔除
                    try {
                        JSONObject jsonObject = new JSONObject(dataStr);
                        if (mType.toString().contains(String.class.getName())) {
                            // getString returns the raw text of the data field. A JSON object or
                            // array in data therefore reaches a String target as its JSON text.
                            obj = jsonObject.getString("data");
                        } else {
                            try {
                                // The data field's text is parsed a second time into mType. A
                                // parse failure is only logged, which leaves obj null.
                                obj = GsonUtils.fromJson(jsonObject.getString("data"), mType);
                            } catch (Exception e) {

                                Log.e(TAG, "onNext: " + e);
                                Log.e(TAG, "onNext: 解析异常");
                            }
                        }
                    } catch (JSONException e) {
                        // A body that is not a valid JSON object becomes a parse-error
                        // ApiException, with a toast, and is routed through onError to the fail
                        // outputs.
                        onError(ExceptionEngine.handleException(e));
                        e.printStackTrace();
                    }

                }
            }

            toSuccess(value, response, (T) obj);
        } else {
            // The message stays null when the body could not be parsed at all.
            String errorMsg = null;
            if (response != null) {
                errorMsg = response.getMessage();
            }
            toFail(response, errorMsg);
        }
    }


    /**
     * The subclass hook runs first, then the LiveData, then the callback. postValue hands the null
     * to the main thread, so this may run on any thread. The object argument is always null here.
     */
    private void toFail(BaseResponse<Object> response, String errorMsg) {
        onFail(response, errorMsg, null);
        if (liveData != null) {
            liveData.postValue(null);
        }
        if (resultCallback != null) {
            resultCallback.onFail(response, errorMsg, null);
        }
    }

    /**
     * The order matches toFail. postValue keeps only the latest value if several are posted before
     * the main thread runs.
     */
    private void toSuccess(Response<String> response, BaseResponse<Object> baseResponse, T object) {
        onSuccess(response, baseResponse, object);
        if (liveData != null) {
            liveData.postValue(object);
        }
        if (resultCallback != null) {
            resultCallback.onSuccess(response, baseResponse, object);
        }
    }

    /**
     * 业务错误回调
     *
     * @param message 错误信息
     */
    protected void onFail(BaseResponse Response, String message, T obj) {
    }

    /**
     * 数据正常返回回调
     *
     * @param _response 正常返回的响应体
     */
    protected void onSuccess(Response<String> _response, BaseResponse baseResponse, T object) {

    }

    /**
     * errorCode正常则返回true
     *
     * @param response 服务器响应的数据
     * @return true 正常
     */
    boolean dataIsOk(BaseResponse<?> response) {
        // A null response, from an empty or unparseable body, counts as a failure.
        return response != null && response.isSuccess();
    }

}
