/*
 * Lists virtual keyboard configurations in a two-column grid and tracks the user's last tap for
 * callers to query. setArgument must be called before the fragment starts. onStart turns the
 * stored argument into listType 0 or 1 and fills the adapter. The root view is inflated once and
 * reused afterwards. Becoming visible again after the first start refreshes the adapter with the
 * same listType.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter.RecyclerAdapter;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter.VirtualKeyboardMainAdapter;

/**
 * 我的配置界面
 */
public class ConfigMineFragment extends Fragment implements RecyclerAdapter.OnItemClickListener {

    /**
     * Becomes true in the first onStart. Until then setUserVisibleHint skips reloading, because
     * listType has not been read.
     */
    private boolean started = false;

    private VirtualKeyboardMainAdapter adapter;
    private View rootView;
    private RecyclerView recyclerView;
    private int listType;
    private String argument;
    /**
     * Remains -1 until onClick runs, marking "no selection" for getSelectedPosition.
     */
    private int selectedPosition = -1;
    private Object selectedObj;

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.dl_virtual_keyboard_recycler);
        adapter = new VirtualKeyboardMainAdapter(recyclerView, this);
        adapter.setUseGridLayoutManager(true, 2);
        adapter.setDivider(2);
        recyclerView.setAdapter(adapter);
    }

    public Object getSelectedObj() {
        return selectedObj;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onClick(View view, int pos) {
        // The tag is whatever object the adapter attached to the item view. Its type is not
        // checked here.
        selectedObj = view.getTag();
        selectedPosition = pos;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and adapter are built once. Later calls hand back the same instance instead of
        // inflating again.
        if (rootView == null) {//第一次加载布局文件
            rootView = inflater.inflate(R.layout.dl_virtual_keyboard_recyclerview, container, false);
            initViews(rootView);
        } else {
            // The cached view may still sit in its previous container. Removing it first avoids
            // the error of adding a child that already has a parent.
            ViewGroup parent = (ViewGroup) rootView.getParent();//找到当前显示fragment的父容器
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        // argument must be set through setArgument before the fragment starts; it is read back from
        // the fragment's arguments, which a fragment restored by the system keeps. An unmatched
        // argument keeps the previous listType, which is 0 on the first start.
        argument = getArguments().getString("argument");
        if (argument.equals(getString(R.string.dl_virtual_keyboard_configlist))) {
            listType = 0;
        } else if (argument.equals(getString(R.string.dl_virtual_keyboard_mine))) {
            listType = 1;
        }

        adapter.setData(listType);
    }

    /**
     * Stores the argument both in the field and in the fragment arguments, and returns this for
     * chaining.
     */
    public ConfigMineFragment setArgument(String argument) {
        this.argument = argument;
        Bundle args = new Bundle();
        args.putString("argument", argument);
        setArguments(args);
        return this;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Visibility changes before onStart are ignored. Afterwards each show reloads data for
            // the current listType.
            if (started) {
                adapter.setData(listType);
            }
        }
    }
}
