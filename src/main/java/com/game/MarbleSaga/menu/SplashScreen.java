package com.game.MarbleSaga.menu;

import android.app.Activity;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.MarbleSaga.GameHost;
import com.game.MarbleSaga.ScreenManager;
import com.game.MarbleSaga.board.GameState;
import com.game.MarbleSaga.board.Screen;
import com.dalretec.gbd.c_2;
import com.dalretec.gbd.graphics.a.c;
import com.dalretec.gbd.graphics.a.d;
import com.dalretec.gbd.graphics.e_2;

public class SplashScreen implements Screen, d {
	private int phase;

	@Override
	public void a() {}

	@Override
	public void update(float delta) {
		switch(phase)
		{
		case 0:
			c_2.f.a("scr_help.tex", 2, 0x0d);
			
			c_2.f.a(2, false);
			
			c_2.e.a("audio/sound.cfg", 1);
			c_2.f.c("image/sprite.act");
			c_2.f.c(0);
			c_2.f.e();

			
			c_2.f.a(c.FadeOutToBlack, 1, 0.2f);
			c_2.f.a(this);
			phase = 1;
		break;
		
		case 3:
			c_2.f.a(480, 800, 0, 0, 0, 0, e_2.RGB888);
			ScreenManager.drawBackground("scr_logo.tex");
			
			com.MoreGames.API.d.b((Activity)c_2.a);
	
			phase = 0;
		break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	public void b() {
		synchronized (this) {
			GameHost.screens.setScreen(1);
			if(GameState.difficulty == 1) {
				c_2.e.a(0, "audio/bgm_menu.ogg", true);
			}
		}
	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		synchronized (this)
		{
			if(keyCode == KeyEvent.KEYCODE_BACK)
			{
				Process.killProcess(Process.myPid());
			}
			else
				return false;
			
			return true;
		}
	}
	
	public void showLogo()
	{
		phase = 3;
	}
}
