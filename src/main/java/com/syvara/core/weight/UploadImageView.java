/*
 * A square image tile for picking and uploading images. It shows either a local file or a remote
 * URL through the shared image loader, and keeps the upload's URL, thumbnail, name and index for
 * the caller. A click on the tile or on its delete icon is sent to one registered callback, which
 * receives the tile itself. Static helpers scan a FlowLayout of tiles and report whether any tile
 * is loading or has failed.
 */
package com.syvara.core.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.syvara.core.R;
import com.syvara.core.app.LibraryConfig;
import com.syvara.core.app.net.base.IHttpConstant;
import com.syvara.core.utils.glide.ImageLoader;
import com.syvara.core.weight.flowlayout.FlowLayout;

public class UploadImageView extends RelativeLayout implements View.OnClickListener {

    /**
     * Filled from the inflated item layout, not created here. It is public, so callers can reach
     * it as well as through getImageView.
     */
    public ImageView iv_content;
    private ImageView iv_delete;
    private ImageView iv_retry;
    private ProgressBar pb_loading;
    /**
     * Kept exactly as passed to setImageUrl, without the base-URL prefix added for display.
     */
    public String imageUrl;
    public String imageThumbUrl;
    public String imageName;
    public String filePath;
    /**
     * An index that only the caller sets and reads; the tile does nothing with it.
     */
    private int position;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        String url = "file://" + filePath;
        ImageLoader.getInstance().display(url, getImageView());
    }

    public int getIndex() {
        return position;
    }

    public void setIndex(int index) {
        this.position = index;
    }

    /**
     * Reloads the image from the stored filePath.
     */
    public void updateView() {
        String url = "file://" + this.filePath;
        ImageLoader.getInstance().display(url, getImageView());
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        // Absolute http or https URLs are used unchanged. A relative path such as /img/a.png is
        // appended to IHttpConstant.BASE_URL. A null argument throws here, after the field has
        // already been assigned.
        String url = imageUrl.startsWith("https:") || imageUrl.startsWith("http:") ? imageUrl : IHttpConstant.BASE_URL + imageUrl;
        Context context = LibraryConfig.getInstance().getAppContext();
        // Uses the library's application context rather than the view's own context.
        ImageLoader.getInstance().display(context, url, getImageView(), 10);
    }

    public UploadImageView(Context context) {
        super(context);
        initialize(context);
    }

    public UploadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    public UploadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    private void initialize(Context context) {
        int imageSize = (int) context.getResources().getDimension(R.dimen.image_size);
        this.setClickable(true);
        this.setFocusable(true);
        // Gives the container the same id that onClick treats as a tile click, so a tap on the
        // tile body reaches onClickCallback.onClick.
        this.setId(R.id.iv_photo_show);
        this.setOnClickListener(this);
        // Starts as a square of the image_size dimension; setSize can replace this later.
        setLayoutParams(new RelativeLayout.LayoutParams(imageSize, imageSize));
        // Inflated without a parent and then added with addView, so the root of the item layout
        // becomes this layout's only child.
        View view = View.inflate(context, R.layout.item_image_upload, null);
        this.iv_content = (ImageView) view.findViewById(R.id.iv_photo_show);
        this.iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        // The delete icon reports to the same onClick; it is told apart by its id.
        this.iv_delete.setOnClickListener(this);
        addView(view);
    }

    public ImageView getImageView() {
        return iv_content;
    }

    /**
     * 事件监听器
     */
    public interface OnClickCallback {
        void onClick(UploadImageView view);

        void onDelete(UploadImageView view);
    }

    private OnClickCallback onClickCallback;

    public void setOnClickCallback(OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id. Any other id is ignored, as are all clicks while no
        // callback is set.
        int id = v.getId();
        if (id == R.id.iv_photo_show) {
            if (this.onClickCallback != null) {
                this.onClickCallback.onClick(this);
            }
        } else if (id == R.id.iv_delete) {
            if (this.onClickCallback != null) {
                this.onClickCallback.onDelete(this);
            }
        }
    }

    /**
     * 显示重试
     */
    public void showRetry() {
        // These indicator views may be null, so each one is checked before use.
        if (iv_retry != null) {
            iv_retry.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏重试
     */
    public void hideRetry() {
        if (iv_retry != null) {
            iv_retry.setVisibility(GONE);
        }
    }

    /**
     * 显示删除
     */
    public void showDelete() {
        iv_delete.setVisibility(VISIBLE);
    }

    /**
     * 隐藏删除
     */
    public void hideDelete() {
        iv_delete.setVisibility(GONE);
    }

    /**
     * 是否失败
     *
     * @return boolean
     */
    public boolean isFailed() {
        // Counts as failed only while the retry view exists and isShown, which also needs every
        // ancestor to be visible.
        return iv_retry != null && iv_retry.isShown();
    }

    /**
     * 是否正在加载
     *
     * @return boolean
     */
    public boolean isLoading() {
        return pb_loading != null && pb_loading.isShown();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageThumbUrl() {
        return imageThumbUrl;
    }

    public void setImageThumbUrl(String imageThumbUrl) {
        this.imageThumbUrl = imageThumbUrl;
    }

    /**
     * 设置大小
     *
     * @param size int
     */
    public void setSize(int size) {
        // Replaces the layout params with new RelativeLayout params, so any margins or rules set
        // before are lost.
        setLayoutParams(new RelativeLayout.LayoutParams(size, size));
    }

    /**
     * 是否正在上传
     *
     * @param flowLayout FlowLayout
     * @return boolean
     */
    public static boolean isUploading(FlowLayout flowLayout) {
        // Stops at the first loading tile. Children that are not UploadImageView are skipped, and
        // an empty layout gives false.
        boolean isLoading = false;
        for (int i = 0, count = flowLayout.getChildCount(); i < count; i++) {
            View view = flowLayout.getChildAt(i);
            if (view instanceof UploadImageView) {
                if (((UploadImageView) view).isLoading()) {
                    isLoading = true;
                    break;
                }
            }
        }
        return isLoading;
    }

    /**
     * 是否上传失败
     *
     * @param flowLayout FlowLayout
     * @return boolean
     */
    public static boolean isUploadFailed(FlowLayout flowLayout) {
        // Works like isUploading but tests isFailed, stopping at the first failed tile.
        boolean isFailed = false;
        for (int i = 0, count = flowLayout.getChildCount(); i < count; i++) {
            View view = flowLayout.getChildAt(i);
            if (view instanceof UploadImageView) {
                if (((UploadImageView) view).isFailed()) {
                    isFailed = true;
                    break;
                }
            }
        }
        return isFailed;
    }

}
