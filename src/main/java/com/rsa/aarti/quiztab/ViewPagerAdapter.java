/*
 * Supplies one quiz page and one tab title for each entry of the session list it is given. Each
 * page is built from that session's id together with the plan and user ids held in Constants.
 */
package com.rsa.aarti.quiztab;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.rsa.aarti.Model.SessionModel;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.QuizFragment;
import com.rsa.aarti.quiz.SharedData;

import java.util.ArrayList;

class ViewPagerAdapter extends FragmentPagerAdapter {
    private String title[] = {"ZeroTolerance", "FoodSafety", "BrandStandard"};
    ArrayList<SessionModel> sessionlist = new ArrayList<>();
    SharedData sharedData;
    Context context;

    public ViewPagerAdapter(FragmentManager fm, ArrayList<SessionModel> session_id, Context context) {
        super(fm);
        // Keeps the caller's list object rather than a copy, so the page count and titles follow
        // that list.
        sessionlist = session_id;
        this.context = context;
    }

    @Override
    public int getCount() {
        return sessionlist.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return sessionlist.get(position).getSeessionTitle();
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets its own session's questions. FragmentPagerAdapter calls this only
        // when no fragment is stored for that position yet.
        return QuizFragment.newInstance(Constants.PLANID, sessionlist.get(position).getSession_id(), Constants.USERID);
    }

    /**
     * Returns a QuizFragment whose argument bundle is empty, so it carries no plan, session or
     * user id.
     */
    public static Fragment getInstance(int position) {
        Bundle bundle = new Bundle();
        QuizFragment fragment = new QuizFragment();
        fragment.setArguments(bundle);

        return fragment;
    }


}
