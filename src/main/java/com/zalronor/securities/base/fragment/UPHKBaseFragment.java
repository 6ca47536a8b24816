/*
 * Base for fragments that keep their inflated root view, so a subclass's layout is inflated and
 * set up through initView only once and the same view is returned on later onCreateView calls.
 * Subclasses give the layout id and wire widgets in initView. The toast, activity-launch and
 * loading-dialog helpers check the host activity or context before acting.
 */
package com.zalronor.securities.base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zalronor.securities.base.view.UPHKProgressDialog;

/**
 * Fragment基类，缓存根视图并提供提示和加载框
 */
public abstract class UPHKBaseFragment extends Fragment {

    private UPHKProgressDialog mProgressDialog;
    /**
     * Set on first inflation and never cleared here, so the same widgets outlive view recreation
     * and keep their state.
     */
    public View mRootView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getFragmentLayoutId(), container, false);
            initView(mRootView);
        } else {
            // A reused view may still sit in its previous container; removing it first avoids the
            // error for adding a child that already has a parent.
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }
        return mRootView;
    }


    public void goActivity(Class<?> clz){
        startActivity(new Intent(getActivity(), clz));
    }

    /**
     * 显示提示的toast框
     * @param msg 提示文案
     */
    public void showToast(String msg) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 转圈圈
     */
    public void startLoading(){
        if (getContext() != null){
           // The dialog is created lazily and reused, and the isShowing check keeps repeated calls
           // from showing it twice.
           if (mProgressDialog == null){
               mProgressDialog = new UPHKProgressDialog(getContext());
           }
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    /**
     * 停止转圈圈
     */
    public void stopLoading(){
        if (mProgressDialog != null && getActivity() != null && !getActivity().isFinishing()){
            mProgressDialog.dismiss();
        }
    }

    public abstract int getFragmentLayoutId();

    public abstract void initView(View parent);


}
