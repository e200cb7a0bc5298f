/*
 * Base for screens that share a bottom navigation bar and a drawer. A subclass supplies its layout
 * id and the id of its own menu item. onCreate inflates that layout and listens to the bar, and
 * onStart marks the subclass's item as checked. A selection either sets a fragment to place in the
 * fragment container, sets an activity to start, or opens the logout dialog. The drawer closes
 * first and the change runs after a short delay, so the layout must contain the bar, the drawer
 * and the fragment container with the ids used here.
 */
package com.rsa.aarti;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rsa.aarti.HomeFragments.MyCommunityFragment;
import com.rsa.aarti.HomeFragments.MyHomeFragment;
import com.rsa.aarti.HomeFragments.MyNotificationFragment;

public abstract class BaseActivity extends AppCompatActivity  implements BottomNavigationView.OnNavigationItemSelectedListener{
    protected BottomNavigationView navigationView;
    Intent selected_activity;
    Fragment selected_fragment;
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        context=this;

        navigationView = (BottomNavigationView)findViewById(R.id.home_bn_bottomnavigation);
        navigationView.setOnNavigationItemSelectedListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        updateNavigationBarState();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Turns off the transition animation when this screen is left.
        overridePendingTransition(0, 0);
    }


    abstract int getContentViewId();

    /**
     * Must be the id of an item in the bar's menu; selectBottomNavigationBarItem fails otherwise.
     */
    abstract int getNavigationMenuItemId();

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Both targets are cleared so an earlier selection is not run again.
        selected_activity = null;
        selected_fragment = null;

        if (id == R.id.drawer_nav_home) {
            selected_fragment = new MyHomeFragment();
        } else if (id == R.id.drawer_nav_dashboard) {
        } else if (id == R.id.drawer_nav_myactivities) {
            selected_activity = new Intent(BaseActivity.this, MyActivitiesActivity.class);
        } else if (id == R.id.drawer_nav_mycustomer) {
            selected_activity = new Intent(BaseActivity.this, CustomerActivity.class);
        } else if (id == R.id.drawer_nav_mypage) {
            selected_activity = new Intent(BaseActivity.this, MyPageActivity.class);

        } else if (id == R.id.drawer_nav_knowledgecenter) {
            selected_activity = new Intent(BaseActivity.this, ContentActivity.class);
        } else if (id == R.id.drawer_nav_mycommunity) {
            selected_fragment = new MyCommunityFragment();
        } else if (id == R.id.drawer_nav_notification) {
            selected_fragment = new MyNotificationFragment();
        } else if (id == R.id.drawer_nav_support) {
            // Support loads the same fragment as home.
            selected_fragment = new MyHomeFragment();
        } else if (id == R.id.drawer_nav_logout) {
            logoutdialog();
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Waits 170 ms for fragments and 180 ms for activities after the drawer starts closing.
        // The runnables read the fields when they run, not when they are posted.
        if (selected_fragment != null) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    loadFragment(selected_fragment);
                }
            }, 170);
        }
        if (selected_activity != null) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    startActivity(selected_activity);
                }
            }, 180);

        }
        // Returns true for every item, including logout and dashboard, so the bar always marks the
        // tapped item as selected.
        return true;

    }

    /**
     * Replaces whatever fragment is in the container; a null fragment changes nothing and returns
     * false.
     */
    private boolean loadFragment(Fragment fragment) {
        //switching fragment
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.home_container_bottomnavigationfragments, fragment)
                    .commit();
            return true;
        }
        return false;
    }
    private void logoutdialog() {
        new AlertDialog.Builder(this)
                .setTitle("Logout")
                .setMessage("Are you sure you want to Logout?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens LoginActivity in place of every screen of the task.
                        startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
    private void updateNavigationBarState(){
        int actionId = getNavigationMenuItemId();
        selectBottomNavigationBarItem(actionId);
    }

    void selectBottomNavigationBarItem(int itemId) {
        // findItem gives null for an id not in the menu, which would make setChecked throw.
        MenuItem item = navigationView.getMenu().findItem(itemId);
        item.setChecked(true);
    }
}
