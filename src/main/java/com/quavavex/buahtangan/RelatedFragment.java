/*
 * Shows a list of ItemChannel entries in a horizontally scrolling RecyclerView. newInstance stores
 * the list in a field, and onCreateView later gives that same list to ItemAdapter, so instances
 * should come from newInstance.
 */
package com.quavavex.buahtangan;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavavex.baresiko.ItemOffsetDecoration;
import com.quavavex.biandang.ItemAdapter;
import com.quavavex.bidara.ItemChannel;
import com.ralnorel.pureimovi.R;

import java.util.ArrayList;

/**
 * The detail screen's row of related items; a tap opens that item's detail through ItemAdapter.
 */
public class RelatedFragment extends Fragment {

    ArrayList<ItemChannel> mListItemRelated = new ArrayList<>();

    public static RelatedFragment newInstance(ArrayList<ItemChannel> listItemRelated) {
        RelatedFragment fragment = new RelatedFragment();
        // The caller's list is kept by reference, not copied, so the adapter shows the caller's
        // list object.
        fragment.mListItemRelated = listItemRelated;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is cast directly to RecyclerView, so layout yasin must have a
        // RecyclerView as its root.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.yasin, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new ItemOffsetDecoration(getActivity(), R.dimen.item_offset));
        recyclerView.setAdapter(new ItemAdapter(getActivity(), mListItemRelated));
        return recyclerView;
    }
}
