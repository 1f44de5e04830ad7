/*
 * Tests the information screens. They cover the information tabs and article detail, search with
 * hits and an empty result, and the course list opening NewsActivity. They also check
 * NewsActivity's handling of links, JS alerts and fullscreen video, and that NewsFragment loads
 * only URLs posted on EventBus. show hosts a fragment and runs its queued work, and listOf returns
 * a screen's list adapter as the type the caller asks for.
 */
package com.dorlatra.qmnetbar.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.bean.Information;
import com.dorlatra.qmnetbar.ui.StandInScreenTest;
import com.dorlatra.qmnetbar.ui.activity.InfoDetailActivity;
import com.dorlatra.qmnetbar.ui.activity.IntegralActivity;
import com.dorlatra.qmnetbar.ui.activity.MainActivity;
import com.dorlatra.qmnetbar.ui.activity.NewsActivity;
import com.dorlatra.qmnetbar.ui.activity.SearchActivity;
import com.dorlatra.qmnetbar.ui.adapter.CourseAdapter;
import com.dorlatra.qmnetbar.ui.adapter.FragmentItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class InformationScreensTest extends StandInScreenTest {

    /**
     * Adds the fragment to a new FragmentActivity's content frame. commitNow attaches it at once,
     * and idling the main looper runs the work it posted.
     */
    static <F extends Fragment> F show(F fragment) {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    /**
     * An unchecked cast: a wrong adapter type fails with a ClassCastException where the caller
     * assigns the result.
     */
    static <A extends RecyclerView.Adapter> A listOf(View screen) {
        return (A) ((RecyclerView) screen.findViewById(R.id.recyclerview)).getAdapter();
    }

    @Test
    public void informationTabsShowTheirListsAndAnItemOpensItsDetail() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Child 1 of the tab bar is the information tab, found below by its tag "tab1".
        click(((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(1));
        InformationFragment information = (InformationFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
        PagerAdapter tabs = information.viewPager.getAdapter();
        assertEquals(2, tabs.getCount());
        assertEquals("攻略", tabs.getPageTitle(0));
        View guidePage = ((FragmentPagerItemAdapter) tabs).getPage(0).getView();
        FragmentItemAdapter guides = listOf(guidePage);
        assertEquals(2, guides.getItemCount());
        assertEquals("英雄联盟新手攻略", guides.getItem(0).getTitle());
        // The second tab's list has one item.
        assertEquals(1, ((FragmentItemAdapter) listOf(((FragmentPagerItemAdapter) tabs).getPage(1).getView())).getItemCount());

        // An article opens its page.
        Information article = guides.getItem(0);
        // Laid out at 480x800 so the rows exist and can be clicked.
        RecyclerView rows = guidePage.findViewById(R.id.recyclerview);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        click(rows.getChildAt(0));
        Intent detail = shadowOf(information.getActivity()).getNextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        InfoDetailActivity page = Robolectric.buildActivity(InfoDetailActivity.class, detail).setup().get();
        assertEquals(article.getUrl(), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void searchListsTheHitsAndAnEmptyWordIsTold() {
        SearchActivity search = Robolectric.setupActivity(SearchActivity.class);
        click(search.findViewById(R.id.tv_search));
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.ed_search)).setText("英雄联盟");
        click(search.findViewById(R.id.tv_search));
        // The same adapter serves the second search, so this reference shows its result of 0
        // further down.
        FragmentItemAdapter hits = listOf(search.getWindow().getDecorView());
        assertEquals(2, hits.getItemCount());
        RecyclerView rows = search.findViewById(R.id.recyclerview);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        click(rows.getChildAt(0));
        assertEquals(InfoDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        ((EditText) search.findViewById(R.id.ed_search)).setText("没有这条");
        click(search.findViewById(R.id.tv_search));
        // A search with no hits empties the list and shows the empty view.
        assertEquals(0, hits.getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_empty_view).getVisibility());
    }

    @Test
    public void courseListOpensACourseInTheNewsPage() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(3));
        CourseFragment course = (CourseFragment) main.getSupportFragmentManager().findFragmentByTag("tab3");
        CourseAdapter courses = listOf(course.getView());
        assertEquals(3, courses.getItemCount());
        RecyclerView list = course.getView().findViewById(R.id.recyclerview);
        list.measure(0, 0);
        // A 1600 px height leaves room for all three course rows.
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The course screen starts the page through the application context, so the intent is read
        // from the application's shadow.
        Intent news = shadowOf(course.getActivity().getApplication()).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(courses.getItem(0).getUrl(), news.getStringExtra("url"));

        NewsActivity page = Robolectric.buildActivity(NewsActivity.class, news).setup().get();
        WebView web = page.findViewById(R.id.m_webView);
        assertEquals(courses.getItem(0).getUrl(), shadowOf(web).getLastLoadedUrl());
        // A link to the server's own page is not loaded in place but opens IntegralActivity with
        // the same address.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.url() + "/api/Game/aboutus.html");
        Intent link = shadowOf(page).getNextStartedActivity();
        assertEquals(IntegralActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(server.url() + "/api/Game/aboutus.html", link.getStringExtra("url"));
        // A JS alert asks through the confirm dialog; its button lets the page go on.
        boolean[] confirmed = {false};
        // The alert's JsResult reports its result to the lambda, so confirmed becomes true only
        // when the dialog's positive button confirms it.
        shadowOf(web).getWebChromeClient().onJsAlert(web, web.getUrl(), "提示", new JsResult(r -> confirmed[0] = r.getResult()));
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(confirmed[0]);
        // A video in fullscreen fills the screen in the content frame, then gives the page back.
        View video = new View(page);
        shadowOf(web).getWebChromeClient().onShowCustomView(video, () -> { });
        View decor = page.getWindow().getDecorView();
        // The decor is measured at exactly 480x800; a width above 0 shows that the video view sits
        // in the laid-out content.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        assertTrue(video.getMeasuredWidth() > 0);
        // Hiding the custom view makes the WebView visible again.
        shadowOf(web).getWebChromeClient().onHideCustomView();
        assertEquals(View.VISIBLE, web.getVisibility());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void newsFragmentLoadsOnlyUrlsPostedOnTheBus() {
        NewsFragment news = show(new NewsFragment());
        EventBus.getDefault().post("refresh_userinfo");
        // A bus string that is not a URL loads nothing; the server URL posted next is loaded.
        assertNull(shadowOf(news.mWebView).getLastLoadedUrl());
        String url = server.url() + "/api/Game/help.html";
        EventBus.getDefault().post(url);
        assertEquals(url, shadowOf(news.mWebView).getLastLoadedUrl());
        news.getActivity().getSupportFragmentManager().beginTransaction().remove(news).commitNow();
    }
}
