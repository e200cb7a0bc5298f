/*
 * Binds a list of answers to rows: each row is inflated from the single answer layout, and its
 * three text views show the answer, who gave it and the date, each with a fixed label. The
 * question string is kept but not used when binding.
 */
package com.rsa.aarti.MyCommunity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Pojo.AskMeAnswerListData;
import com.rsa.aarti.R;

import java.util.List;

public class AskMeAnswerAdapter extends RecyclerView.Adapter<AskMeAnswerAdapter.ViewHolder> {

    Context context;
    List<AskMeAnswerListData.Message.Data.Result> askMeAnswerListData;
    String question;

    public AskMeAnswerAdapter(Context context, List<AskMeAnswerListData.Message.Data.Result> askMeAnswerListData,String question) {
        this.askMeAnswerListData = askMeAnswerListData;
        this.context = context;
        this.question = question;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Inflates with the context given to the constructor, not the parent's, so that context's
        // theme styles each row.
        View view = LayoutInflater.from(context).inflate(R.layout.singleitem_askme_answer,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {

        // Each row reads its answer by position, so the list must not shrink while it is shown or
        // binding goes out of range.
        AskMeAnswerListData.Message.Data.Result askMeAnswerListData1 = askMeAnswerListData.get(position);
        holder.askme_answer_ans.setText("A : "+askMeAnswerListData1.getAnswers());
        holder.answer_by.setText("Answered By : "+askMeAnswerListData1.getCreatedBy());
        holder.askme_answer_date.setText("Date : "+askMeAnswerListData1.getCreatedDate());


    }

    @Override
    public int getItemCount() {
        return askMeAnswerListData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView answer_by,askme_answer_ans,askme_answer_date;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            answer_by = itemView.findViewById(R.id.answer_by);
            askme_answer_date = itemView.findViewById(R.id.askme_answer_date);
            askme_answer_ans = itemView.findViewById(R.id.askme_answer_ans);
        }
    }
}
