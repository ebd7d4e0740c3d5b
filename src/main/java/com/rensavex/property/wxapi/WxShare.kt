/*
 * Builds WeChat share requests for text, images, music, video, web links and mini programs, and
 * passes each one to the WeChat OpenSDK through a single IWXAPI instance that is created and
 * registered when the object is constructed. Each share method fills a WXMediaMessage, often
 * through getWXMediaMessage for the title, description and scaled thumbnail, and then calls
 * shareToWX. shareToWX checks that WeChat is installed, stamps a transaction id from
 * buildTransaction and picks the scene from the isNotToFriend flag. Methods that load a picture
 * from a URL read it on a new background thread, so for them shareToWX is called from that thread.
 * bmpToByteArray encodes thumbnails as PNG and recycles the bitmap it encodes.
 */
package com.rensavex.property.wxapi

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.syvara.core.utils.ToastUtils
import com.rensavex.property.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXMusicObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.net.URL
import kotlin.concurrent.thread

class WxShare(val context: Context) {
    private var toFriend = 0                //发送到好友
    private val toFriendCircle = 1          //分享到朋友圈

    /**
     * The third argument, false, turns off the SDK's signature check when the handle is created.
     */
    private val api: IWXAPI = WXAPIFactory.createWXAPI(context, WX_APP_ID, false)     //直接创建WXAPI的实例

    /**
     * Returns the already registered handle, so other code can use the same SDK instance instead
     * of creating its own.
     */
    fun getApi(): IWXAPI {
        return api
    }

    companion object {
        private const val WX_APP_ID = "YOUR_WX_APP_ID"
    }

    init {
        // Because this runs at construction, the app id is registered before any share method can
        // reach api.sendReq.
        api.registerApp(WX_APP_ID)                               //注册到微信
    }

    /**
     * 检测是否安装微信
     */
    val isWXAppInstalled: Boolean
        get() = api.isWXAppInstalled


    /**
     * 分享内容为文字
     *
     * @param text 分享文字内容
     */
    fun shareText(text: String, isNotToFriend: Boolean) {
        //初始化一个WXTextObject对象
        val textObj = WXTextObject()
        // The same text also becomes the message description, so it is sent both in the media
        // object and in the caption field.
        textObj.text = text
        //用WXTextObject对象初始化一个WXMediaMessage对象
        val mediaMessage = WXMediaMessage()
        mediaMessage.mediaObject = textObj
        mediaMessage.description = text
        shareToWX("text", mediaMessage, isNotToFriend)
    }

