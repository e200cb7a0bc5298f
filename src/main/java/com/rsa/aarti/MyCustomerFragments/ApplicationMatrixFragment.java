/*
 * A fragment that lists application matrix rows. onCreateView inflates the layout, and
 * onActivityCreated runs afterwards to find the RecyclerView in that view and connect an
 * ApplicationMatrixAdapter with a vertical LinearLayoutManager. Tapping a row leads on to
 * CustomerVisitActivity.
 */
package com.rsa.aarti.MyCustomerFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Model.ApplicationMatrix;
import com.rsa.aarti.R;

import java.util.ArrayList;

public class ApplicationMatrixFragment extends Fragment
{
    RecyclerView ApplicationMatrixRecyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_applicationmatrix,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        ArrayList<ApplicationMatrix> applicationMatrices = new ArrayList<>();
        // getView() returns the view made in onCreateView, which the lifecycle has already created
        // at this point. The id must be in fragment_applicationmatrix, or the setAdapter call
        // below throws.
        ApplicationMatrixRecyclerView = getView().findViewById(R.id.fragapplicationmatrix_rv_list);




        //To connect adapter with recyclerview
        ApplicationMatrixAdapter applicationMatrixAdapter = new ApplicationMatrixAdapter(applicationMatrices,getContext());
        ApplicationMatrixRecyclerView.setAdapter(applicationMatrixAdapter);
        ApplicationMatrixRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));



    }
}
