package com.zenneto.zodiacsings.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zenneto.zodiacsings.utils.SmartDialog;

/**
 * Base of the tabbed screen: swaps fragments into a container and shows the shared progress
 * dialog.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Replaces the fragment in containerId with a new instance of fragmentClass carrying args. The
     * transaction runs at once, so the new fragment exists when this returns.
     */
    public void openFragment(int containerId, Class<? extends Fragment> fragmentClass, Bundle args, boolean addToBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerId, Fragment.instantiate(this, fragmentClass.getName(), args));
        if (addToBackStack) {
            transaction.addToBackStack(fragmentClass.getName());
        }
        transaction.commit();
        fragmentManager.executePendingTransactions();
    }

    public void showProgressDialog() {
        SmartDialog.showProgressDialog(this);
    }

    public void hideProgressDialog() {
        SmartDialog.hideProgressDialog();
    }
}