    /**
     * 分享内容为图片（从网络获取图片资源示例）
     *
     * @param picturePath 图片url
     */
    fun shareImage(picturePath: String, isNotToFriend: Boolean) {
        // The URL stream is read synchronously, so the work runs on its own thread. If decoding
        // yields null, the thread just ends and nothing is shared. IOExceptions are printed and
        // swallowed, so the caller gets no result either way.
        thread {
            try {
                val url = URL(picturePath)
                val bmp = url.openStream().use { BitmapFactory.decodeStream(it) } ?: return@thread
                val imgObj = WXImageObject(bmp)
                val msg = WXMediaMessage()
                msg.mediaObject = imgObj
                // The full bitmap goes into the image object. A 150x150 scaled copy becomes the
                // thumbnail, and bmpToByteArray PNG-encodes and then recycles that copy.
                val thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true)
                msg.thumbData = bmpToByteArray(thumbBmp, true)
                shareToWX("img", msg, isNotToFriend)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 分享内容为图片
     *
     * @param picturePath 图片url
     */
    fun shareImage(title: String, desc: String, picturePath: String, isNotToFriend: Boolean) {
        // Same download and thumbnail flow as the two-argument overload, except that title and
        // description are also set on the message.
        thread {
            val url = URL(picturePath)
            val bmp = url.openStream().use { BitmapFactory.decodeStream(it) }
            val imgObj = WXImageObject(bmp)
            val msg = WXMediaMessage()
            msg.title = title
            msg.description = desc
            msg.mediaObject = imgObj
            val thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true)
            msg.thumbData = bmpToByteArray(thumbBmp, true)
            shareToWX("img", msg, isNotToFriend)
        }
    }

    /**
     * 分享内容为图片
     *
     * @param bitmap 图片
     */
    @JvmOverloads
    fun shareImage(bitmap: Bitmap, isNotToFriend: Boolean, isNotRecycle: Boolean = true) {
        val imgObj = WXImageObject(bitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj
        val thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true)
        // The 150x150 thumbnail is taken before this point. With the default isNotRecycle = true,
        // the caller's bitmap is recycled here, so the caller must not use it after the call.
        if (isNotRecycle) {
            bitmap.recycle()
        }
        msg.thumbData = bmpToByteArray(thumbBmp, true)  //设置缩略图
        shareToWX("img", msg, isNotToFriend)
    }


    /**
     * 分享音乐
     *
     * @param musicUrl 音乐的跳转地址url
     */
    fun shareMusic(title: String, description: String, musicUrl: String, picturePath: String, isNotToFriend: Boolean) {
        val music = WXMusicObject()
        music.musicUrl = musicUrl
        // The picture is a local file decoded on the calling thread. If decodeFile returns null,
        // getWXMediaMessage sends the music message without a thumbnail.
        val bmp = BitmapFactory.decodeFile(picturePath)

        shareToWX("music", getWXMediaMessage(title, description, music, bmp), isNotToFriend)
    }

    /**
     * 分享视频
     */
    fun shareVideo(title: String, description: String, viedoUrl: String, picturePath: String, isNotToFriend: Boolean) {
        thread {
            val videoObject = WXVideoObject()
            videoObject.videoUrl = viedoUrl
            try {
                // On an IOException the error is printed and the video is not shared. A null
                // decode still shares the video, just without a thumbnail.
                val url = URL(picturePath)
                val bmp = url.openStream().use { BitmapFactory.decodeStream(it) }
                val msg = getWXMediaMessage(title, description, videoObject, bmp)
                shareToWX("video", msg, isNotToFriend)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

    }

    /**
     * 分享url
     *
     * @param shareUrl 要分享的url
     */
    fun shareUrl(title: String, description: String, shareUrl: String, picturePath: String, isNotToFriend: Boolean) {
        thread {
            val webObj = WXWebpageObject()
            webObj.webpageUrl = shareUrl
            // If the remote image can't be read, the link is shared without a thumbnail.
            try {
                // An empty picturePath uses the app's launcher icon instead of a download. A
                // failed decode gives null, which getWXMediaMessage treats as no thumbnail.
                val bmp: Bitmap?
                if (picturePath.isEmpty()) {
                    bmp = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
                } else {
                    val url = URL(picturePath)
                    bmp = url.openStream().use { BitmapFactory.decodeStream(it) }
                }
                val msg = getWXMediaMessage(title, description, webObj, bmp)
                shareToWX("webpage", msg, isNotToFriend)
            } catch (e: IOException) {
                shareToWX("webpage", getWXMediaMessage(title, description, webObj, null), isNotToFriend)
            }
        }
    }

    /**
     * 分享小程序
     *
     * @param path 小程序路径
     */
    fun shareMiniApp(title: String, path: String, description: String, picturePath: String) {
        thread {
            val miniProgramObj = WXMiniProgramObject()
            miniProgramObj.webpageUrl = path            // 兼容低版本的网页链接
            miniProgramObj.miniprogramType = 0
            miniProgramObj.userName = "YOUR_MINI_PROGRAM_USERNAME" // 小程序
            miniProgramObj.path = path //小程序路径
            BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
            var thumbBmp: Bitmap? = null
            // Any exception here, not only an IOException, falls back to the launcher icon.
            try {
                if (picturePath.isEmpty()) {
                    thumbBmp = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
                } else {
                    val url = URL(picturePath)
                    thumbBmp = url.openStream().use { BitmapFactory.decodeStream(it) }
                }
            } catch (e: Exception) {
                thumbBmp = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
            }
            val msg = WXMediaMessage()
            msg.mediaObject = miniProgramObj
            //小程序消息title
            msg.title = title
            //小程序消息desc
            msg.description = description
            if (null != thumbBmp) {
                //小程序消息封面图片
                val miniThumbBmp = Bitmap.createScaledBitmap(thumbBmp, 100, 100, true)
                // The source bitmap is recycled once the 100x100 copy exists, and bmpToByteArray
                // then encodes and recycles that copy.
                thumbBmp.recycle()
                msg.thumbData = bmpToByteArray(miniThumbBmp, true)
            }
            // The scene flag is fixed to false, so mini program cards always go to the friend
            // scene.
            shareToWX("miniProgram", msg, false)
        }
    }

    /**
     * Puts the media object, title and description into a new message. When bitmap is non-null, a
     * 100x100 scaled copy is PNG-encoded into thumbData. When bitmap is null, thumbData stays
     * unset.
     */
    internal fun getWXMediaMessage(title: String, description: String, mediaObject: WXMediaMessage.IMediaObject, bitmap: Bitmap?): WXMediaMessage {
        val msg = WXMediaMessage()
        msg.mediaObject = mediaObject
        msg.title = title
        msg.description = description
        if (null != bitmap) {
            val thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true)
            //添加缩略图
            msg.thumbData = bmpToByteArray(thumbBmp, true)
        }
        return msg
    }

    /**
     * Final step for every share method. If WeChat is missing, it shows a toast and returns. A
     * message with a thumbnail is dropped when the context is an Activity that has already been
     * destroyed, since many callers reach this point from a background thread after a download.
     */
    internal fun shareToWX(str: String, msg: WXMediaMessage, isNotToFriend: Boolean) {
        if (!isWXAppInstalled) {
            ToastUtils.showToast(context, "您的设备没有安装微信，无法完成分享")
            return
        }
        if (msg.thumbData != null && context is Activity && context.isDestroyed) {
            return
        }
        val req = SendMessageToWX.Req()
        // The type string only prefixes the id: "img" at millisecond time 123456 gives
        // "img123456".
        req.transaction = buildTransaction(str)
        req.message = msg
        // When isNotToFriend is true, the scene is toFriendCircle (1); when it is false, the scene
        // is toFriend (0).
        if (isNotToFriend) {
            req.scene = toFriendCircle
        } else {
            req.scene = toFriend
        }
        api.sendReq(req)
    }

    /**
     * A null type yields just the millisecond timestamp. Two calls with the same type in the same
     * millisecond get the same id.
     */
    private fun buildTransaction(type: String?): String {
        return if (type == null)
            System.currentTimeMillis().toString()
        else
            type + System.currentTimeMillis()
    }

    /**
     * PNG is lossless, so the quality value of 100 does not change the output. With needRecycle
     * set, the bitmap is unusable afterwards, so callers pass a scaled copy made only for
     * encoding.
     */
    internal fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }

        // The bytes are copied out before close(), which has no effect on a ByteArrayOutputStream
        // anyway.
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    private fun returnBitMap(url: String): Bitmap {
        var bitmap: Bitmap? = null
        Thread { //建立线程获取从URL处获取图片
            // The thread opens the connection with input enabled and decodes the response stream
            // into the captured bitmap variable.
            val connection = URL(url).openConnection()
            connection.doInput = true
            connection.connect()
            val inputStream = connection.getInputStream()
            bitmap = BitmapFactory.decodeStream(inputStream)

            inputStream.close()
        }.start()
        return bitmap!!

    }
}
