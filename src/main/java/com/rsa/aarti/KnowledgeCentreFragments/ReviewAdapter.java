/*
 * Lists review results as rows, each holding a question and its response, inflated from
 * singleitem_review. The list comes in through the constructor and can be swapped later with
 * notifyData, which makes the RecyclerView rebind every row. onBindViewHolder hides the separator
 * view on the last row and shows it on all others.
 */
package com.rsa.aarti.KnowledgeCentreFragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Pojo.ReviewModel;
import com.rsa.aarti.R;

import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.CollectionAndDepositHolder>
{
    /**
     * getItemCount calls size() on this list, so it must not be null when the RecyclerView asks
     * for the count.
     */
    List<ReviewModel.Message.Data.Result> collectionAndDepositList;
    Context context;

    public ReviewAdapter(List<ReviewModel.Message.Data.Result> collectionAndDepositList, Context context)
    {
        this.collectionAndDepositList = collectionAndDepositList;
        this.context = context;

    }

    @NonNull
    @Override
    public CollectionAndDepositHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.singleitem_review, viewGroup, false);
        return new CollectionAndDepositHolder(view);
    }

    public void notifyData(List<ReviewModel.Message.Data.Result> collectionAndDepositList)
    {
        this.collectionAndDepositList = collectionAndDepositList;
        // This is a full refresh: every visible row is rebound, with no per-item change animation.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionAndDepositHolder collectionAndDepositHolder, int i)
    {
        // Any exception while binding is printed and swallowed, so a bad entry leaves the row with
        // whatever it held when the error was thrown.
        try
        {
            ReviewModel.Message.Data.Result collectionAndDeposit = collectionAndDepositList.get(i);

            collectionAndDepositHolder.txtques.setText(collectionAndDeposit.getQuestion());
            collectionAndDepositHolder.txtansresponse.setText(collectionAndDeposit.getResponse());

            // The condition is true only for the last position: with three results, i = 2 hides
            // the separator while i = 0 and i = 1 show it.
            if (i >= collectionAndDepositList.size() - 1)
            {
                collectionAndDepositHolder.view.setVisibility(View.GONE);
            }
            else
            {
                // This branch is needed because holders are recycled; a row that was once last
                // would otherwise keep its separator hidden.
                collectionAndDepositHolder.view.setVisibility(View.VISIBLE);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount()
    {
        return collectionAndDepositList.size();
    }

    public class CollectionAndDepositHolder extends RecyclerView.ViewHolder
    {
        TextView txtques, txtansresponse;
        View view;

        public CollectionAndDepositHolder(@NonNull View itemView)
        {
            super(itemView);
            view = itemView.findViewById(R.id.view_rv);

            txtques = itemView.findViewById(R.id.txtques_review);
            txtansresponse = itemView.findViewById(R.id.txtans_review);

        }
    }
}
