/*
 * Shows one GameApp from the intent in the single-row game layout: Glide loads its icon, its name
 * is filled in, and a tap on that row starts the game through the presenter.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseActivity;
import com.dorlatra.qmnetbar.bean.GameApp;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.GameDetailPresenter;

/**
 * One game (the GameApp extra "serializable"): its icon and name; a tap starts it.
 */
public class GameDetailActivity extends BaseActivity<GameDetailPresenter> {
    @Override
    public int getLayoutId() {
        return R.layout.item_game_app;
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        ActivityFragmentComponent.builder().activityComponent(activityComponent).build().injectGameDetailActivity(this);
    }

    @Override
    public void initViews() {
        final GameApp game = (GameApp) getIntent().getSerializableExtra("serializable");
        // Without the extra the activity closes at once; the return keeps the lines below from
        // dereferencing a null game.
        if (game == null) {
            finish();
            return;
        }
        // The click goes on the icon's parent, so the whole row around the icon reacts, not only
        // the image.
        Glide.with(this).load(game.getIconUrl()).into((ImageView) findViewById(R.id.iv_icon));
        ((TextView) findViewById(R.id.tv_name)).setText(game.getName());
        ((View) findViewById(R.id.iv_icon).getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startGame(GameDetailActivity.this, game);
            }
        });
    }
}
