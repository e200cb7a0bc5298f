/*
 * Binds the community question list. Each row shows the question, date, asker and either the
 * answers or a placeholder when the answer count is zero. Tapping a row with answers opens
 * AskMeAnswerActivity with the question's id and text, and the answer button is shown only when
 * the row's author flag is not "No"; it opens an AskMeAnswerBoxPopUp given the row's data and
 * holder.
 */
package com.rsa.aarti.MyCommunity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Pojo.AskMeListData;
import com.rsa.aarti.R;
import com.rsa.aarti.helper.AskMeAnswerBoxPopUp;

import java.util.List;

public class AskMeAdapter extends RecyclerView.Adapter<AskMeAdapter.AskMeHolder>
{
    Context context;
    List<AskMeListData.Message.Data.Result> askMeList;

    public AskMeAdapter(Context context, List<AskMeListData.Message.Data.Result> askMeList)
    {
        this.askMeList = askMeList;
        this.context = context;

    }

    @Override
    public AskMeHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singleitem_askme, parent, false);
        return new AskMeHolder(view);
    }

    @Override
    public void onBindViewHolder(AskMeHolder holder, int position)
    {

        AskMeListData.Message.Data.Result data = askMeList.get(position);
        holder.askme_question.setText("Q : " + data.getDescription());
        holder.askme_date.setText(" "+data.getCreatedDate()+" ");
        holder.askme_askedby.setText("Asked by : " + data.getCreatedBy());

        // The answer count arrives as a string and is parsed here, so "0" gives the placeholder
        // text and a non-numeric value throws NumberFormatException while binding.
        if (Integer.parseInt(data.getAnscount()) == 0) {
            holder.askme_answer.setText("Ans : ---- na ----");
        } else {
            holder.askme_answer.setText("Ans : "+data.getAnswers());
        }

        // The flag is compared ignoring case, so "no" also hides the button; any other value,
        // including an empty string, shows it.
        if (data.getAuthor().equalsIgnoreCase("No"))
        {
            holder.askme_answerbtn.setVisibility(View.GONE);
        } else {
            holder.askme_answerbtn.setVisibility(View.VISIBLE);
        }


        // A new listener is set on every bind, so a recycled holder drops the listener from its
        // previous row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // This check compares the raw count string with "0" instead of the parsed number
                // used for the row text.
                if (askMeList.get(position).getAnscount().equalsIgnoreCase("0"))
                {
                    Toast.makeText(context, "N/A", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(context, AskMeAnswerActivity.class);
                    // These extra keys must match the names AskMeAnswerActivity reads in onCreate.
                    intent.putExtra("ask_id", data.getAskId());
                    intent.putExtra("question", data.getDescription());
                    context.startActivity(intent);
                }

            }

        });

        // The popup receives these four values in a fixed order: creator, answer count,
        // description, then ask id.
        String str[] = {data.getCreatedBy(),data.getAnscount(),data.getDescription(),data.getAskId()};

        // The holder is passed with the data so the popup is tied to the row it was opened from.
        holder.askme_answerbtn.setOnClickListener(view -> {

            AskMeAnswerBoxPopUp askMeAnswerBoxPopUp = new AskMeAnswerBoxPopUp(context,str,holder);
            askMeAnswerBoxPopUp.show();

        });

    }

    @Override
    public int getItemCount() {
        return askMeList.size();
    }

    public class AskMeHolder extends RecyclerView.ViewHolder
    {

        TextView askme_question, askme_answer,askme_date,askme_askedby;
        ImageView askme_answerbtn;

        public AskMeHolder(View itemView)
        {
            super(itemView);

            askme_question = itemView.findViewById(R.id.askme_question);
            askme_answer = itemView.findViewById(R.id.askme_answer);
            askme_date = itemView.findViewById(R.id.askme_date);
            askme_askedby = itemView.findViewById(R.id.askme_askedby);
            askme_answerbtn = itemView.findViewById(R.id.askme_answerbtn);

        }
    }
}
