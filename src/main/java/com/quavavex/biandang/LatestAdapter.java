/*
 * Shows a list of ItemChannel as rows with name, image, rating and a counter. Binding, image
 * loading and the tap that starts basambilan with id, name and image name extras all match
 * ItemAdapter. The only differences are the inflated row layout and the explicit casts in the
 * holder. A tap also calls huluasa.showInterstitial after the activity starts. Row views are found
 * once per holder and filled in on each bind.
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

public class LatestAdapter extends RecyclerView.Adapter<LatestAdapter.ItemRowHolder> {
    private ArrayList<ItemChannel> dataList;
    private Context mContext;

    /**
     * The list is kept by reference, so changes need a notify call on this adapter before the rows
     * update.
     */
    public LatestAdapter(Context context, ArrayList<ItemChannel> dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public LatestAdapter.ItemRowHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // The layout must provide image, text, rating, view_counter and rootLayout ids, or the
        // holder fields are null when bound.
        View v = inflater.inflate(R.layout.duakansaja, viewGroup, false);
        return new ItemRowHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final LatestAdapter.ItemRowHolder itemRowHolder, int i) {
        final ItemChannel singleItem = dataList.get(i);
        // The address is a fixed base path plus the item's image name. The tap handler passes only
        // the name on.
        String imageUrl = "https://media.example/mencari/images/" + singleItem.getImage();
        itemRowHolder.text.setText(singleItem.getChannelName());
        // fit() waits for the ImageView to be measured and scales the image to it. colorPrimary is
        // used both while loading and when loading fails.
        Picasso.with(mContext).load(imageUrl).placeholder(R.color.colorPrimary).fit().error(R.color.colorPrimary).into(itemRowHolder.image);
        // A fixed prefix character goes before the rating, and the lint suppression covers this
        // joined text.
        itemRowHolder.rating.setText("\u2605"+singleItem.getChannelRating());
        itemRowHolder.ChannelCounter.setText(singleItem.getChannelCounter());
        itemRowHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, basambilan.class);
                // String.valueOf makes every extra non-null. A null field becomes the text null.
                i.putExtra("Id", String.valueOf(singleItem.getId()));
                i.putExtra("ChannelName", String.valueOf(singleItem.getChannelName()));
                i.putExtra("Image", String.valueOf(singleItem.getImage()));
                mContext.startActivity(i);
                // This runs after startActivity.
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
            this.image = (ImageView) itemView.findViewById(R.id.image);
            this.text = (TextView) itemView.findViewById(R.id.text);
            this.rating = (TextView) itemView.findViewById(R.id.rating);
            this.ChannelCounter = (TextView) itemView.findViewById(R.id.view_counter);

            this.rootLayout  = itemView.findViewById(R.id.rootLayout);
        }

    }
}
