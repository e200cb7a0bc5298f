/*
 * Supplies a RecyclerView with twenty identical rows, each inflated from
 * singleitem_applicationmatrix. Tapping any row starts CustomerVisitActivity through the context
 * given to the constructor. The list passed in is stored but never read, so the row count comes
 * from getItemCount and the content from the layout.
 */
package com.rsa.aarti.MyCustomerFragments;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Model.ApplicationMatrix;
import com.rsa.aarti.MyCustomerFragments.ApplicationMatrixDetails.CustomerVisitActivity;
import com.rsa.aarti.R;

import java.util.ArrayList;

public class ApplicationMatrixAdapter extends RecyclerView.Adapter<ApplicationMatrixAdapter.ApplicationMatrixHolder>
{
    ArrayList<ApplicationMatrix> applicationMatrices;
    Context context;

    public ApplicationMatrixAdapter(ArrayList<ApplicationMatrix> applicationMatrices,Context context)
    {
        this.applicationMatrices = applicationMatrices;
        this.context = context;
    }

    @NonNull
    @Override
    public ApplicationMatrixHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Inflating with the parent but attachToRoot false gives the row its layout params from
        // the RecyclerView and leaves adding the view to RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singleitem_applicationmatrix, parent, false);
        return new ApplicationMatrixHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ApplicationMatrixHolder holder, final int position)
    {


        // A new listener is set on every bind, replacing the one a recycled holder carried.
        // Position is not read and the intent has no extras, so every row opens the same screen.
        holder.applicationmatrix_rv_ll_singleitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CustomerVisitActivity.class);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount()
    {
        return 20;
    }

    public class ApplicationMatrixHolder extends RecyclerView.ViewHolder
    {
        TextView name, color;
        LinearLayout applicationmatrix_rv_ll_singleitem;

        public ApplicationMatrixHolder(View view)
        {
            super(view);
            // The row layout must contain this id. Otherwise the field stays null and the click
            // wiring in onBindViewHolder throws.
            applicationmatrix_rv_ll_singleitem = (LinearLayout) view.findViewById(R.id.applicationmatrix_rv_singleitem);


        }
    }

}
