/*
 * Shows a swipeable full-screen gallery of image URLs read from the launching intent, with a
 * position counter. onCreate fills the shared images list first, then attaches the inner adapter,
 * which reads that list for its page count and for Glide loads. A page-change listener keeps the
 * counter in step with swipes. Tapping any page finishes the activity.
 */
package com.syvara.core.app.imageshow;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.syvara.core.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Full-screen image preview: swipes through the image URLs given in {@code image_attr} (a list or
 * array of strings), starting at {@code cur_position}, with an "n/total" counter. Tapping an image
 * closes the screen.
 */
public class ImagesActivity extends AppCompatActivity {

    public static final String EXTRA_IMAGE_ATTR = "image_attr";
    public static final String EXTRA_CUR_POSITION = "cur_position";

    /**
     * The activity and ImagesAdapter share this list; it is filled once in onCreate before the
     * adapter is attached.
     */
    private final List<String> images = new ArrayList<>();
    private TextView indexView;
    private ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.images_activity);
        // The list must be filled before setAdapter, because the adapter reads its size as the
        // page count.
        images.addAll(readImages());
        viewPager = findViewById(R.id.images_view_pager);
        indexView = findViewById(R.id.images_index);
        viewPager.setAdapter(new ImagesAdapter());
        // The listener is registered before setCurrentItem so that a jump to a later start page
        // also updates the counter.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int position = getIntent().getIntExtra(EXTRA_CUR_POSITION, 0);
        // An out-of-range start falls back to the first page; for example, position 5 with 3
        // images becomes 0, as does any position when the list is empty.
        if (position < 0 || position >= images.size()) position = 0;
        viewPager.setCurrentItem(position, false);
        // This explicit call is needed because setCurrentItem to the page that is already current
        // (0) fires no onPageSelected.
        showIndex(position);
    }

    private List<String> readImages() {
        Serializable extra = getIntent().getSerializableExtra(EXTRA_IMAGE_ATTR);
        List<String> list = new ArrayList<>();
        // List items are converted with toString, and null items are skipped.
        if (extra instanceof List) {
            for (Object item : (List<?>) extra) {
                if (item != null) list.add(item.toString());
            }
        } else if (extra instanceof String[]) {
            list.addAll(Arrays.asList((String[]) extra));
        } else if (extra instanceof String) {
            // A single String extra becomes a one-page gallery; any other extra type gives an
            // empty list.
            list.add((String) extra);
        }
        return list;
    }

    private void showIndex(int position) {
        if (images.isEmpty()) {
            indexView.setText("");
        } else {
            // The counter is one-based: the first of 3 images passes 1 and 3 to the format string.
            indexView.setText(getString(R.string.ui_images_index, position + 1, images.size()));
        }
    }

    private class ImagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its own ImageView, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Glide is bound to the activity, so image loads follow its lifecycle.
            Glide.with(ImagesActivity.this).load(images.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
