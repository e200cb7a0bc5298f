/*
 * Binds expense results from the server reply to rows. Each row inflates one layout, the holder
 * caches four TextViews, and onBindViewHolder copies name, type, amount and date from the Result
 * at that position.
 */
package com.rsa.aarti.MyPageFragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Pojo.MyExpensesListData;
import com.rsa.aarti.R;

import java.util.ArrayList;

public class MyExpansesAdapter extends RecyclerView.Adapter<MyExpansesAdapter.MyExpansesHolder>{
    ArrayList<MyExpensesListData.Message.Data.Result> myExpanses;
    Context context;


    /**
     * Takes the context first and the list second; the list reference is stored as given, so the
     * row count follows that list object.
     */
    public MyExpansesAdapter(Context context,ArrayList<MyExpensesListData.Message.Data.Result> myExpanses) {
        this.myExpanses = myExpanses;
        this.context = context;
    }

    @NonNull
    @Override
    public MyExpansesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singleitem_myexpenses,parent,false);
        return new MyExpansesHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyExpansesHolder holder, int position) {
        // Positions run from 0 to getItemCount()-1, so get(position) stays in range as long as the
        // list is not changed after the adapter is set.
        MyExpensesListData.Message.Data.Result data = myExpanses.get(position);
        holder.expense_list_name.setText(data.getExpenseName());
        holder.expense_list_type.setText(data.getExpenseType());
        holder.expense_list_amount.setText(data.getExpenseAmount());
        holder.expense_list_date.setText(data.getExpenseDate());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because size() on null throws when the RecyclerView asks for
        // the count.
        return myExpanses.size();
    }

    public class MyExpansesHolder extends RecyclerView.ViewHolder {
        TextView expense_list_name,expense_list_type,expense_list_amount,expense_list_date;
        public MyExpansesHolder(@NonNull View itemView) {
            super(itemView);
            expense_list_name = itemView.findViewById(R.id.expense_list_name);
            expense_list_type = itemView.findViewById(R.id.expense_list_type);
            expense_list_amount = itemView.findViewById(R.id.expense_list_amount);
            expense_list_date = itemView.findViewById(R.id.expense_list_date);
        }
    }
}
