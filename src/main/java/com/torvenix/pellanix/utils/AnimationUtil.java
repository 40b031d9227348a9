/*
 * Starts view animations: slides along x with an overshoot, animation resources played with a
 * linear interpolator, and a translation that loops back and forth until stopAnimation clears it
 * and hides the view. Every helper hands a newly built animation to View.startAnimation, which
 * replaces any animation the view is already running. Each offset is in pixels, relative to the
 * view's own position.
 */
package com.torvenix.pellanix.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

	/**
	 * Tox and Toy are passed as the start and end x, and y stays 0, so the view moves only along
	 * x. The overshoot interpolator makes it pass the end briefly and settle back.
	 */
	public static void slideview(View v, float Tox ,float Toy,int time){
		TranslateAnimation ta = new TranslateAnimation(Tox, Toy, 0, 0);//设置动画效果为滑动位移，构造器参数含义分别为x，x轴的初始位置，x轴的结束位置，y轴的初始位置，y轴的结束位置
        ta.setInterpolator(new OvershootInterpolator());//设置插值
        ta.setDuration(300);//设置动画持续时间
        ta.setStartOffset(0);//设置动画开始的延迟时间
        ta.setAnimationListener(new Animation.AnimationListener(){

			@Override
			public void onAnimationEnd(Animation animation) {
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationStart(Animation animation) {
				
			}
        	
        });
        v.startAnimation(ta);
	}
	
	/**
	 * Arguments go to TranslateAnimation in the order Tox, Toy, Foy, Fox, so they are start x, end
	 * x, start y and end y. When fillAfter is true, the view stays drawn at the end offset, but
	 * its layout position does not change.
	 */
	public static void slideview(final View v,long duration,long startOffset,boolean fillAfter,float Tox ,float Toy,float Foy,float Fox){
		TranslateAnimation ta = new TranslateAnimation(Tox, Toy, Foy, Fox);//设置动画效果为滑动位移，构造器参数含义分别为x，x轴的初始位置，x轴的结束位置，y轴的初始位置，y轴的结束位置
        ta.setInterpolator(new OvershootInterpolator());//设置插值
        ta.setDuration(duration);//设置动画持续时间
        ta.setStartOffset(startOffset);//设置动画开始的延迟时间
        ta.setFillAfter(fillAfter);
        v.startAnimation(ta);
	}
	
	/**
	 * The linear interpolator replaces the one from the resource, so a rotation, for example,
	 * turns at a steady speed.
	 */
	public static void startAnimation(View view,int id){
		LinearInterpolator LinI=new LinearInterpolator();
		Animation aniRota=AnimationUtils.loadAnimation(view.getContext(),id);
		aniRota.setInterpolator(LinI);
		view.startAnimation(aniRota);
	}
	
	/**
	 * The given duration overrides the one in the resource.
	 */
	public static void startAnimation(View view,int id,int duration){
		LinearInterpolator LinI=new LinearInterpolator();
		Animation aniRota=AnimationUtils.loadAnimation(view.getContext(),id);
		aniRota.setInterpolator(LinI);
		aniRota.setDuration(duration);
		view.startAnimation(aniRota);
	}
	
	/**
	 * A null view is skipped without an error, and the listener then gets no callbacks.
	 */
	public static void startAnimation(View view,int id,int duration,Animation.AnimationListener listener){
		if(view != null){
			LinearInterpolator LinI = new LinearInterpolator();
			Animation aniRota=AnimationUtils.loadAnimation(view.getContext(),id);
			aniRota.setInterpolator(LinI);
			aniRota.setAnimationListener(listener);
			aniRota.setDuration(duration);
			view.startAnimation(aniRota);
		}
	}
	
	/**
	 * Arguments reach TranslateAnimation in the order fromXType, toXType, fromXValue, toXValue, so
	 * the first two are the x start and end and the last two the y start and end.
	 */
	public static void startAnimation1(View view,int duration, float fromXType,
											float fromXValue, float toXType, float toXValue){

		TranslateAnimation translateAnimation = new TranslateAnimation(fromXType, toXType,
		         fromXValue,toXValue);

		translateAnimation.setInterpolator(new LinearInterpolator());

		translateAnimation.setDuration(duration);
		
		view.startAnimation(translateAnimation);
	}
	/**
	 * 
	 * paramenter:
	 * 		startX: 一开始X轴的值
	 * 		startY：一开始Y轴的值
	 * 		endY:     最终Y轴上的值
	 * 		endX:     最终X轴上的值
	 */
	public static void startTranslateAnimation(View view,float startX,float startY,float endX,float endY){
		// The view is shown before the loop starts. stopAnimation leaves it GONE.
		view.setVisibility(View.VISIBLE);
	    // Each leg takes 2000 ms and REVERSE plays it back the other way, so one full round trip
	    // lasts 4 s. The repeat count of Integer.MAX_VALUE keeps it running until stopAnimation.
	    TranslateAnimation translate = new TranslateAnimation(startX, endX, startY, endY);
	    // 设置插值器
	    LinearInterpolator lin = new LinearInterpolator();
	    translate.setInterpolator(lin);
	    // 一直重复
	    translate.setRepeatCount(Integer.MAX_VALUE);
	    // 重复模式
	    translate.setRepeatMode(Animation.REVERSE);
	    // 动画持续时间
	    translate.setDuration(2000L);
	    view.startAnimation(translate);
	}
	
	/**
	 * clearAnimation comes before GONE, so the view drops its animated offset before it is hidden.
	 */
	public static void stopAnimation(View view){
		view.clearAnimation();
		view.setVisibility(View.GONE);
	}
}
