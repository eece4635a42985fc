/*
 * Shows a list of ItemChannel as rows with name, image, rating and a counter. Images load through
 * Picasso from a fixed base path plus each item's image name. Tapping a row starts basambilan with
 * the channel's id, name and image name as string extras, then calls huluasa.showInterstitial. The
 * holder looks up the five row views once, and every bind only fills them in.
 */
package com.quavavex.biandang;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavavex.bidara.ItemChannel;
import com.ralnorel.pureimovi.R;
import com.ralnorel.pureimovi.basambilan;
import com.ralnorel.pureimovi.huluasa;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemRowHolder> {
    private ArrayList<ItemChannel> dataList;
    private Context mContext;

    /**
     * The list is kept by reference, so changes to it show only after this adapter is notified.
     */
    public ItemAdapter(Context context, ArrayList<ItemChannel> dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ItemRowHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View v = inflater.inflate(R.layout.dimanakahlo, viewGroup, false);
        return new ItemRowHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ItemRowHolder itemRowHolder, int i) {
        final ItemChannel singleItem = dataList.get(i);
        // The address is built from the item's image name, while the click handler below passes
        // the bare name on, not this full address.
        String imageUrl = "https://media.example/mencari/images/" + singleItem.getImage();
        itemRowHolder.text.setText(singleItem.getChannelName());
        // fit() resizes the image to the ImageView's measured size, so Picasso waits until the
        // view has been laid out. colorPrimary is used both as the placeholder and as the error
        // image.
        Picasso.with(mContext).load(imageUrl).placeholder(R.color.colorPrimary).fit().error(R.color.colorPrimary).into(itemRowHolder.image);
        // A fixed prefix character is placed before the rating, and joining text in code is why
        // the lint warning is suppressed.
        itemRowHolder.rating.setText("\u2605"+singleItem.getChannelRating());
        itemRowHolder.ChannelCounter.setText(singleItem.getChannelCounter());
        itemRowHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.valueOf means none of these extras is ever null. A null value arrives as
                // the text null.
                Intent i = new Intent(mContext, basambilan.class);
                i.putExtra("Id", String.valueOf(singleItem.getId()));
                i.putExtra("ChannelName", String.valueOf(singleItem.getChannelName()));
                i.putExtra("Image", String.valueOf(singleItem.getImage()));
                mContext.startActivity(i);
                // This runs after the activity has been started.
                huluasa.showInterstitial();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return (null != dataList ? dataList.size() : 0);
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public TextView rating;
        public TextView ChannelCounter;
        public ImageView image;
        public LinearLayout rootLayout;


        public ItemRowHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.image);
            this.text = itemView.findViewById(R.id.text);
            this.rating = itemView.findViewById(R.id.rating);
            // The counter text goes into the view with id view_counter, so the layout must use
            // that id.
            this.ChannelCounter = itemView.findViewById(R.id.view_counter);

            this.rootLayout  = itemView.findViewById(R.id.rootLayout);
        }

    }
}
