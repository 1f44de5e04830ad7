/*
 * Checks that GameListFragment, hosted with a senior tab argument, starts empty and fills its list
 * only after the empty view is tapped. The tap loads 9 rows from the shared ApiServer: three
 * senior games, then each desk's title and its two apps.
 */
package com.dorlatra.qmnetbar.ui.fragment;

import static com.dorlatra.qmnetbar.ui.activity.StartFlowTest.await;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.bean.MainInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class GameListFragmentTest {
    @BeforeClass
    public static void server() throws Exception {
        ApiServer.shared();
    }

    @Test
    public void refreshCachesTheGameListAndShowsTheTabsGames() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GameListFragment page = new GameListFragment();
        Bundle args = new Bundle();
        // The tab's MainBean goes under the "serializable" key, which is where the fragment reads
        // its tab.
        args.putSerializable("serializable", new MainInfo.MainBean("高配", "1"));
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        final RecyclerView list = page.getView().findViewById(R.id.recyclerview);
        // Before the tap nothing has been loaded, so the adapter is empty.
        assertEquals(0, list.getAdapter().getItemCount());

        page.clickEmptyView();
        // The three senior games, then each desk's title and its two apps.
        await(() -> list.getAdapter().getItemCount() == 9);
    }
}
