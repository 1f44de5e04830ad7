package com.gx.dfttsdk.sdk.news.business.news.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the DFTT news SDK's news list (one type, no channel bar). It reads the feed from
 * {@link DFTTSdkNews#newsUrl()}, parses it with the host's registered JSON parser and lists the
 * titles; a tap opens the article's link.
 */
public class NewsWithoutChannelFragment extends Fragment {
    /** One feed entry as the news server sends it. */
    public static class News {
        public String Title;
        public String Url;
    }

    private String newsType;
    private boolean refreshEnable;
    private boolean loadMoreEnable;
    private ListView listView;
    private final List<News> news = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public void setNewsType(String type) {
        newsType = type;
    }

    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(news.get(position).Url)));
            }
        });
        load();
        return listView;
    }

    public void notifyCurrentPageScrollTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    public void notifyCurrentPageRefresh() {
        if (refreshEnable && listView != null) {
            load();
        }
    }

    private void load() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final News[] items = fetch();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        show(items);
                    }
                });
            }
        }).start();
    }

    private News[] fetch() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(DFTTSdkNews.newsUrl()
                    + "?type=" + Uri.encode(newsType == null ? "" : newsType)).openConnection();
            connection.setRequestMethod("POST");
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return DFTTSdkNews.getInstance().getJsonParse().fromJson(out.toString("UTF-8"), News[].class);
        } catch (Exception e) {
            return null;
        }
    }

    private void show(News[] items) {
        if (items == null || adapter == null) {
            return;
        }
        news.clear();
        news.addAll(Arrays.asList(items));
        adapter.clear();
        for (News item : items) {
            adapter.add(item.Title);
        }
    }
}
