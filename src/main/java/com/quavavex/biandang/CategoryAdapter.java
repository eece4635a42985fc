/*
 * Shows a list of ItemCategory as rows that display only the category name. Each row's views are
 * looked up once when the holder is built and reused on every bind. Tapping a row starts dabagu
 * with the category's id and name as extras, then calls huluasa.showInterstitial.
 */
package com.quavavex.biandang;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavavex.bidara.ItemCategory;
import com.ralnorel.pureimovi.R;
import com.ralnorel.pureimovi.dabagu;
import com.ralnorel.pureimovi.huluasa;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ItemRowHolder> {
    private ArrayList<ItemCategory> dataList;
    private Context mContext;

    /**
     * The list is kept by reference, so changing it later needs a notify call on this adapter
     * before the rows update.
     */
    public CategoryAdapter(Context context, ArrayList<ItemCategory> dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public CategoryAdapter.ItemRowHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Passing false leaves attaching the row to RecyclerView, which adds it to the parent
        // itself.
        View v = inflater.inflate(R.layout.attaubah, viewGroup, false);
        return new ItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final CategoryAdapter.ItemRowHolder itemRowHolder, int i) {
        // The item is final so the click listener uses the item bound at this position, and each
        // rebind replaces the listener.
        final ItemCategory singleItem = dataList.get(i);
        itemRowHolder.text.setText(singleItem.getCategoryName());

        itemRowHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(mContext, dabagu.class);
                // The id goes out as a string under "Id", and the receiver must read it with the
                // same key and type.
                i.putExtra("Id", String.valueOf(singleItem.getCategoryId()));
                i.putExtra("name", singleItem.getCategoryName());
                mContext.startActivity(i);
                // This runs only after startActivity has been called.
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
        private LinearLayout rootLayout;


        private ItemRowHolder(View itemView) {
            super(itemView);

            this.text = itemView.findViewById(R.id.cat_text);
            this.rootLayout  = itemView.findViewById(R.id.rootLayout);
        }

    }
}
