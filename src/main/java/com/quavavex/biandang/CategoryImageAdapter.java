/*
 * Shows a list of ItemCategory as rows with a name and an image loaded by Picasso. Each row's
 * views are looked up once when the holder is built. Tapping a row starts dabagu with the
 * category's id and name as extras, the same as the text-only category adapter, then calls
 * huluasa.showInterstitial. Only the row layout and the image load differ between the two.
 */
package com.quavavex.biandang;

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

import com.quavavex.bidara.ItemCategory;
import com.ralnorel.pureimovi.R;
import com.ralnorel.pureimovi.dabagu;
import com.ralnorel.pureimovi.huluasa;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CategoryImageAdapter extends RecyclerView.Adapter<CategoryImageAdapter.ItemRowHolder> {
    private ArrayList<ItemCategory> dataList;
    private Context mContext;

    public CategoryImageAdapter(Context context, ArrayList<ItemCategory> dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public CategoryImageAdapter.ItemRowHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // The row layout must contain views with the ids image, text and rootLayout, or the holder
        // fields end up null.
        View v = inflater.inflate(R.layout.assunnah, viewGroup, false);
        return new ItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final CategoryImageAdapter.ItemRowHolder itemRowHolder, int i) {
        final ItemCategory singleItem = dataList.get(i);
        // The address is a fixed base path plus the category's image name, so getCategoryImage
        // must give a name relative to that path.
        String imageUrl = "https://media.example/mencari/images/" + singleItem.getCategoryImage();
        itemRowHolder.text.setText(singleItem.getCategoryName());
        // colorPrimary is shown while the image loads and also when loading fails. Picasso drops
        // any earlier request for the same recycled ImageView.
        Picasso.with(mContext).load(imageUrl).placeholder(R.color.colorPrimary).error(R.color.colorPrimary).into(itemRowHolder.image);

        itemRowHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, dabagu.class);
                i.putExtra("Id", String.valueOf(singleItem.getCategoryId()));
                i.putExtra("name", singleItem.getCategoryName());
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
        public ImageView image;
        public LinearLayout rootLayout;


        public ItemRowHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.image);
            this.text = (TextView) itemView.findViewById(R.id.text);
            this.rootLayout  = itemView.findViewById(R.id.rootLayout);
        }

    }
}
