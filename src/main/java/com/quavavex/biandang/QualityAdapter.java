/*
 * Lists ItemQuality names, each with a radio button, and lets only one row be checked at a time.
 * The checked row is held as one adapter position in lastSelect rather than on the items. A tap on
 * any radio button stores that row's position and redraws every row, so each bind checks only the
 * row whose position matches.
 */
package com.quavavex.biandang;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavavex.bidara.ItemQuality;
import com.ralnorel.pureimovi.R;

import java.util.List;

// class for setting up the recyclerView
public class QualityAdapter extends RecyclerView.Adapter<QualityAdapter.ViewHolder> {

    private List<ItemQuality> mQualityModels;
    private Context mContext;
    /**
     * -1 matches no row, so nothing is checked until the user taps a button.
     */
    private int lastSelect = -1;

    public QualityAdapter(List<ItemQuality> mdata, Context mContext) {
        this.mContext = mContext;
        this.mQualityModels = mdata;
    }

    @NonNull
    @Override
    public QualityAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view =  inflater.inflate(R.layout.danbila, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QualityAdapter.ViewHolder viewHolder, int i) {
        ItemQuality qualityModel = mQualityModels.get(i);
        viewHolder.tvName.setText(qualityModel.getName());
        // The checked state is set on every bind, so a recycled row never keeps the state from the
        // row it showed before.
        viewHolder.selectionState.setChecked(lastSelect == i);
    }

    @Override
    public int getItemCount() {
        // Unlike the other list adapters, this one has no null check, so the list passed in must
        // not be null.
        return mQualityModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public RadioButton selectionState;

        // class for defining the recyclerView viewHolder
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // defining ui views of the format just like layout of every single item in recyclerView
            tvName = itemView.findViewById(R.id.tvName);
            selectionState = itemView.findViewById(R.id.rbQlt);

            // remember the selected position and refresh the list
            selectionState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the holder is not bound, getAdapterPosition returns -1, which leaves
                    // every row unchecked.
                    lastSelect = ViewHolder.this.getAdapterPosition();
                    // Redrawing every row clears the check from the row that was selected before,
                    // because its position no longer matches.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
