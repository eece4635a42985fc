/*
 * Pages through a list of ItemSlider entries in a ViewPager. newInstance stores the list,
 * onCreateView attaches the inner SliderAdapter, and the pager then asks that adapter for the page
 * count and builds or removes one page per position. Each page shows the slide's name and image
 * and opens its link on tap.
 */
package com.quavavex.buahtangan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavavex.bidara.ItemSlider;
import com.ralnorel.pureimovi.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Home slider: one page per slide with its banner and title; a tap opens the slide's link.
 */
public class SliderFragment extends Fragment {

    ArrayList<ItemSlider> mSliderList = new ArrayList<>();

    public static SliderFragment newInstance(ArrayList<ItemSlider> sliderList) {
        SliderFragment fragment = new SliderFragment();
        fragment.mSliderList = sliderList;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.annas, container, false);
        ViewPager viewPager = rootView.findViewById(R.id.viewPager);
        viewPager.setAdapter(new SliderAdapter());
        return rootView;
    }

    private class SliderAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count follows the list, so an empty list gives a pager with no pages.
            return mSliderList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final ItemSlider slide = mSliderList.get(position);
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.alfil, container, false);
            ImageView image = page.findViewById(R.id.slide_image);
            TextView title = page.findViewById(R.id.slide_title);
            title.setText(slide.getName());
            // The slide's image name is appended to a fixed base path; while loading, or if
            // loading fails, the primary colour is shown instead.
            Picasso.with(getActivity()).load("https://media.example/mencari/images/" + slide.getImage()).placeholder(R.color.colorPrimary).error(R.color.colorPrimary).into(image);
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link is handed to whatever app handles ACTION_VIEW for that URI.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(slide.getLink())));
                }
            });
            // PagerAdapter leaves adding the page to instantiateItem; destroyItem later removes
            // this same view, which is also the returned key.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
